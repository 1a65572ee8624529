/*
 * Gives typed access to the views of the theme settings layout instead of repeated id lookups.
 * Either inflate method loads the layout resource and passes its root to bind. bind finds each
 * required child by id, stops at the first one that is absent and throws, and otherwise hands
 * every view to the private constructor. llPush is not a child: it is the root itself, so llPush
 * and getRoot return the same LinearLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludeThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTheme;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final RelativeLayout rlThemeLayout;

  @NonNull
  public final RelativeLayout rlThemeProg;

  @NonNull
  public final ProgressBar settingsPushProgressBar;

  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final TextView tvTextTheme;

  private IncludeThemeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTheme, @NonNull LinearLayout llPush,
      @NonNull RelativeLayout rlThemeLayout, @NonNull RelativeLayout rlThemeProg,
      @NonNull ProgressBar settingsPushProgressBar, @NonNull SwitchCompat themeSwitch,
      @NonNull TextView tvTextTheme) {
    this.rootView = rootView;
    this.headingTheme = headingTheme;
    this.llPush = llPush;
    this.rlThemeLayout = rlThemeLayout;
    this.rlThemeProg = rlThemeProg;
    this.settingsPushProgressBar = settingsPushProgressBar;
    this.themeSwitch = themeSwitch;
    this.tvTextTheme = tvTextTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params for the root, and
    // attaching is done by hand below. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first null leaves the block with id still set to that
    // lookup's id. For example, if heading_theme and tv_text_theme are both absent, only
    // heading_theme is reported.
    missingId: {
      id = R.id.heading_theme;
      TextView headingTheme = ViewBindings.findChildViewById(rootView, id);
      if (headingTheme == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Any other root type throws ClassCastException
      // here, not the missing-view exception.
      LinearLayout llPush = (LinearLayout) rootView;

      id = R.id.rl_theme_layout;
      RelativeLayout rlThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlThemeLayout == null) {
        break missingId;
      }

      id = R.id.rl_theme_prog;
      RelativeLayout rlThemeProg = ViewBindings.findChildViewById(rootView, id);
      if (rlThemeProg == null) {
        break missingId;
      }

      id = R.id.settings_push_progress_bar;
      ProgressBar settingsPushProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushProgressBar == null) {
        break missingId;
      }

      id = R.id.themeSwitch;
      SwitchCompat themeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_text_theme;
      TextView tvTextTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTheme == null) {
        break missingId;
      }

      return new IncludeThemeLayoutBinding((LinearLayout) rootView, headingTheme, llPush,
          rlThemeLayout, rlThemeProg, settingsPushProgressBar, themeSwitch, tvTextTheme);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: ...:id/rl_theme_prog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
