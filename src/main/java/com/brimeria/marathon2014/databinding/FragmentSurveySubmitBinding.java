/*
 * Binds the survey question layout, whose RelativeLayout root holds a ScrollView, a RecyclerView
 * of questions, question and answer text, a did-you-know panel, a bottom bar and previous/next
 * controls. Callers either use an inflate overload or pass an existing root to bind. bind resolves
 * twelve children in declaration order and throws on the first one that is absent. Its fields are
 * final and set only in the private constructor, and inflate delegates to bind, so bind is the
 * single path that produces an instance.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSurveySubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivNext, ivNext1 and ivNext2 are Buttons, while ivPrev is an ImageView; bind's typed lookups
   * require the layout to use exactly these view types.
   */
  @NonNull
  public final Button ivNext;

  @NonNull
  public final Button ivNext1;

  @NonNull
  public final Button ivNext2;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout llDidYouKnow;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDidYouKnow;

  @NonNull
  public final TextView tvQuestion;

  private FragmentSurveySubmitBinding(@NonNull RelativeLayout rootView, @NonNull Button ivNext,
      @NonNull Button ivNext1, @NonNull Button ivNext2, @NonNull ImageView ivPrev,
      @NonNull LinearLayout llDidYouKnow, @NonNull LinearLayout llLinear,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvQuestion, @NonNull ScrollView scroll,
      @NonNull TextView tvAnswer, @NonNull TextView tvDidYouKnow, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivNext1 = ivNext1;
    this.ivNext2 = ivNext2;
    this.ivPrev = ivPrev;
    this.llDidYouKnow = llDidYouKnow;
    this.llLinear = llLinear;
    this.rlBottom = rlBottom;
    this.rvQuestion = rvQuestion;
    this.scroll = scroll;
    this.tvAnswer = tvAnswer;
    this.tvDidYouKnow = tvDidYouKnow;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's RelativeLayout root instead of parent, which
    // the cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_survey_submit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveySubmitBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in a fixed order, and only the first failure is reported. For example, a
    // layout lacking both iv_prev and tv_answer produces a message naming only iv_prev.
    missingId: {
      id = R.id.iv_next;
      Button ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_next1;
      Button ivNext1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext1 == null) {
        break missingId;
      }

      id = R.id.iv_next2;
      Button ivNext2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext2 == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_did_you_know;
      LinearLayout llDidYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (llDidYouKnow == null) {
        break missingId;
      }

      id = R.id.ll_linear;
      LinearLayout llLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLinear == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_did_you_know;
      TextView tvDidYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvDidYouKnow == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // ivNext and ivNext1, would still compile but would bind the wrong views.
      return new FragmentSurveySubmitBinding((RelativeLayout) rootView, ivNext, ivNext1, ivNext2,
          ivPrev, llDidYouKnow, llLinear, rlBottom, rvQuestion, scroll, tvAnswer, tvDidYouKnow,
          tvQuestion);
    }
    // id is the id whose lookup just returned null, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
