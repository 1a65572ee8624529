/*
 * Gives typed access to the six child views of the row_hotspot_titles_item layout, so callers do
 * not need repeated id lookups. Both inflate overloads inflate the layout and then call bind. A
 * view inflated elsewhere can also be passed straight to bind. bind looks up each child id in a
 * fixed order and either builds the immutable holder or throws, naming the first id it could not
 * find. getRoot returns the FrameLayout root, which is the view a caller adds to a container.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowHotspotTitlesItemBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardViewMain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final SwitchCompat switchTitle;

  @NonNull
  public final TextView title;

  private RowHotspotTitlesItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cardViewMain, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull View separator,
      @NonNull SwitchCompat switchTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardViewMain = cardViewMain;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.separator = separator;
    this.switchTitle = switchTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHotspotTitlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHotspotTitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from the
    // parent without adding the view. The attach is done separately afterwards, so root is always
    // the row itself and not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.row_hotspot_titles_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent true with a null parent ends in a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHotspotTitlesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view. For
      // example, if iv_icon is absent, card_view_main resolves, id becomes R.id.iv_icon, that
      // lookup returns null, and the message names iv_icon.
      id = R.id.card_view_main;
      RelativeLayout cardViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switch_title;
      SwitchCompat switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new RowHotspotTitlesItemBinding((FrameLayout) rootView, cardViewMain, ivIcon,
          llContainer, separator, switchTitle, title);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
