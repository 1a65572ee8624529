/*
 * Binds the row_cheer_cards_template_native_layout layout, whose root is a CardView holding one
 * ImageView. inflate builds the card and bind confirms the image is present before building the
 * binding.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowCheerCardsTemplateNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTemplate;

  private RowCheerCardsTemplateNativeLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ivTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheerCardsTemplateNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The card comes back unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheerCardsTemplateNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params. addView then attaches the card,
    // and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_cheer_cards_template_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheerCardsTemplateNativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing iv_template is the only failure that reaches the exception
    // below.
    missingId: {
      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a CardView.
      return new RowCheerCardsTemplateNativeLayoutBinding((CardView) rootView, ivTemplate);
    }
    // The numeric ID is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
