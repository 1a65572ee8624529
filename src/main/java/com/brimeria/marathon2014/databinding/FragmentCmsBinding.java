/*
 * Binds the CMS page layout, rooted at a FrameLayout, to typed fields for a WebView, a
 * RelativeLayout and an error area made of an image, a message and a LinearLayout. Inflating from
 * fragment_cms leads to bind, which looks up the five children in order and, at the first one
 * missing, throws a NullPointerException naming its id. Only when all are found does it build the
 * instance through the private constructor, so each field is set.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentCmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final LinearLayout llErrorPack;

  @NonNull
  public final RelativeLayout rlProg;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final WebView webviewCms;

  /**
   * Only bind calls this, after checking every view argument for null.
   */
  private FragmentCmsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivErrorImage,
      @NonNull LinearLayout llErrorPack, @NonNull RelativeLayout rlProg,
      @NonNull TextView tvErrorMsg, @NonNull WebView webviewCms) {
    this.rootView = rootView;
    this.ivErrorImage = ivErrorImage;
    this.llErrorPack = llErrorPack;
    this.rlProg = rlProg;
    this.tvErrorMsg = tvErrorMsg;
    this.webviewCms = webviewCms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent only informs layout params; an
    // attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks past the return with id left holding the missing view's id, for
    // example rl_prog when the error views exist but that container does not.
    missingId: {
      id = R.id.iv_error_image;
      ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.ll_error_pack;
      LinearLayout llErrorPack = ViewBindings.findChildViewById(rootView, id);
      if (llErrorPack == null) {
        break missingId;
      }

      id = R.id.rl_prog;
      RelativeLayout rlProg = ViewBindings.findChildViewById(rootView, id);
      if (rlProg == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.webview_cms;
      WebView webviewCms = ViewBindings.findChildViewById(rootView, id);
      if (webviewCms == null) {
        break missingId;
      }

      // Casts the root; a root that is not a FrameLayout throws ClassCastException instead of the
      // missing-view error.
      return new FragmentCmsBinding((FrameLayout) rootView, ivErrorImage, llErrorPack, rlProg,
          tvErrorMsg, webviewCms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
