/*
 * Gives typed, null-checked access to the views of the layout_floating_widget layout. Callers get
 * an instance only through inflate or bind. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id, stops at the first absent
 * one with a NullPointerException that names it, and otherwise passes every view it found to the
 * private constructor. The resulting object holds final references into that single view tree, so
 * it describes only that tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Holds one final reference per view id in the layout, plus the root. None are null once bind
 * returns, because bind throws instead of building a partial binding.
 */
public final class LayoutFloatingWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that
   * relativeLayoutParent refers to, because bind uses the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView collapsedIv;

  @NonNull
  public final TextView lastCrossed;

  @NonNull
  public final TextView lastCrossedData;

  /**
   * layoutCollapsed and layoutExpanded are distinct containers of different types, a
   * RelativeLayout and a FrameLayout. The binding holds both at once and sets no visibility on
   * either.
   */
  @NonNull
  public final RelativeLayout layoutCollapsed;

  @NonNull
  public final FrameLayout layoutExpanded;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llLastcrossed;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBarFloating;

  @NonNull
  public final ProgressBar progressBarName;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through it also
   * affect what getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutParent;

  @NonNull
  public final RelativeLayout rlMainFloating;

  @NonNull
  public final RelativeLayout rlShortName;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvBibNew;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvEventNew;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNew;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShortName;

  /**
   * Private, so the only way to create an instance is through bind, after each argument has been
   * found in the tree. Each argument is stored unchanged in the field of the same name.
   */
  private LayoutFloatingWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView collapsedIv,
      @NonNull TextView lastCrossed, @NonNull TextView lastCrossedData,
      @NonNull RelativeLayout layoutCollapsed, @NonNull FrameLayout layoutExpanded,
      @NonNull LinearLayout llData, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llLastcrossed, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar progressBarFloating, @NonNull ProgressBar progressBarName,
      @NonNull RelativeLayout relativeLayoutParent, @NonNull RelativeLayout rlMainFloating,
      @NonNull RelativeLayout rlShortName, @NonNull TextView tvBib, @NonNull TextView tvBibNew,
      @NonNull TextView tvEvent, @NonNull TextView tvEventNew, @NonNull TextView tvGender,
      @NonNull TextView tvGenderNew, @NonNull TextView tvName, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.collapsedIv = collapsedIv;
    this.lastCrossed = lastCrossed;
    this.lastCrossedData = lastCrossedData;
    this.layoutCollapsed = layoutCollapsed;
    this.layoutExpanded = layoutExpanded;
    this.llData = llData;
    this.llFirstName = llFirstName;
    this.llLastcrossed = llLastcrossed;
    this.llProgress = llProgress;
    this.progressBarFloating = progressBarFloating;
    this.progressBarName = progressBarName;
    this.relativeLayoutParent = relativeLayoutParent;
    this.rlMainFloating = rlMainFloating;
    this.rlShortName = rlShortName;
    this.tvBib = tvBib;
    this.tvBibNew = tvBibNew;
    this.tvEvent = tvEvent;
    this.tvEventNew = tvEventNew;
    this.tvGender = tvGender;
    this.tvGenderNew = tvGenderNew;
    this.tvName = tvName;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's own root, not the
    // parent. Attachment is done by hand below, which keeps the value handed to bind the
    // RelativeLayout that bind expects.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.collapsed_iv;
      ImageView collapsedIv = ViewBindings.findChildViewById(rootView, id);
      if (collapsedIv == null) {
        break missingId;
      }

      id = R.id.last_crossed;
      TextView lastCrossed = ViewBindings.findChildViewById(rootView, id);
      if (lastCrossed == null) {
        break missingId;
      }

      id = R.id.last_crossed_data;
      TextView lastCrossedData = ViewBindings.findChildViewById(rootView, id);
      if (lastCrossedData == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed;
      RelativeLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      FrameLayout layoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_first_name;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.ll_lastcrossed;
      LinearLayout llLastcrossed = ViewBindings.findChildViewById(rootView, id);
      if (llLastcrossed == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar_floating;
      ProgressBar progressBarFloating = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFloating == null) {
        break missingId;
      }

      id = R.id.progress_bar_name;
      ProgressBar progressBarName = ViewBindings.findChildViewById(rootView, id);
      if (progressBarName == null) {
        break missingId;
      }

      // Uses the root directly instead of searching by id. If rootView is not a RelativeLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      RelativeLayout relativeLayoutParent = (RelativeLayout) rootView;

      id = R.id.rl_main_floating;
      RelativeLayout rlMainFloating = ViewBindings.findChildViewById(rootView, id);
      if (rlMainFloating == null) {
        break missingId;
      }

      id = R.id.rl_short_name;
      RelativeLayout rlShortName = ViewBindings.findChildViewById(rootView, id);
      if (rlShortName == null) {
        break missingId;
      }

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_bib_new;
      TextView tvBibNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBibNew == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_event_new;
      TextView tvEventNew = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNew == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_new;
      TextView tvGenderNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderNew == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is passed twice, once as
      // rootView and once as relativeLayoutParent.
      return new LayoutFloatingWidgetBinding((RelativeLayout) rootView, buttonClose, collapsedIv,
          lastCrossed, lastCrossedData, layoutCollapsed, layoutExpanded, llData, llFirstName,
          llLastcrossed, llProgress, progressBarFloating, progressBarName, relativeLayoutParent,
          rlMainFloating, rlShortName, tvBib, tvBibNew, tvEvent, tvEventNew, tvGender, tvGenderNew,
          tvName, tvShortName);
    }
    // Only reached through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller can ever hold a binding with a missing view. The message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
