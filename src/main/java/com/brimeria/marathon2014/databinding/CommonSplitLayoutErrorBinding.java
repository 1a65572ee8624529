/*
 * Binds the common_split_layout_error layout. inflate inflates it detached, optionally adds it to
 * a parent, and then calls bind. bind reuses the root LinearLayout as llErrorLayout and looks up
 * the heading and message text views by id. Unlike the refresh variant, there is no image to find.
 * If a lookup fails, bind throws NullPointerException with that resource name.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

  public final class CommonSplitLayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llErrorLayout;

    @NonNull
    public final TextView tvCommonErrorHeading;

    @NonNull
    public final TextView tvCommonErrorMessage;

    private CommonSplitLayoutErrorBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llErrorLayout, @NonNull TextView tvCommonErrorHeading,
        @NonNull TextView tvCommonErrorMessage) {
      this.rootView = rootView;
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
    public static CommonSplitLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSplitLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater returns the root only because attachToParent is not forwarded to it. addView
      // then attaches the root when asked, which needs a non-null parent.
      View root = inflater.inflate(R.layout.common_split_layout_error, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CommonSplitLayoutErrorBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The root cast happens first, so a non-LinearLayout root throws ClassCastException before
        // any lookup.
        LinearLayout llErrorLayout = (LinearLayout) rootView;

        // The heading id is checked before the message id. A layout missing both reports
        // tv_common_error_heading.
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

        return new CommonSplitLayoutErrorBinding((LinearLayout) rootView, llErrorLayout,
            tvCommonErrorHeading, tvCommonErrorMessage);
      }
      // id is still set to whichever lookup broke out of the block, and that value is turned into
      // the message text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
