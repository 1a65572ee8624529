/*
 * Gives typed access to the checkbox and radio button of one poll option row, with a LinearLayout
 * root. The inflate overloads inflate row_option_poll and pass the result to bind. bind requires
 * both controls to be present, and it also exposes the root a second time as llLinearPoll.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowOptionPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOptions;

  @NonNull
  public final LinearLayout llLinearPoll;

  @NonNull
  public final RadioButton rbOptions;

  private RowOptionPollBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOptions,
      @NonNull LinearLayout llLinearPoll, @NonNull RadioButton rbOptions) {
    this.rootView = rootView;
    this.cbOptions = cbOptions;
    this.llLinearPoll = llLinearPoll;
    this.rbOptions = rbOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOptionPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOptionPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when asked, so bind always
    // gets the row root.
    View root = inflater.inflate(R.layout.row_option_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOptionPollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_options;
      CheckBox cbOptions = ViewBindings.findChildViewById(rootView, id);
      if (cbOptions == null) {
        break missingId;
      }

      // The root is reused here rather than looked up by id, so this field can never be the
      // missing view. A root that is not a LinearLayout throws ClassCastException here, after
      // cb_options has already been found.
      LinearLayout llLinearPoll = (LinearLayout) rootView;

      id = R.id.rb_options;
      RadioButton rbOptions = ViewBindings.findChildViewById(rootView, id);
      if (rbOptions == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as llLinearPoll.
      return new RowOptionPollBinding((LinearLayout) rootView, cbOptions, llLinearPoll, rbOptions);
    }
    // id holds cb_options or rb_options, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
