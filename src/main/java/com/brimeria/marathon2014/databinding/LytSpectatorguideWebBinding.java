/*
 * Binds the lyt_spectatorguide_web layout, whose root must be a RelativeLayout, to typed fields
 * for a progress bar, a WebView and an included toolbar. bind looks up ic_toolbar, progress and
 * wv_emoji in that order, throwing a NullPointerException that names the first one that is absent.
 * The toolbar view is not kept as a plain view. It is handed to ToolbarBinding.bind, and the
 * resulting nested binding is stored instead.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class LytSpectatorguideWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar. Reach the toolbar's views through this object rather
   * than looking them up again.
   */
  @NonNull
  public final ToolbarBinding icToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView wvEmoji;

  private LytSpectatorguideWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding icToolbar, @NonNull ProgressBar progress, @NonNull WebView wvEmoji) {
    this.rootView = rootView;
    this.icToolbar = icToolbar;
    this.progress = progress;
    this.wvEmoji = wvEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytSpectatorguideWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytSpectatorguideWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is this layout's root, which
    // bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.lyt_spectatorguide_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytSpectatorguideWebBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.ic_toolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested binding is built before the remaining
      // lookups, and whatever ToolbarBinding.bind does on its own failure happens before progress
      // is checked.
      ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wv_emoji;
      WebView wvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (wvEmoji == null) {
        break missingId;
      }

      return new LytSpectatorguideWebBinding((RelativeLayout) rootView, binding_icToolbar, progress,
          wvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
