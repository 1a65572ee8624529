/*
 * Gives typed, non-null access to the views of the activity_camera_final_view layout. Both inflate
 * overloads build the layout and pass its root to bind, which looks up each required child by id,
 * converts the included toolbar into a ToolbarBinding, and only then calls the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that id, so a
 * half-filled binding never exists.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.common.utils.CustomProgressBar;

public final class ActivityCameraFinalViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CustomProgressBar customProgress;

  /**
   * Nested binding created from the view with id ic_toolbar, not the raw view.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final ImageView ivFinalImage;

  @NonNull
  public final LinearLayout llButtonsLayout;

  /**
   * Not looked up by id: this is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlCameraFinalMain;

  @NonNull
  public final RelativeLayout rlFooter;

  private ActivityCameraFinalViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull Button btnShare, @NonNull CustomProgressBar customProgress,
      @NonNull ToolbarBinding icToolbar, @NonNull ImageView ivFinalImage,
      @NonNull LinearLayout llButtonsLayout, @NonNull RelativeLayout rlCameraFinalMain,
      @NonNull RelativeLayout rlFooter) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.customProgress = customProgress;
    this.icToolbar = icToolbar;
    this.ivFinalImage = ivFinalImage;
    this.llButtonsLayout = llButtonsLayout;
    this.rlCameraFinalMain = rlCameraFinalMain;
    this.rlFooter = rlFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraFinalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraFinalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when asked, so
    // attachToParent true needs a non-null parent; the parent is still passed so the root gets its
    // layout params.
    View root = inflater.inflate(R.layout.activity_camera_final_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraFinalViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.custom_progress;
      CustomProgressBar customProgress = ViewBindings.findChildViewById(rootView, id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // The found include root is handed to ToolbarBinding.bind to get its nested binding.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.iv_final_image;
      ImageView ivFinalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalImage == null) {
        break missingId;
      }

      id = R.id.ll_buttons_layout;
      LinearLayout llButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsLayout == null) {
        break missingId;
      }

      // The root doubles as this field; the cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      RelativeLayout rlCameraFinalMain = (RelativeLayout) rootView;

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      return new ActivityCameraFinalViewBinding((RelativeLayout) rootView, btnSave, btnShare,
          customProgress, binding_icToolbar, ivFinalImage, llButtonsLayout, rlCameraFinalMain,
          rlFooter);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
