/*
 * Binds the medal layout, whose root is a LinearLayout, to typed fields for two images, two inner
 * containers, two buttons and a text view. inflate builds the tree and passes its root to bind.
 * bind looks up seven ids in order and throws a NullPointerException naming the first one absent;
 * otherwise it passes all of them, with the root, to the private constructor.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class MedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llMedalScreenshot;

  /**
   * llShareBib here refers to a view in this layout only. The field of the same name in
   * MakeShareBibPopupBinding is a separate view in another tree.
   */
  @NonNull
  public final LinearLayout llShareBib;

  /**
   * tvDownload and tvGoToApp are typed as Button, and the field type decides what view the lookup
   * must find.
   */
  @NonNull
  public final Button tvDownload;

  @NonNull
  public final Button tvGoToApp;

  @NonNull
  public final TextView tvName;

  private MedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMedal, @NonNull LinearLayout llMedalScreenshot,
      @NonNull LinearLayout llShareBib, @NonNull Button tvDownload, @NonNull Button tvGoToApp,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.llMedalScreenshot = llMedalScreenshot;
    this.llShareBib = llShareBib;
    this.tvDownload = tvDownload;
    this.tvGoToApp = tvGoToApp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent must not
    // be null in that case. When it is false, attachment is left to the caller.
    View root = inflater.inflate(R.layout.medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ll_medal_screenshot;
      LinearLayout llMedalScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llMedalScreenshot == null) {
        break missingId;
      }

      id = R.id.ll_share_bib;
      LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
      if (llShareBib == null) {
        break missingId;
      }

      id = R.id.tv_download;
      Button tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_go_to_app;
      Button tvGoToApp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToApp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MedalBinding((LinearLayout) rootView, ivClose, ivMedal, llMedalScreenshot,
          llShareBib, tvDownload, tvGoToApp, tvName);
    }
    // Because id is reassigned before each lookup, its value here is the id of the view that was
    // not found. For example, if only tv_name is absent, the six earlier lookups succeed and the
    // message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
