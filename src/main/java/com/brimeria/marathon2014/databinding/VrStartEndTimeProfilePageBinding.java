/*
 * Binds a layout with a LinearLayout root and exposes four text views plus the root itself under a
 * second name. inflate builds the tree and hands it to bind, which checks the children in field
 * order and throws on the first one that is absent. VrTestFragmentProfileContentBinding binds its
 * inc_start_end include with this class, so the view found under that id must be this LinearLayout
 * root.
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

public final class VrStartEndTimeProfilePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  /**
   * The same object as rootView, kept under a second name, so a change made through either
   * reference affects both.
   */
  @NonNull
  public final LinearLayout rlTimer;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private VrStartEndTimeProfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endDate, @NonNull LinearLayout rlTimer, @NonNull TextView startDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.rlTimer = rlTimer;
    this.startDate = startDate;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrStartEndTimeProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrStartEndTimeProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vr_start_end_time_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrStartEndTimeProfilePageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot fail and leaves id unchanged. A
      // missing start_date still reports start_date, not this field. The cast throws
      // ClassCastException when the root is any other type.
      LinearLayout rlTimer = (LinearLayout) rootView;

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new VrStartEndTimeProfilePageBinding((LinearLayout) rootView, endDate, rlTimer,
          startDate, tvEndTime, tvStartTime);
    }
    // id names the first lookup that failed. For example, if end_date and start_date resolve but
    // tv_end_time does not, the message names tv_end_time and tv_start_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
