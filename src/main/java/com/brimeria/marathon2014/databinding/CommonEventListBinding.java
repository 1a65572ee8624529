/*
 * Binds common_event_list, a RelativeLayout root with a single event-name text view. Inflate
 * creates the view and passes it to bind, which reuses the root as rlEventContainer and looks up
 * tvEventName.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class CommonEventListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlEventContainer;

  @NonNull
  public final TextView tvEventName;

  private CommonEventListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEventContainer, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.rlEventContainer = rlEventContainer;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEventListBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of the wrong type fails with
    // ClassCastException before the text view is checked.
    RelativeLayout rlEventContainer = (RelativeLayout) rootView;

    int id = R.id.tv_event_name;
    TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup, no labeled block is needed, and the missing-id exception is built
    // right here from id.
    if (tvEventName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed twice, as the private root and as rlEventContainer, so both refer to one
    // view.
    return new CommonEventListBinding((RelativeLayout) rootView, rlEventContainer, tvEventName);
  }
}
