/*
 * Inflates or wraps the seekbar_start layout and exposes its views as typed fields. inflate
 * creates the view tree and hands it to bind, which resolves the one child by ID and builds the
 * holder. The root LinearLayout doubles as startLay, so startLay and getRoot() are the same view.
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

public final class SeekbarStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStartImg;

  @NonNull
  public final LinearLayout startLay;

  private SeekbarStartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStartImg,
      @NonNull LinearLayout startLay) {
    this.rootView = rootView;
    this.llStartImg = llStartImg;
    this.startLay = startLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, LayoutInflater returns the new root itself, which bind needs; passing
    // parent still lets the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.seekbar_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ll_start_img;
      LinearLayout llStartImg = ViewBindings.findChildViewById(rootView, id);
      if (llStartImg == null) {
        break missingId;
      }

      // The root is taken as startLay directly, with no lookup and no missing-ID check; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout startLay = (LinearLayout) rootView;

      return new SeekbarStartBinding((LinearLayout) rootView, llStartImg, startLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
