/*
 * Wraps the fragment_selection_sharebib layout, whose root is a LinearLayout, and exposes five
 * children as final fields. Two of those fields are nested bindings for included layouts. inflate
 * hands the inflated view to bind, which looks up ic_toolbar, imv_racemap, page_title, rl_include
 * and rl_view in that order. bind wraps the two includes with ToolbarBinding.bind and
 * MakeShareBibPopupBinding.bind and constructs the instance only after all five children are
 * found.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSelectionSharebibBinding implements ViewBinding {

  /**
   * Cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final ImageView imvRacemap;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final MakeShareBibPopupBinding rlInclude;

  @NonNull
  public final RelativeLayout rlView;

  private FragmentSelectionSharebibBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding icToolbar, @NonNull ImageView imvRacemap,
      @NonNull TextView pageTitle, @NonNull MakeShareBibPopupBinding rlInclude,
      @NonNull RelativeLayout rlView) {
    this.rootView = rootView;
    this.icToolbar = icToolbar;
    this.imvRacemap = imvRacemap;
    this.pageTitle = pageTitle;
    this.rlInclude = rlInclude;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionSharebibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionSharebibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than the parent;
    // a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_selection_sharebib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionSharebibBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Because ic_toolbar is checked first, a layout missing both it and rl_view reports
    // ic_toolbar.
    missingId: {
      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped right after its null check, so an exception from
      // ToolbarBinding.bind surfaces before imv_racemap is searched.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.imv_racemap;
      ImageView imvRacemap = ViewBindings.findChildViewById(rootView, id);
      if (imvRacemap == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rl_include;
      View rlInclude = ViewBindings.findChildViewById(rootView, id);
      if (rlInclude == null) {
        break missingId;
      }
      MakeShareBibPopupBinding binding_rlInclude = MakeShareBibPopupBinding.bind(rlInclude);

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException
      // after all lookups have passed.
      return new FragmentSelectionSharebibBinding((LinearLayout) rootView, binding_icToolbar,
          imvRacemap, pageTitle, binding_rlInclude, rlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
