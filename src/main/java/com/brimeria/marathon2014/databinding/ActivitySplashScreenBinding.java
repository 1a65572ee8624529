/*
 * Binds the activity_splash_screen layout to its RelativeLayout root plus one TextView and one
 * ImageView. The inflate overloads build the tree and hand its root to bind, which looks up
 * splash_desc and then splash_logo and builds the binding only if both exist.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id splash_desc below the root; it must be a TextView or a subclass.
   */
  @NonNull
  public final TextView splashDesc;

  @NonNull
  public final ImageView splashLogo;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView splashDesc,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.splashDesc = splashDesc;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If splash_desc is missing, splash_logo is never checked, so the message names splash_desc
      // even when both are absent.
      id = R.id.splash_desc;
      TextView splashDesc = ViewBindings.findChildViewById(rootView, id);
      if (splashDesc == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The root cast happens here, after both lookups, so a root of another type fails only once
      // both children exist.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, splashDesc, splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
