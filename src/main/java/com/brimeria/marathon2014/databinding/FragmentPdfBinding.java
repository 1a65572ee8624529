/*
 * Binds the views of the fragment_pdf layout, whose root is a ViewFlipper, to typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by id and builds the instance only when all of them are found; otherwise it throws with
 * the name of the first missing id. The error area is kept as a nested CommonLayoutErrorBinding,
 * not as a plain view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * A nested binding for the included error layout, built in bind from the child with id
   * iv_error_img.
   */
  @NonNull
  public final CommonLayoutErrorBinding ivErrorImg;

  @NonNull
  public final LinearLayout llErrorLayout;

  /**
   * This is the root object itself: bind takes it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ViewFlipper viewflipperPdf;

  @NonNull
  public final WebView webviewMap;

  private FragmentPdfBinding(@NonNull ViewFlipper rootView,
      @NonNull CommonLayoutErrorBinding ivErrorImg, @NonNull LinearLayout llErrorLayout,
      @NonNull ViewFlipper viewflipperPdf, @NonNull WebView webviewMap) {
    this.rootView = rootView;
    this.ivErrorImg = ivErrorImg;
    this.llErrorLayout = llErrorLayout;
    this.viewflipperPdf = viewflipperPdf;
    this.webviewMap = webviewMap;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout's own root, which bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labeled block leaves id set to the
    // view that was not found, for the message below.
    missingId: {
      id = R.id.iv_error_img;
      View ivErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImg == null) {
        break missingId;
      }
      CommonLayoutErrorBinding binding_ivErrorImg = CommonLayoutErrorBinding.bind(ivErrorImg);

      id = R.id.ll_error_layout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      // If the root is not a ViewFlipper, this cast throws a ClassCastException instead of the
      // missing-id exception.
      ViewFlipper viewflipperPdf = (ViewFlipper) rootView;

      id = R.id.webview_map;
      WebView webviewMap = ViewBindings.findChildViewById(rootView, id);
      if (webviewMap == null) {
        break missingId;
      }

      return new FragmentPdfBinding((ViewFlipper) rootView, binding_ivErrorImg, llErrorLayout,
          viewflipperPdf, webviewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
