/*
 * Binds the prog_dialog view tree: a RelativeLayout root holding a CustomProgressBar with id
 * loadingbar and a TextView with id progtext. inflate reads the layout and passes its root to
 * bind. bind looks up loadingbar, then progtext, and throws a NullPointerException naming the
 * first one missing. Otherwise it builds the holder with the cast root.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.common.utils.CustomProgressBar;

public final class ProgDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar loadingbar;

  @NonNull
  public final TextView progtext;

  private ProgDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar loadingbar, @NonNull TextView progtext) {
    this.rootView = rootView;
    this.loadingbar = loadingbar;
    this.progtext = progtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the RelativeLayout itself; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.prog_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingbar;
      // CustomProgressBar is this app's own class. The view with id loadingbar must be that type
      // or a subclass, or this assignment throws ClassCastException.
      CustomProgressBar loadingbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingbar == null) {
        break missingId;
      }

      id = R.id.progtext;
      TextView progtext = ViewBindings.findChildViewById(rootView, id);
      if (progtext == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a non-RelativeLayout root fails here
      // rather than on the missing-view path.
      return new ProgDialogBinding((RelativeLayout) rootView, loadingbar, progtext);
    }
    // Example: with loadingbar present and progtext absent, id holds R.id.progtext, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
