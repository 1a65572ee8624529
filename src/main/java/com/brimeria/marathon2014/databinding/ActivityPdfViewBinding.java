/*
 * Binds the activity_pdf_view layout to typed fields: a ConstraintLayout root holding a PDFView, a
 * ProgressBar and a WebView. The inflate methods create the tree and pass its root to bind. bind
 * looks up the three children in order and throws, naming the first absent one, if any is missing.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.brimeria.marathon2014.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvDocument;

  private ActivityPdfViewBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull WebView wvDocument) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.wvDocument = wvDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's root; attaching, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    // attachToParent true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run pdfView, progressBar, wv_document; the first null one ends the block with id
      // still holding its id.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_document;
      WebView wvDocument = ViewBindings.findChildViewById(rootView, id);
      if (wvDocument == null) {
        break missingId;
      }

      // No child here is the root itself, so the root is cast only for the private field; a root
      // that is not a ConstraintLayout throws ClassCastException here, after all three children
      // were found.
      return new ActivityPdfViewBinding((ConstraintLayout) rootView, pdfView, progressBar,
          wvDocument);
    }
    // For a missing wv_document the message ends in id/wv_document.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
