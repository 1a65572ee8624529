/*
 * Gives typed access to the views of the activity_raceday_checklist layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. A caller
 * that already has the tree can call bind directly. bind looks up all fourteen child ids before it
 * calls the private constructor, so an instance is never created with a view left unresolved.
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

public final class ActivityRacedayChecklistBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is private and reached only through getRoot, which returns
   * it as a RelativeLayout.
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
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already been checked for null there.
   */
  private ActivityRacedayChecklistBinding(@NonNull RelativeLayout rootView,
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
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActivityRacedayChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRacedayChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than parent.
    // parent still supplies the layout params, and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.activity_raceday_checklist, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRacedayChecklistBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched. After a break, it therefore names
    // the view that was not found.
    int id;
    // Every failed lookup leaves this labelled block through a break. The block's normal path ends
    // in return, so the code after it runs only on failure.
    missingId: {
      id = R.id.cb_select;
      // findChildViewById searches the views below rootView. The lookups run in a fixed order, so
      // if several ids are absent, only the first one in this sequence is reported.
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

      // The cast throws ClassCastException when rootView is not a RelativeLayout, for example when
      // bind receives the root of another layout.
      return new ActivityRacedayChecklistBinding((RelativeLayout) rootView, cbSelect, edtAdditem,
          ivAddicon, llToolbar, mainRlContainer, nestedscroll, rlIcon, rlItem, rlItemContainer,
          rvChecklist, tvAdditem, tvChecklisttitle, viewLine, viewSeparator);
    }
    // getResourceName turns the numeric id into its full name: the package, then :id/ and the
    // entry name, such as cb_select. The message therefore names the view as the layout names it.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view ends binding with a NullPointerException that carries this name, instead of
    // leaving a @NonNull field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
