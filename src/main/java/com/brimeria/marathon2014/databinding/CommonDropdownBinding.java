/*
 * Binds common_dropdown, whose RelativeLayout root carries a spinner image view and a header text
 * view. Bind looks up the two children by id and reuses the root itself as
 * rlGlobalcommonEventListTitle before building the binding. A missing child raises a
 * NullPointerException with its resource name.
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

public final class CommonDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDropdownSpinner;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlGlobalcommonEventListTitle;

  @NonNull
  public final TextView tvGlobalcommonEventNameHeader;

  private CommonDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDropdownSpinner,
      @NonNull RelativeLayout rlGlobalcommonEventListTitle,
      @NonNull TextView tvGlobalcommonEventNameHeader) {
    this.rootView = rootView;
    this.ivDropdownSpinner = ivDropdownSpinner;
    this.rlGlobalcommonEventListTitle = rlGlobalcommonEventListTitle;
    this.tvGlobalcommonEventNameHeader = tvGlobalcommonEventNameHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dropdown_spinner;
      ImageView ivDropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownSpinner == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup and no null check, so it cannot trigger the
      // missing-id exception. Because it sits between the two lookups, a root that is not a
      // RelativeLayout fails here only after iv_dropdown_spinner has been found.
      RelativeLayout rlGlobalcommonEventListTitle = (RelativeLayout) rootView;

      id = R.id.tv_globalcommon_event_name_header;
      TextView tvGlobalcommonEventNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalcommonEventNameHeader == null) {
        break missingId;
      }

      return new CommonDropdownBinding((RelativeLayout) rootView, ivDropdownSpinner,
          rlGlobalcommonEventListTitle, tvGlobalcommonEventNameHeader);
    }
    // id is either iv_dropdown_spinner or tv_globalcommon_event_name_header, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
