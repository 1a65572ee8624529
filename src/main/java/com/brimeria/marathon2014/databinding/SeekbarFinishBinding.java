/*
 * Binds R.layout.seekbar_finish, whose root LinearLayout is exposed both through getRoot() and as
 * finishLay, with one child LinearLayout found by ID. bind resolves that child or throws a
 * NullPointerException naming its ID.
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

public final class SeekbarFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind casts rather than looks it up, because the ID search does
   * not match the root.
   */
  @NonNull
  public final LinearLayout finishLay;

  @NonNull
  public final LinearLayout llFinishImg;

  private SeekbarFinishBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout finishLay,
      @NonNull LinearLayout llFinishImg) {
    this.rootView = rootView;
    this.finishLay = finishLay;
    this.llFinishImg = llFinishImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout throws ClassCastException before
      // ll_finish_img is searched for.
      LinearLayout finishLay = (LinearLayout) rootView;
      id = R.id.ll_finish_img;
      LinearLayout llFinishImg = ViewBindings.findChildViewById(rootView, id);
      if (llFinishImg == null) {
        break missingId;
      }

      return new SeekbarFinishBinding((LinearLayout) rootView, finishLay, llFinishImg);
    }
    // id can only be R.id.ll_finish_img here, the single ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
