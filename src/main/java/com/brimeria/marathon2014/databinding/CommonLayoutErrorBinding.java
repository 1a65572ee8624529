/*
 * Turns the common_layout_error layout into an object that holds its views. Each inflate variant
 * inflates the layout, may add it to a parent, and then passes the root to bind. bind finds the
 * refresh image and the two error text views by id and keeps them in final fields. The root
 * LinearLayout is also stored as llErrorLayout, so those two fields refer to the same view. bind
 * throws NullPointerException naming the first required id it cannot find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

  public final class CommonLayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCommonRefresh;

    @NonNull
    public final LinearLayout llErrorLayout;

    @NonNull
    public final TextView tvCommonErrorHeading;

    @NonNull
    public final TextView tvCommonErrorMessage;

    private CommonLayoutErrorBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivCommonRefresh, @NonNull LinearLayout llErrorLayout,
        @NonNull TextView tvCommonErrorHeading, @NonNull TextView tvCommonErrorMessage) {
      this.rootView = rootView;
      this.ivCommonRefresh = ivCommonRefresh;
      this.llErrorLayout = llErrorLayout;
      this.tvCommonErrorHeading = tvCommonErrorHeading;
      this.tvCommonErrorMessage = tvCommonErrorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent gives the inflated root no layout params from a parent, and the root is left
      // detached for the caller to place.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is given false so that it returns the layout's own root, not the parent.
      // Attaching is done separately below, which means a true attachToParent needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.common_layout_error, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CommonLayoutErrorBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks out of this block while id still holds the id just tried. For
      // example, if only tv_common_error_message is absent, the first two lookups succeed and the
      // message names that id.
      missingId: {
        id = R.id.iv_common_refresh;
        ImageView ivCommonRefresh = ViewBindings.findChildViewById(rootView, id);
        if (ivCommonRefresh == null) {
          break missingId;
        }

        // The root itself serves as llErrorLayout. A root that is not a LinearLayout fails here
        // with ClassCastException rather than the missing-id exception.
        LinearLayout llErrorLayout = (LinearLayout) rootView;

        id = R.id.tv_common_error_heading;
        TextView tvCommonErrorHeading = ViewBindings.findChildViewById(rootView, id);
        if (tvCommonErrorHeading == null) {
          break missingId;
        }

        id = R.id.tv_common_error_message;
        TextView tvCommonErrorMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvCommonErrorMessage == null) {
          break missingId;
        }

        return new CommonLayoutErrorBinding((LinearLayout) rootView, ivCommonRefresh,
            llErrorLayout, tvCommonErrorHeading, tvCommonErrorMessage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
