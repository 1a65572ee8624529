/*
 * Binds the views of the fragment_course_race_livestream layout, whose root is a ScrollView, to
 * typed final fields. The inflate methods build the tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and hands them to the private constructor. Any absent
 * id ends binding with an exception naming the first one missing, so a returned binding always has
 * every field set.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Holds references only, all into one inflated tree; the fields stay usable while that tree is.
 */
public final class FragmentCourseRaceLivestreamBinding implements ViewBinding {
  /**
   * The root handed to bind, typed as ScrollView because bind casts to it; unlike the confirmation
   * binding, no public field repeats it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cdAveManhattan;

  @NonNull
  public final CardView cdBronx;

  @NonNull
  public final CardView cdBrooklyn;

  @NonNull
  public final CardView cdFinish;

  @NonNull
  public final CardView cdStart;

  @NonNull
  public final ImageView ivArrowBronx;

  @NonNull
  public final ImageView ivArrowBrooklyn;

  @NonNull
  public final ImageView ivArrowFinish;

  @NonNull
  public final ImageView ivArrowManhattan;

  @NonNull
  public final ImageView ivArrowStart;

  @NonNull
  public final ImageView ivAveManhattan;

  @NonNull
  public final ImageView ivBronx;

  @NonNull
  public final ImageView ivBrooklyn;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvAveManhattan;

  @NonNull
  public final TextView tvBronx;

  @NonNull
  public final TextView tvBrooklyn;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores the
   * references and checks nothing.
   */
  private FragmentCourseRaceLivestreamBinding(@NonNull ScrollView rootView,
      @NonNull CardView cdAveManhattan, @NonNull CardView cdBronx, @NonNull CardView cdBrooklyn,
      @NonNull CardView cdFinish, @NonNull CardView cdStart, @NonNull ImageView ivArrowBronx,
      @NonNull ImageView ivArrowBrooklyn, @NonNull ImageView ivArrowFinish,
      @NonNull ImageView ivArrowManhattan, @NonNull ImageView ivArrowStart,
      @NonNull ImageView ivAveManhattan, @NonNull ImageView ivBronx, @NonNull ImageView ivBrooklyn,
      @NonNull ImageView ivFinish, @NonNull ImageView ivStart, @NonNull TextView tvAveManhattan,
      @NonNull TextView tvBronx, @NonNull TextView tvBrooklyn, @NonNull TextView tvFinish,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.cdAveManhattan = cdAveManhattan;
    this.cdBronx = cdBronx;
    this.cdBrooklyn = cdBrooklyn;
    this.cdFinish = cdFinish;
    this.cdStart = cdStart;
    this.ivArrowBronx = ivArrowBronx;
    this.ivArrowBrooklyn = ivArrowBrooklyn;
    this.ivArrowFinish = ivArrowFinish;
    this.ivArrowManhattan = ivArrowManhattan;
    this.ivArrowStart = ivArrowStart;
    this.ivAveManhattan = ivAveManhattan;
    this.ivBronx = ivBronx;
    this.ivBrooklyn = ivBrooklyn;
    this.ivFinish = ivFinish;
    this.ivStart = ivStart;
    this.tvAveManhattan = tvAveManhattan;
    this.tvBronx = tvBronx;
    this.tvBrooklyn = tvBrooklyn;
    this.tvFinish = tvFinish;
    this.tvStart = tvStart;
  }

  /**
   * Returns the ScrollView that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere;
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentCourseRaceLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseRaceLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_course_race_livestream, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires an already inflated view whose root is a ScrollView. Lookups stop at the first absent
   * id, which the exception names. The root is cast only at the return, so a root of the wrong
   * type throws ClassCastException only after all twenty lookups have succeeded.
   */
  @NonNull
  public static FragmentCourseRaceLivestreamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so that on failure it already holds the value to report.
      id = R.id.cd_ave_manhattan;
      CardView cdAveManhattan = ViewBindings.findChildViewById(rootView, id);
      if (cdAveManhattan == null) {
        break missingId;
      }

      id = R.id.cd_bronx;
      CardView cdBronx = ViewBindings.findChildViewById(rootView, id);
      if (cdBronx == null) {
        break missingId;
      }

      id = R.id.cd_brooklyn;
      CardView cdBrooklyn = ViewBindings.findChildViewById(rootView, id);
      if (cdBrooklyn == null) {
        break missingId;
      }

      id = R.id.cd_finish;
      CardView cdFinish = ViewBindings.findChildViewById(rootView, id);
      if (cdFinish == null) {
        break missingId;
      }

      id = R.id.cd_start;
      CardView cdStart = ViewBindings.findChildViewById(rootView, id);
      if (cdStart == null) {
        break missingId;
      }

      id = R.id.iv_arrow_bronx;
      ImageView ivArrowBronx = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBronx == null) {
        break missingId;
      }

      id = R.id.iv_arrow_brooklyn;
      ImageView ivArrowBrooklyn = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBrooklyn == null) {
        break missingId;
      }

      id = R.id.iv_arrow_finish;
      ImageView ivArrowFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFinish == null) {
        break missingId;
      }

      id = R.id.iv_arrow_manhattan;
      ImageView ivArrowManhattan = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowManhattan == null) {
        break missingId;
      }

      id = R.id.iv_arrow_start;
      ImageView ivArrowStart = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowStart == null) {
        break missingId;
      }

      // The card, image and text for this section use the ave_manhattan stem, but its arrow uses
      // iv_arrow_manhattan, so a search by stem misses the arrow.
      id = R.id.iv_ave_manhattan;
      ImageView ivAveManhattan = ViewBindings.findChildViewById(rootView, id);
      if (ivAveManhattan == null) {
        break missingId;
      }

      id = R.id.iv_bronx;
      ImageView ivBronx = ViewBindings.findChildViewById(rootView, id);
      if (ivBronx == null) {
        break missingId;
      }

      id = R.id.iv_brooklyn;
      ImageView ivBrooklyn = ViewBindings.findChildViewById(rootView, id);
      if (ivBrooklyn == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_ave_manhattan;
      TextView tvAveManhattan = ViewBindings.findChildViewById(rootView, id);
      if (tvAveManhattan == null) {
        break missingId;
      }

      id = R.id.tv_bronx;
      TextView tvBronx = ViewBindings.findChildViewById(rootView, id);
      if (tvBronx == null) {
        break missingId;
      }

      id = R.id.tv_brooklyn;
      TextView tvBrooklyn = ViewBindings.findChildViewById(rootView, id);
      if (tvBrooklyn == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this is the single place the root is cast.
      return new FragmentCourseRaceLivestreamBinding((ScrollView) rootView, cdAveManhattan, cdBronx,
          cdBrooklyn, cdFinish, cdStart, ivArrowBronx, ivArrowBrooklyn, ivArrowFinish,
          ivArrowManhattan, ivArrowStart, ivAveManhattan, ivBronx, ivBrooklyn, ivFinish, ivStart,
          tvAveManhattan, tvBronx, tvBrooklyn, tvFinish, tvStart);
    }
    // Converts the id to its full resource name, of the form package:type/entry, so the message
    // shows which view was absent, for example one ending in id/cd_bronx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
