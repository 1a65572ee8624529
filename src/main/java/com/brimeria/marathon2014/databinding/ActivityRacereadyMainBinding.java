/*
 * Binds the activity_raceready_main layout, which needs two lookups: a toolbar LinearLayout and a
 * container RelativeLayout. The third field is the root itself. The inflate overloads produce the
 * tree and call bind, which returns an instance or throws a NullPointerException naming the first
 * absent id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityRacereadyMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Always the same object as rootView, since bind sets both from the root view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  private ActivityRacereadyMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.rlContainer = rlContainer;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRacereadyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRacereadyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the returned view is this layout's root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_raceready_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRacereadyMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched.
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // No lookup or null check is needed here: the root view itself is cast, so rlParent and
      // getRoot refer to one object.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new ActivityRacereadyMainBinding((RelativeLayout) rootView, llToolbar, rlContainer,
          rlParent);
    }
    // Reached only after a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
