/*
 * Binds the activity_raceday_checklist_view layout to fourteen typed, final view fields and a
 * RelativeLayout root. The ids and view types are exactly those of
 * ActivityRacedayChecklistBinding, so both layouts must contain every one of them. Only the
 * inflated layout differs. A tree inflated here goes straight to bind, which either returns a
 * fully populated instance or throws before any instance exists.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ActivityRacedayChecklistViewBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. Every public field is a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final EditText edtAdditem;

  @NonNull
  public final ImageView ivAddicon;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout mainRlContainer;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final LinearLayout rlItemContainer;

  @NonNull
  public final RecyclerView rvChecklist;

  @NonNull
  public final TextView tvAdditem;

  @NonNull
  public final TextView tvChecklisttitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSeparator;

  /**
   * The constructor only stores its arguments. All checks happen in bind, the sole caller.
   */
  private ActivityRacedayChecklistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull EditText edtAdditem, @NonNull ImageView ivAddicon,
      @NonNull LinearLayout llToolbar, @NonNull RelativeLayout mainRlContainer,
      @NonNull NestedScrollView nestedscroll, @NonNull RelativeLayout rlIcon,
      @NonNull LinearLayout rlItem, @NonNull LinearLayout rlItemContainer,
      @NonNull RecyclerView rvChecklist, @NonNull TextView tvAdditem,
      @NonNull TextView tvChecklisttitle, @NonNull View viewLine, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.edtAdditem = edtAdditem;
    this.ivAddicon = ivAddicon;
    this.llToolbar = llToolbar;
    this.mainRlContainer = mainRlContainer;
    this.nestedscroll = nestedscroll;
    this.rlIcon = rlIcon;
    this.rlItem = rlItem;
    this.rlItemContainer = rlItemContainer;
    this.rvChecklist = rvChecklist;
    this.tvAdditem = tvAdditem;
    this.tvChecklisttitle = tvChecklisttitle;
    this.viewLine = viewLine;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and attachToParent false, so the returned root has
   * no parent until the caller adds it.
   */
  @NonNull
  public static ActivityRacedayChecklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRacedayChecklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself. Attachment, when requested, happens in the
    // next step, so the value handed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.activity_raceday_checklist_view, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRacedayChecklistViewBinding bind(@NonNull View rootView) {
    // This variable is assigned before each search so that the failure path knows which id failed.
    int id;
    missingId: {
      id = R.id.cb_select;
      // findChildViewById is generic, so the result is cast to the local's declared type. A view
      // carrying this id but of another class makes the assignment throw ClassCastException rather
      // than return null.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.edt_additem;
      EditText edtAdditem = ViewBindings.findChildViewById(rootView, id);
      if (edtAdditem == null) {
        break missingId;
      }

      id = R.id.iv_addicon;
      ImageView ivAddicon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddicon == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.main_rl_container;
      RelativeLayout mainRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRlContainer == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_item;
      LinearLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      // The rl_ prefix does not match the type here: this lookup, like rl_item, is checked as a
      // LinearLayout, so the layout must declare it as one.
      id = R.id.rl_item_container;
      LinearLayout rlItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContainer == null) {
        break missingId;
      }

      id = R.id.rv_checklist;
      RecyclerView rvChecklist = ViewBindings.findChildViewById(rootView, id);
      if (rvChecklist == null) {
        break missingId;
      }

      id = R.id.tv_additem;
      TextView tvAdditem = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditem == null) {
        break missingId;
      }

      id = R.id.tv_checklisttitle;
      TextView tvChecklisttitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklisttitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so bind also fails with ClassCastException for a
      // root of another type.
      return new ActivityRacedayChecklistViewBinding((RelativeLayout) rootView, cbSelect,
          edtAdditem, ivAddicon, llToolbar, mainRlContainer, nestedscroll, rlIcon, rlItem,
          rlItemContainer, rvChecklist, tvAdditem, tvChecklisttitle, viewLine, viewSeparator);
    }
    // Reached only through a break. getResourceName yields the full resource name of the first
    // absent id, for instance one ending in :id/rv_checklist.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers handling a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
