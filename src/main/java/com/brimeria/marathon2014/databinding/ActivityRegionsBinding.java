/*
 * Binds the activity_regions layout: two image buttons, a toolbar, a progress bar and a
 * RelativeLayout container under a RelativeLayout root. inflate builds the tree and hands its root
 * to bind. bind searches for each id in turn and builds the binding only when all five are
 * present. On the first absent id, it throws a NullPointerException naming it.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityRegionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonDownload;

  @NonNull
  public final ImageButton buttonRefresh;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RelativeLayout found by id, distinct from the root. Nothing in this class places content
   * inside it.
   */
  @NonNull
  public final RelativeLayout rlFaceFragment;

  private ActivityRegionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonDownload, @NonNull ImageButton buttonRefresh,
      @NonNull LinearLayout llToolbar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlFaceFragment) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonRefresh = buttonRefresh;
    this.llToolbar = llToolbar;
    this.progressBar = progressBar;
    this.rlFaceFragment = rlFaceFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload leaves the root unattached and without parent layout params.
   */
  @NonNull
  public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives parent only for layout params. The root is added afterwards and only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return at its end or by a break from a failed lookup. In the
    // break case, id holds that lookup's id.
    missingId: {
      id = R.id.button_download;
      // The result is cast to ImageButton by the assignment, so a view of another class with this
      // id throws ClassCastException.
      ImageButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      ImageButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_face_fragment;
      RelativeLayout rlFaceFragment = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceFragment == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ActivityRegionsBinding((RelativeLayout) rootView, buttonDownload, buttonRefresh,
          llToolbar, progressBar, rlFaceFragment);
    }
    // getResourceName makes the message carry the id's full name, for example ending in
    // :id/progress_bar, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
