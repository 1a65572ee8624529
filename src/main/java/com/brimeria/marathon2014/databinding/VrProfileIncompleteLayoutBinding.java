/*
 * Binds the vr_profile_incomplete_layout view tree, rooted in a ScrollView, to typed fields: a
 * nested binding for an included results section and three text views at tv_avgpace,
 * tv_distance_unit and tv_event_distance_incomplete. Both inflate overloads end in bind, which
 * resolves the include first and wraps it in its own binding before finding the text views. A
 * missing view makes bind throw instead of returning a partial instance.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrProfileIncompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Built from the included layout's root view, so that section's children are reached through
   * this object rather than by separate lookups here.
   */
  @NonNull
  public final IncludeVirtualRunResultsBinding includeVirtualRunResults;

  @NonNull
  public final TextView tvAvgpace;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvEventDistanceIncomplete;

  private VrProfileIncompleteLayoutBinding(@NonNull ScrollView rootView,
      @NonNull IncludeVirtualRunResultsBinding includeVirtualRunResults,
      @NonNull TextView tvAvgpace, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvEventDistanceIncomplete) {
    this.rootView = rootView;
    this.includeVirtualRunResults = includeVirtualRunResults;
    this.tvAvgpace = tvAvgpace;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvEventDistanceIncomplete = tvEventDistanceIncomplete;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VrProfileIncompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrProfileIncompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind; a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.vr_profile_incomplete_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrProfileIncompleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_virtual_run_results;
      // Found as a plain View because only its id is checked here; its typed children are resolved
      // by the nested bind call below.
      View includeVirtualRunResults = ViewBindings.findChildViewById(rootView, id);
      if (includeVirtualRunResults == null) {
        break missingId;
      }
      // This call is not inside a null check, so any exception from the nested bind propagates
      // directly rather than through the missing-id message below.
      IncludeVirtualRunResultsBinding binding_includeVirtualRunResults = IncludeVirtualRunResultsBinding.bind(includeVirtualRunResults);

      id = R.id.tv_avgpace;
      TextView tvAvgpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgpace == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_event_distance_incomplete;
      TextView tvEventDistanceIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDistanceIncomplete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; another root type throws
      // ClassCastException.
      return new VrProfileIncompleteLayoutBinding((ScrollView) rootView,
          binding_includeVirtualRunResults, tvAvgpace, tvDistanceUnit, tvEventDistanceIncomplete);
    }
    // Names the first view not found, for example tv_distance_unit when the include and tv_avgpace
    // resolved but that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
