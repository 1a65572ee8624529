/*
 * Binds the row_cheer_cards_template_footer_layout layout, a RelativeLayout holding a single
 * Button. inflate builds the tree and passes it to bind, which checks that the button exists and
 * builds the binding.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowCheerCardsTemplateFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenGallery;

  private RowCheerCardsTemplateFooterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenGallery) {
    this.rootView = rootView;
    this.btnOpenGallery = btnOpenGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheerCardsTemplateFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheerCardsTemplateFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_cheer_cards_template_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheerCardsTemplateFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is checked, so a missing btn_open_gallery is the only way to reach the
    // exception.
    missingId: {
      id = R.id.btn_open_gallery;
      Button btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new RowCheerCardsTemplateFooterLayoutBinding((RelativeLayout) rootView, btnOpenGallery);
    }
    // Looks up the resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
