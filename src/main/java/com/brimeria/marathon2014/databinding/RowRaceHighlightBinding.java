/*
 * Wraps one inflated row_race_highlight layout in an object that holds typed references to its
 * four child views, so callers do not repeat view lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds each child by id and returns the holder, or throws an
 * exception naming the first child it cannot find. A caller can also call bind directly on a view
 * it inflated elsewhere.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowRaceHighlightBinding implements ViewBinding {
  /**
   * This is the view that bind received, kept as the RelativeLayout it was cast to; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlea;

  @NonNull
  public final ImageView videoThumbnail;

  private RowRaceHighlightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout thumbnail, @NonNull TextView title, @NonNull TextView titlea,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.titlea = titlea;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRaceHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRaceHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply layout params while the call still returns
    // this row's own root rather than parent. Attaching is then done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_race_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRaceHighlightBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this labeled block at the first null, so the throw below is
    // reached only through a failed lookup. The return at the end of the block is the only success
    // path.
    missingId: {
      id = R.id.thumbnail;
      LinearLayout thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlea;
      TextView titlea = ViewBindings.findChildViewById(rootView, id);
      if (titlea == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a missing child is reported
      // before a wrong root type, which would fail here with ClassCastException.
      return new RowRaceHighlightBinding((RelativeLayout) rootView, thumbnail, title, titlea,
          videoThumbnail);
    }
    // getResourceName gives the full resource name, for example package:id/title when the title
    // lookup failed, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
