/*
 * Binds a fragment_supporter_message layout: a RelativeLayout root with two required descendants,
 * logo and lv_positive. bind looks them up in that order and throws naming the first one it cannot
 * find. rlLoginMain is the root itself, so getRoot and rlLoginMain return the same object.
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

public final class FragmentSupporterMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout lvPositive;

  @NonNull
  public final RelativeLayout rlLoginMain;

  private FragmentSupporterMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logo, @NonNull LinearLayout lvPositive,
      @NonNull RelativeLayout rlLoginMain) {
    this.rootView = rootView;
    this.logo = logo;
    this.lvPositive = lvPositive;
    this.rlLoginMain = rlLoginMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupporterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupporterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; a true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_supporter_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupporterMessageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lv_positive;
      LinearLayout lvPositive = ViewBindings.findChildViewById(rootView, id);
      if (lvPositive == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById checks only descendants. id still
      // holds lv_positive here, and a root that is not a RelativeLayout throws ClassCastException
      // instead of reaching the error path.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

      return new FragmentSupporterMessageBinding((RelativeLayout) rootView, logo, lvPositive,
          rlLoginMain);
    }
    // Example: a layout with lv_positive but no logo breaks at the first check, so id holds
    // R.id.logo and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
