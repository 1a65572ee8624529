/*
 * Holds the root LinearLayout of vr_test_profile_completed_layout and its event distance TextView.
 * inflate builds the view tree and passes it to bind, which finds the child by id and returns the
 * holder.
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

public final class VrTestProfileCompletedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEventDistance;

  private VrTestProfileCompletedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEventDistance) {
    this.rootView = rootView;
    this.tvEventDistance = tvEventDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrTestProfileCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrTestProfileCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root to parent itself. parent must
    // therefore be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.vr_test_profile_completed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrTestProfileCompletedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // When the child is missing, the labeled block skips to the error path, and id is kept so the
    // message can name that resource. A root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.tv_event_distance;
      TextView tvEventDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDistance == null) {
        break missingId;
      }

      return new VrTestProfileCompletedLayoutBinding((LinearLayout) rootView, tvEventDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
