/*
 * Wraps sos_info_dialog: a LinearLayout root containing two TextViews, a close ImageView and an
 * inner LinearLayout. inflate and bind follow the same sequence as the other holders, and bind
 * throws on the first of its four IDs that it cannot find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class SosInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogText1;

  @NonNull
  public final TextView dialogText3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout mainlinear;

  private SosInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogText1,
      @NonNull TextView dialogText3, @NonNull ImageView ivClose,
      @NonNull LinearLayout mainlinear) {
    this.rootView = rootView;
    this.dialogText1 = dialogText1;
    this.dialogText3 = dialogText3;
    this.ivClose = ivClose;
    this.mainlinear = mainlinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root; to show it, the caller must add getRoot() to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sos_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Search order is dialog_text_1, dialog_text_3, iv_close, mainlinear. If the layout lacks
      // dialog_text_1, the error reports that ID and none of the later ones are looked up.
      id = R.id.dialog_text_1;
      TextView dialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText1 == null) {
        break missingId;
      }

      id = R.id.dialog_text_3;
      TextView dialogText3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and skips rootView itself, so this must be
      // an inner view even though the root is also a LinearLayout.
      id = R.id.mainlinear;
      LinearLayout mainlinear = ViewBindings.findChildViewById(rootView, id);
      if (mainlinear == null) {
        break missingId;
      }

      // Passes the root and four children in constructor order; a swapped argument would compile
      // only where the types match, as with the two TextViews.
      return new SosInfoDialogBinding((LinearLayout) rootView, dialogText1, dialogText3, ivClose,
          mainlinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
