/*
 * Binds the survey-completed layout: a ConstraintLayout root with a donate button, a link button,
 * two images, a background LinearLayout and three text views for messages and score. inflate
 * builds the tree from R.layout.fragment_survey_completed and hands its root to bind. bind looks
 * up eight children in a fixed order and constructs the binding only once every one is found. All
 * fields are final and set once in the private constructor, so a binding keeps referring to the
 * view tree it was built from.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSurveyCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDonate;

  @NonNull
  public final ImageView ivPlug;

  @NonNull
  public final ImageView ivStrip;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Typed as a Button despite its prefix; the view with id tv_link must be a Button or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvLink;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvScore;

  private FragmentSurveyCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDonate, @NonNull ImageView ivPlug, @NonNull ImageView ivStrip,
      @NonNull LinearLayout llBg, @NonNull Button tvLink, @NonNull TextView tvMessage1,
      @NonNull TextView tvMessage2, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnDonate = btnDonate;
    this.ivPlug = ivPlug;
    this.ivStrip = ivStrip;
    this.llBg = llBg;
    this.tvLink = tvLink;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root has no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself rather than parent, so bind can cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_survey_completed, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyCompletedBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup breaks out of this labeled block straight to the error path below. Control
    // cannot fall off its end because the block finishes with a return.
    missingId: {
      id = R.id.btn_donate;
      Button btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.iv_plug;
      ImageView ivPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.iv_strip;
      ImageView ivStrip = ViewBindings.findChildViewById(rootView, id);
      if (ivStrip == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_link;
      Button tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_message1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast also requires the root to be
      // a ConstraintLayout.
      return new FragmentSurveyCompletedBinding((ConstraintLayout) rootView, btnDonate, ivPlug,
          ivStrip, llBg, tvLink, tvMessage1, tvMessage2, tvScore);
    }
    // getResourceName turns the failing id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
