/*
 * Binds the activity_on_map_tracking layout, whose root must be a RelativeLayout, to typed fields
 * for its eight named views. inflate builds the tree and passes its root to bind, and bind can
 * also be given a tree inflated elsewhere. bind resolves seven children by id in a fixed order and
 * takes the eighth, rlParent, from the root itself. It then either returns one immutable instance
 * or throws, naming the first child it could not find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityOnMapTrackingBinding implements ViewBinding {
  /**
   * Root of the tree; rlParent refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llFooter;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ViewFlipper mapFlipper;

  @NonNull
  public final LinearLayout pbTuneInLive;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a child: bind assigns the cast root here, so rlParent is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final WebView webviewMaps;

  private ActivityOnMapTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llFooter, @NonNull LinearLayout llToolbar,
      @NonNull ViewFlipper mapFlipper, @NonNull LinearLayout pbTuneInLive,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvMessage, @NonNull WebView webviewMaps) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.llToolbar = llToolbar;
    this.mapFlipper = mapFlipper;
    this.pbTuneInLive = pbTuneInLive;
    this.progressBar = progressBar;
    this.rlParent = rlParent;
    this.tvMessage = tvMessage;
    this.webviewMaps = webviewMaps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnMapTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached and with no parent layout params; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnMapTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the inflater returns the
    // layout's own root, which bind needs; the add below does the attaching.
    View root = inflater.inflate(R.layout.activity_on_map_tracking, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnMapTrackingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first absent view; the last value written to
      // id is what the error reports.
      id = R.id.ll_footer;
      RelativeLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.map_flipper;
      ViewFlipper mapFlipper = ViewBindings.findChildViewById(rootView, id);
      if (mapFlipper == null) {
        break missingId;
      }

      id = R.id.pb_tune_in_live;
      LinearLayout pbTuneInLive = ViewBindings.findChildViewById(rootView, id);
      if (pbTuneInLive == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only at descendants of rootView; a root of
      // another type throws ClassCastException at this step, after the five earlier lookups have
      // passed.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.webview_maps;
      WebView webviewMaps = ViewBindings.findChildViewById(rootView, id);
      if (webviewMaps == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast again for the private rootView field.
      return new ActivityOnMapTrackingBinding((RelativeLayout) rootView, llFooter, llToolbar,
          mapFlipper, pbTuneInLive, progressBar, rlParent, tvMessage, webviewMaps);
    }
    // Builds the message from the failed id's resource name, so a layout without tv_message yields
    // a message ending in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
