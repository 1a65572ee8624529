/*
 * Gives typed access to the fragment_racehighlight_details layout: the toolbar, containers, video
 * list, video player, text fields and separator, plus a nested NewLoadingLayoutBinding for the
 * view under progress_bar. inflate creates the tree and passes the root to bind, which finds each
 * view by id in field order. bind stops at the first missing view and throws with its resource
 * name; otherwise it hands every view to the private constructor. The root must be a
 * RelativeLayout, and each instance stays tied to the one tree it was bound to.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentRacehighlightDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout mainRlContainer;

  /**
   * Holds a binding for the included progress_bar part rather than a view, so its inner views are
   * reached through it; rlProgress is a separate view with its own id.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RecyclerView rvRacevideolist;

  @NonNull
  public final TextView tvRacehighlighttitle;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViewsCount;

  @NonNull
  public final VideoView videoView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Called only from bind once all ten lookups have succeeded, so every field is non-null.
   */
  private FragmentRacehighlightDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout mainRlContainer,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlProgress,
      @NonNull RecyclerView rvRacevideolist, @NonNull TextView tvRacehighlighttitle,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvViewsCount, @NonNull VideoView videoView,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.mainRlContainer = mainRlContainer;
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.rvRacevideolist = rvRacevideolist;
    this.tvRacehighlighttitle = tvRacehighlighttitle;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViewsCount = tvViewsCount;
    this.videoView = videoView;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRacehighlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRacehighlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only feeds the root's layout params; attaching happens next by hand, so the new
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_racehighlight_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRacehighlightDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if the tree lacks video_view, the eight earlier lookups succeed, the break leaves
    // id at R.id.video_view, view_separator is never checked, and the message names video_view.
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.main_rl_container;
      RelativeLayout mainRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRlContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View and null-checked before NewLoadingLayoutBinding.bind sees it, so
      // a missing progress_bar is reported under its own id.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rv_racevideolist;
      RecyclerView rvRacevideolist = ViewBindings.findChildViewById(rootView, id);
      if (rvRacevideolist == null) {
        break missingId;
      }

      id = R.id.tv_racehighlighttitle;
      TextView tvRacehighlighttitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRacehighlighttitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_views_count;
      TextView tvViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsCount == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, after all
      // children were found.
      return new FragmentRacehighlightDetailsBinding((RelativeLayout) rootView, llToolbar,
          mainRlContainer, binding_progressBar, rlProgress, rvRacevideolist, tvRacehighlighttitle,
          tvVideoTitle, tvViewsCount, videoView, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null field, so callers never
    // need to null-check the fields of a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
