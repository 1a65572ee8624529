/*
 * Gives typed access to one quick-links row: a background image, an icon image, an inner container
 * and a module label, all under a RelativeLayout root. Both inflate overloads end in bind. bind
 * checks the four children in a fixed order and throws with the resource name of the first one it
 * cannot find.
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

public final class RowQuicklinksListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundIcon;

  @NonNull
  public final RelativeLayout llQuickLinks;

  @NonNull
  public final TextView tvModule;

  private RowQuicklinksListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBackgroundIcon,
      @NonNull RelativeLayout llQuickLinks, @NonNull TextView tvModule) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBackgroundIcon = ivBackgroundIcon;
    this.llQuickLinks = llQuickLinks;
    this.tvModule = tvModule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuicklinksListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuicklinksListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the row root; with attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_quicklinks_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuicklinksListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the checks decides what gets reported. If iv_background is missing, the error
      // names it even when other children are also absent.
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_icon;
      ImageView ivBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundIcon == null) {
        break missingId;
      }

      // llQuickLinks is typed as a RelativeLayout. A view of another type under this id would fail
      // the implicit cast from the generic lookup with ClassCastException.
      id = R.id.llQuickLinks;
      RelativeLayout llQuickLinks = ViewBindings.findChildViewById(rootView, id);
      if (llQuickLinks == null) {
        break missingId;
      }

      id = R.id.tv_module;
      TextView tvModule = ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even though all four children were
      // found.
      return new RowQuicklinksListLayoutBinding((RelativeLayout) rootView, ivBackground,
          ivBackgroundIcon, llQuickLinks, tvModule);
    }
    // This is reached only when a lookup returned null; id still names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
