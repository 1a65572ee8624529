/*
 * Binds the common_layout_error_inner layout. inflate inflates it without attaching, adds it to
 * the parent only on request, and returns bind's result. bind treats the root LinearLayout as
 * llErrorAreaInner and looks up the heading and message text views by id. A missing id ends in a
 * NullPointerException that carries that id's resource name.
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

  public final class CommonLayoutErrorInnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llErrorAreaInner;

    @NonNull
    public final TextView tvErrorHeadingInner;

    @NonNull
    public final TextView tvErrorMessageInner;

    private CommonLayoutErrorInnerBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llErrorAreaInner, @NonNull TextView tvErrorHeadingInner,
        @NonNull TextView tvErrorMessageInner) {
      this.rootView = rootView;
      this.llErrorAreaInner = llErrorAreaInner;
      this.tvErrorHeadingInner = tvErrorHeadingInner;
      this.tvErrorMessageInner = tvErrorMessageInner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CommonLayoutErrorInnerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutErrorInnerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view as the layout root instead of the parent. When
      // attachToParent is true, parent must not be null because addView is called on it.
      View root = inflater.inflate(R.layout.common_layout_error_inner, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CommonLayoutErrorInnerBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any id is checked.
        LinearLayout llErrorAreaInner = (LinearLayout) rootView;

        // The lookups run heading first, then message. If both are absent, the exception names
        // tv_error_heading_inner, because that break happens first.
        id = R.id.tv_error_heading_inner;
        TextView tvErrorHeadingInner = ViewBindings.findChildViewById(rootView, id);
        if (tvErrorHeadingInner == null) {
          break missingId;
        }

        id = R.id.tv_error_message_inner;
        TextView tvErrorMessageInner = ViewBindings.findChildViewById(rootView, id);
        if (tvErrorMessageInner == null) {
          break missingId;
        }

        return new CommonLayoutErrorInnerBinding((LinearLayout) rootView, llErrorAreaInner,
            tvErrorHeadingInner, tvErrorMessageInner);
      }
      // Only reached through a break, so id is always the lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
