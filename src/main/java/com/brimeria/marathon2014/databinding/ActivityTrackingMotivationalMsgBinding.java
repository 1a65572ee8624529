/*
 * Wraps the activity_tracking_motivational_msg layout, whose RelativeLayout root holds two image
 * views and two nested RelativeLayouts. Both inflate overloads end in bind. bind checks the four
 * children in order (close icon, footer, main layout, message container) and throws naming the
 * first one absent, so a constructed binding never holds a null field. The fields are final, so
 * the binding keeps the views found at bind time.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityTrackingMotivationalMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RelativeLayout rlMotiMsgs;

  private ActivityTrackingMotivationalMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFooter,
      @NonNull RelativeLayout rlMainLayout, @NonNull RelativeLayout rlMotiMsgs) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFooter = ivFooter;
    this.rlMainLayout = rlMainLayout;
    this.rlMotiMsgs = rlMotiMsgs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingMotivationalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingMotivationalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tracking_motivational_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingMotivationalMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The lookup's generic result is cast to ImageView on assignment, so a view with this id but
      // another class throws ClassCastException here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_footer;
      ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter == null) {
        break missingId;
      }

      id = R.id.rl_main_layout;
      RelativeLayout rlMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_moti_msgs;
      RelativeLayout rlMotiMsgs = ViewBindings.findChildViewById(rootView, id);
      if (rlMotiMsgs == null) {
        break missingId;
      }

      return new ActivityTrackingMotivationalMsgBinding((RelativeLayout) rootView, ivClose,
          ivFooter, rlMainLayout, rlMotiMsgs);
    }
    // id holds whichever of the four lookups failed, and getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
