/*
 * Binds the time-display views of a layout whose root is a LinearLayout. The inflate overloads
 * build the tree and call bind, which finds five children by id and exposes the root a second time
 * as rlTimer; the first child absent stops bind with a NullPointerException naming its resource.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrElapsedActiveTimeProfilePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llActiveTime;

  /**
   * Same object as rootView; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final LinearLayout rlTimer;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvTimetaken;

  /**
   * Declared as plain View, so any widget under this id is accepted.
   */
  @NonNull
  public final View view;

  private VrElapsedActiveTimeProfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActiveTime, @NonNull LinearLayout rlTimer,
      @NonNull TextView tvActiveTime, @NonNull TextView tvElapsedTime,
      @NonNull TextView tvTimetaken, @NonNull View view) {
    this.rootView = rootView;
    this.llActiveTime = llActiveTime;
    this.rlTimer = rlTimer;
    this.tvActiveTime = tvActiveTime;
    this.tvElapsedTime = tvElapsedTime;
    this.tvTimetaken = tvTimetaken;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrElapsedActiveTimeProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrElapsedActiveTimeProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only on request; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.vr_elapsed_active_time_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrElapsedActiveTimeProfilePageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      // Casting here, after the first lookup, means a root that is not a LinearLayout throws
      // ClassCastException only once ll_active_time has been found; if that view is missing, the
      // NullPointerException comes first.
      LinearLayout rlTimer = (LinearLayout) rootView;

      id = R.id.tv_active_time;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time;
      TextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tv_timetaken;
      TextView tvTimetaken = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetaken == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new VrElapsedActiveTimeProfilePageBinding((LinearLayout) rootView, llActiveTime,
          rlTimer, tvActiveTime, tvElapsedTime, tvTimetaken, view);
    }
    // getResourceName turns the id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
