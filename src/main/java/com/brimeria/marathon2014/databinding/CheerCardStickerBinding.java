/*
 * Binds cheer_card_sticker, a ConstraintLayout root holding the two image views ivSticker and
 * ivRemove, to typed fields. Inflate creates the view and passes it to bind. Bind finds both
 * images by id and returns a binding, or throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class CheerCardStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivSticker;

  private CheerCardStickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRemove,
      @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheerCardStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is inflated with parent's layout params and then appended
   * to parent by addView. With false, the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CheerCardStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cheer_card_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_remove is looked up before iv_sticker, so when both are missing, the message names
   * iv_remove.
   */
  @NonNull
  public static CheerCardStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // The cast root becomes the object getRoot returns, and it must be a ConstraintLayout.
      return new CheerCardStickerBinding((ConstraintLayout) rootView, ivRemove, ivSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
