/*
 * Holds typed references into one row_raceday_checklist row whose root is a SwipeRevealLayout from
 * the swipereveallayout library. inflate creates the tree and passes it to bind. bind checks six
 * child ids in a fixed order and takes the swipe layout from the root itself, then returns the
 * holder or throws naming the first missing id. Calling bind directly works for rows inflated
 * elsewhere, provided the root is a SwipeRevealLayout.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brimeria.marathon2014.R;

public final class RowRacedayChecklistBinding implements ViewBinding {
  /**
   * This is the same object as swipeRevealLayout, because both come from casting the one view
   * given to bind.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flRemoveButton;

  @NonNull
  public final RelativeLayout rlRacedateContainer;

  @NonNull
  public final RelativeLayout rlTrackedRunnrMainLayout;

  /**
   * This field is not looked up by id and aliases the root, so it and getRoot() return the same
   * SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * The assignment in bind requires the view found under tv_title to be an EditText or a subclass
   * of it; any other type fails with ClassCastException.
   */
  @NonNull
  public final EditText tvTitle;

  private RowRacedayChecklistBinding(@NonNull SwipeRevealLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull FrameLayout flRemoveButton, @NonNull RelativeLayout rlRacedateContainer,
      @NonNull RelativeLayout rlTrackedRunnrMainLayout,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvDelete,
      @NonNull EditText tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flRemoveButton = flRemoveButton;
    this.rlRacedateContainer = rlRacedateContainer;
    this.rlTrackedRunnrMainLayout = rlTrackedRunnrMainLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRacedayChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRacedayChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is this row's root. When attachToParent
    // is true the row is added afterwards by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_raceday_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRacedayChecklistBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. The break leaves the block with id
    // still set to the view that failed, and the return at the end of the block is the only way
    // out without an exception.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_remove_button;
      FrameLayout flRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveButton == null) {
        break missingId;
      }

      id = R.id.rl_racedate_container;
      RelativeLayout rlRacedateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRacedateContainer == null) {
        break missingId;
      }

      id = R.id.rl_tracked_runnr_main_layout;
      RelativeLayout rlTrackedRunnrMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackedRunnrMainLayout == null) {
        break missingId;
      }

      // This view comes from the root rather than a child search, so it has no id check. A root of
      // any other type fails this cast with ClassCastException before tv_delete and tv_title are
      // looked up.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowRacedayChecklistBinding((SwipeRevealLayout) rootView, cbSelect, flRemoveButton,
          rlRacedateContainer, rlTrackedRunnrMainLayout, swipeRevealLayout, tvDelete, tvTitle);
    }
    // If tv_delete is the first view absent, for example, id still holds R.id.tv_delete, and the
    // message ends with its full name, package:id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
