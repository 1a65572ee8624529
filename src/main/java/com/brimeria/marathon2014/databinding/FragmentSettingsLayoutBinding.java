/*
 * Wraps the fragment_settings_layout view tree in a typed holder. inflate builds the tree from the
 * layout resource and hands it to bind, which finds the included distance section, wraps it in a
 * nested binding and pairs it with the root LinearLayout. Callers keep the returned object and
 * read its final fields instead of calling findViewById; getRoot gives the view to hand back from
 * a fragment.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDistanceLayoutBinding incDistanceLayout;

  @NonNull
  public final LinearLayout rlSettingContainer;

  /**
   * Only bind can build an instance, so no field is ever null once an instance exists.
   */
  private FragmentSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDistanceLayoutBinding incDistanceLayout,
      @NonNull LinearLayout rlSettingContainer) {
    this.rootView = rootView;
    this.incDistanceLayout = incDistanceLayout;
    this.rlSettingContainer = rlSettingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left
    // false here and done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.inc_distance_layout;
      View incDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (incDistanceLayout == null) {
        break missingId;
      }
      IncludeDistanceLayoutBinding binding_incDistanceLayout = IncludeDistanceLayoutBinding.bind(incDistanceLayout);

      // This container is the root view itself, so it is taken by cast rather than searched for
      // among the children, and it is the same object as rootView.
      LinearLayout rlSettingContainer = (LinearLayout) rootView;

      return new FragmentSettingsLayoutBinding((LinearLayout) rootView, binding_incDistanceLayout,
          rlSettingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
