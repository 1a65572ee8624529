/*
 * Binds the include_push_layout layout, whose root is a LinearLayout, into final fields for its
 * heading, check box, progress views and footer text. The inflate methods inflate the layout and
 * pass the root to bind, or callers pass an existing root to bind themselves. bind finds each
 * child by id and throws on the first absent one. It uses the root itself for llPush, so llPush
 * and getRoot return the same view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludePushLayoutBinding implements ViewBinding {
  /**
   * Same object as llPush, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingNotification;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final AppCompatCheckBox pushSwitch;

  @NonNull
  public final RelativeLayout rlPushLayout;

  @NonNull
  public final RelativeLayout rlPushProg;

  @NonNull
  public final ProgressBar settingsPushProgressBar;

  @NonNull
  public final TextView tvFooterItem1;

  private IncludePushLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingNotification, @NonNull LinearLayout llPush,
      @NonNull AppCompatCheckBox pushSwitch, @NonNull RelativeLayout rlPushLayout,
      @NonNull RelativeLayout rlPushProg, @NonNull ProgressBar settingsPushProgressBar,
      @NonNull TextView tvFooterItem1) {
    this.rootView = rootView;
    this.headingNotification = headingNotification;
    this.llPush = llPush;
    this.pushSwitch = pushSwitch;
    this.rlPushLayout = rlPushLayout;
    this.rlPushProg = rlPushProg;
    this.settingsPushProgressBar = settingsPushProgressBar;
    this.tvFooterItem1 = tvFooterItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, which is also the llPush field.
    return rootView;
  }

  @NonNull
  public static IncludePushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView adds the root when attachToParent is
    // true. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.include_push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePushLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow the order below. If heading_notification is absent, bind throws before the
    // root is ever cast. If it is present but pushSwitch is absent, the message names pushSwitch.
    missingId: {
      id = R.id.heading_notification;
      TextView headingNotification = ViewBindings.findChildViewById(rootView, id);
      if (headingNotification == null) {
        break missingId;
      }

      // llPush is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException for a non-LinearLayout root, but only after heading_notification was
      // found.
      LinearLayout llPush = (LinearLayout) rootView;

      id = R.id.pushSwitch;
      AppCompatCheckBox pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.rl_push_layout;
      RelativeLayout rlPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPushLayout == null) {
        break missingId;
      }

      id = R.id.rl_push_prog;
      RelativeLayout rlPushProg = ViewBindings.findChildViewById(rootView, id);
      if (rlPushProg == null) {
        break missingId;
      }

      id = R.id.settings_push_progress_bar;
      ProgressBar settingsPushProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_footer_item_1;
      TextView tvFooterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterItem1 == null) {
        break missingId;
      }

      // Reaching here means all six child lookups succeeded. The root goes in both as rootView and
      // as llPush.
      return new IncludePushLayoutBinding((LinearLayout) rootView, headingNotification, llPush,
          pushSwitch, rlPushLayout, rlPushProg, settingsPushProgressBar, tvFooterItem1);
    }
    // The id still held from the failed lookup is resolved to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
