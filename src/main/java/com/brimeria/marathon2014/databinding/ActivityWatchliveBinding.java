/*
 * Binds the activity_watchlive layout's toolbar, loading area, video view, title, description,
 * view-count text and separator to typed fields. Inflate builds the tree and hands its root to
 * bind, which checks each child in order and throws a NullPointerException naming the first id it
 * cannot find. The view found under progress_bar is not stored as a plain view. It is wrapped in a
 * nested NewLoadingLayoutBinding, so its own children are reached through that object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityWatchliveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * A nested binding rather than a view. Its root is the view found under the progress_bar id.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViewsCount;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewSeparator;

  private ActivityWatchliveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llToolbar, @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull RelativeLayout rlProgress, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvViewsCount, @NonNull VideoView videoView,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.tvVideoDesc = tvVideoDesc;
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
  public static ActivityWatchliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the other inflate methods, attachToParent true requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityWatchliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watchlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchliveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View, since only NewLoadingLayoutBinding needs a more specific type.
      // The null check comes before the nested bind, so a missing include is reported as
      // progress_bar.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This call is not wrapped in a try, so if the nested bind throws, the exception passes
      // straight out of this bind and no ActivityWatchliveBinding is built.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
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

      // The root is cast here, after all the lookups. It must be a RelativeLayout, the type
      // getRoot returns.
      return new ActivityWatchliveBinding((RelativeLayout) rootView, llToolbar, binding_progressBar,
          rlProgress, tvVideoDesc, tvVideoTitle, tvViewsCount, videoView, viewSeparator);
    }
    // id still names the view whose lookup returned null when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
