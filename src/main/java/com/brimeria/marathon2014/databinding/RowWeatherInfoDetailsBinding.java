/*
 * Binds the row layout R.layout.row_weather_info_details under a RelativeLayout root: one inner
 * RelativeLayout, two TextViews, an ImageView and two plain views. inflate inflates without
 * attaching, adds the root to the parent only on request, and passes it to bind. bind finds each
 * view by ID among the root's descendants and either returns a complete binding or throws a
 * NullPointerException naming the first absent ID.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowWeatherInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final TextView tvWeatherTime;

  /**
   * Must be an ImageView in the layout; any other class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView viewSeparator;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without failing the
   * cast in bind.
   */
  @NonNull
  public final View viewlineAfter;

  @NonNull
  public final View viewlineBefore;

  private RowWeatherInfoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relMain, @NonNull TextView tvWeatherTemp,
      @NonNull TextView tvWeatherTime, @NonNull ImageView viewSeparator,
      @NonNull View viewlineAfter, @NonNull View viewlineBefore) {
    this.rootView = rootView;
    this.relMain = relMain;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherTime = tvWeatherTime;
    this.viewSeparator = viewSeparator;
    this.viewlineAfter = viewlineAfter;
    this.viewlineBefore = viewlineBefore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeatherInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeatherInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the returned root is the row and
    // not the parent.
    View root = inflater.inflate(R.layout.row_weather_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeatherInfoDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID for the error below.
    int id;
    // IDs are checked from rel_main to viewlineBefore; if tv_weather_time and viewlineAfter are
    // both missing, the error names tv_weather_time.
    missingId: {
      id = R.id.rel_main;
      RelativeLayout relMain = ViewBindings.findChildViewById(rootView, id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_time;
      TextView tvWeatherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTime == null) {
        break missingId;
      }

      id = R.id.view_separator;
      ImageView viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewlineAfter;
      View viewlineAfter = ViewBindings.findChildViewById(rootView, id);
      if (viewlineAfter == null) {
        break missingId;
      }

      id = R.id.viewlineBefore;
      View viewlineBefore = ViewBindings.findChildViewById(rootView, id);
      if (viewlineBefore == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class surfaces only once all six views are
      // found.
      return new RowWeatherInfoDetailsBinding((RelativeLayout) rootView, relMain, tvWeatherTemp,
          tvWeatherTime, viewSeparator, viewlineAfter, viewlineBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
