/*
 * Gives typed access to the activity_participant_details layout: four children looked up by id,
 * plus the RelativeLayout root, exposed as both getRoot() and rlParticipantActivity. Both inflate
 * overloads end in bind. bind checks the four children in a fixed order and either builds one
 * immutable instance or throws for the first one missing.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityParticipantDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFooterImage;

  @NonNull
  public final RelativeLayout llFooter;

  @NonNull
  public final RelativeLayout llMainLayout;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Same object as rootView; bind fills it from the cast root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlParticipantActivity;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityParticipantDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFooterImage, @NonNull RelativeLayout llFooter,
      @NonNull RelativeLayout llMainLayout, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlParticipantActivity) {
    this.rootView = rootView;
    this.ivFooterImage = ivFooterImage;
    this.llFooter = llFooter;
    this.llMainLayout = llMainLayout;
    this.llToolbar = llToolbar;
    this.rlParticipantActivity = rlParticipantActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is a separate step so that bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_participant_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // If both iv_footer_image and ll_footer are absent, only iv_footer_image is reported,
      // because it is checked first.
      id = R.id.iv_footer_image;
      ImageView ivFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterImage == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      RelativeLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      RelativeLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, hence
      // the cast; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlParticipantActivity = (RelativeLayout) rootView;

      return new ActivityParticipantDetailsBinding((RelativeLayout) rootView, ivFooterImage,
          llFooter, llMainLayout, llToolbar, rlParticipantActivity);
    }
    // Reached only through a break, with id set to the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
