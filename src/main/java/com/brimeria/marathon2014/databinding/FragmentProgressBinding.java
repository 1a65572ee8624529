/*
 * Binds the fragment_progress layout, rooted at a RelativeLayout, to twelve typed child fields,
 * including a ColorArcProgressBar from the app's common package. The inflate overloads inflate the
 * layout without attaching it through the inflater, attach it by hand if asked, and pass the root
 * to bind. bind checks the twelve ids in declaration order and returns a binding only when each is
 * found; the first miss becomes a NullPointerException naming that resource.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.common.ColorArcProgressBar;

public final class FragmentProgressBinding implements ViewBinding {
  /**
   * getRoot returns this object, typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMaps;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llMaps;

  /**
   * This field is declared as a RelativeLayout, and bind casts the view found under ll_progress to
   * that class.
   */
  @NonNull
  public final RelativeLayout llProgress;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llShortname;

  @NonNull
  public final LinearLayout llShowFromTo;

  /**
   * A custom view class. If the view with id progress_bar_tracking is of another class, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ColorArcProgressBar progressBarTracking;

  /**
   * rl_left_kms and rl_right_kms are both required RelativeLayouts, checked one after the other in
   * bind.
   */
  @NonNull
  public final RelativeLayout rlLeftKms;

  @NonNull
  public final RelativeLayout rlRightKms;

  @NonNull
  public final TextView tvMaxDistance;

  @NonNull
  public final TextView tvShortName;

  private FragmentProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMaps,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llMaps,
      @NonNull RelativeLayout llProgress, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayout llShortname, @NonNull LinearLayout llShowFromTo,
      @NonNull ColorArcProgressBar progressBarTracking, @NonNull RelativeLayout rlLeftKms,
      @NonNull RelativeLayout rlRightKms, @NonNull TextView tvMaxDistance,
      @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.ivMaps = ivMaps;
    this.ivRefresh = ivRefresh;
    this.llMaps = llMaps;
    this.llProgress = llProgress;
    this.llRefresh = llRefresh;
    this.llShortname = llShortname;
    this.llShowFromTo = llShowFromTo;
    this.progressBarTracking = progressBarTracking;
    this.rlLeftKms = rlLeftKms;
    this.rlRightKms = rlRightKms;
    this.tvMaxDistance = tvMaxDistance;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required so that inflate returns the layout root that bind casts to RelativeLayout,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      // The lookups run in field order: iv_maps first and tv_short_name last. For example, if only
      // ll_refresh and tv_max_distance are missing, the message names ll_refresh.
      id = R.id.iv_maps;
      ImageView ivMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivMaps == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_maps;
      LinearLayout llMaps = ViewBindings.findChildViewById(rootView, id);
      if (llMaps == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      RelativeLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_shortname;
      LinearLayout llShortname = ViewBindings.findChildViewById(rootView, id);
      if (llShortname == null) {
        break missingId;
      }

      id = R.id.ll_show_from_to;
      LinearLayout llShowFromTo = ViewBindings.findChildViewById(rootView, id);
      if (llShowFromTo == null) {
        break missingId;
      }

      id = R.id.progress_bar_tracking;
      // The generic result of findChildViewById is cast to the custom progress bar class on
      // assignment.
      ColorArcProgressBar progressBarTracking = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTracking == null) {
        break missingId;
      }

      id = R.id.rl_left_kms;
      RelativeLayout rlLeftKms = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftKms == null) {
        break missingId;
      }

      id = R.id.rl_right_kms;
      RelativeLayout rlRightKms = ViewBindings.findChildViewById(rootView, id);
      if (rlRightKms == null) {
        break missingId;
      }

      id = R.id.tv_max_distance;
      TextView tvMaxDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDistance == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The root cast throws a
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentProgressBinding((RelativeLayout) rootView, ivMaps, ivRefresh, llMaps,
          llProgress, llRefresh, llShortname, llShowFromTo, progressBarTracking, rlLeftKms,
          rlRightKms, tvMaxDistance, tvShortName);
    }
    // This line runs only after a break, and it turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
