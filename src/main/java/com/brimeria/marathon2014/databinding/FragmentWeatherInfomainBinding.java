/*
 * Binds the fragment_weather_infomain layout to typed fields. Either inflate overload produces the
 * root view and hands it to bind, which looks up every required child by id and stops at the first
 * one missing. When all are found, bind builds the instance through the private constructor. The
 * object then only holds final references, read through getRoot and the public fields, and the
 * progress_bar child is kept as a nested NewLoadingLayoutBinding instead of a raw view.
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

/**
 * Each instance exists only after bind found all its views, so none of its fields is null; it
 * keeps no state beyond these references.
 */
public final class FragmentWeatherInfomainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconweather;

  @NonNull
  public final ImageView ivLostfound;

  @NonNull
  public final ImageView ivLostfoundIcon;

  @NonNull
  public final ImageView ivRaceRightarrow;

  @NonNull
  public final RelativeLayout mainRlContainer;

  /**
   * Nested binding made from the progress_bar view, not the view itself; callers reach that part
   * of the screen through it.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlSelectorlostfound;

  @NonNull
  public final RelativeLayout rlSelectorweather;

  @NonNull
  public final RelativeLayout rlSubSelectorlostfound;

  @NonNull
  public final RelativeLayout rlSubSelectorweather;

  @NonNull
  public final TextView tvChecklisttitle;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvLostfoundTitle;

  @NonNull
  public final TextView tvTitleEvent;

  @NonNull
  public final TextView tvWeatherDay;

  @NonNull
  public final TextView tvWeatherTitle;

  @NonNull
  public final TextView tvWeathertsubtitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries view_separator in the layout
   * without a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Argument order must match the single call in bind. Adjacent parameters of one type, such as
   * the four ImageViews, would compile if swapped yet end up in the wrong fields.
   */
  private FragmentWeatherInfomainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconweather, @NonNull ImageView ivLostfound,
      @NonNull ImageView ivLostfoundIcon, @NonNull ImageView ivRaceRightarrow,
      @NonNull RelativeLayout mainRlContainer, @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull RelativeLayout rlSelectorlostfound, @NonNull RelativeLayout rlSelectorweather,
      @NonNull RelativeLayout rlSubSelectorlostfound,
      @NonNull RelativeLayout rlSubSelectorweather, @NonNull TextView tvChecklisttitle,
      @NonNull TextView tvEventDate, @NonNull TextView tvLostfoundTitle,
      @NonNull TextView tvTitleEvent, @NonNull TextView tvWeatherDay,
      @NonNull TextView tvWeatherTitle, @NonNull TextView tvWeathertsubtitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivIconweather = ivIconweather;
    this.ivLostfound = ivLostfound;
    this.ivLostfoundIcon = ivLostfoundIcon;
    this.ivRaceRightarrow = ivRaceRightarrow;
    this.mainRlContainer = mainRlContainer;
    this.progressBar = progressBar;
    this.rlSelectorlostfound = rlSelectorlostfound;
    this.rlSelectorweather = rlSelectorweather;
    this.rlSubSelectorlostfound = rlSubSelectorlostfound;
    this.rlSubSelectorweather = rlSubSelectorweather;
    this.tvChecklisttitle = tvChecklisttitle;
    this.tvEventDate = tvEventDate;
    this.tvLostfoundTitle = tvLostfoundTitle;
    this.tvTitleEvent = tvTitleEvent;
    this.tvWeatherDay = tvWeatherDay;
    this.tvWeatherTitle = tvWeatherTitle;
    this.tvWeathertsubtitle = tvWeathertsubtitle;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the root passed to bind, already narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML yield no layout params
   * until the caller places the view itself.
   */
  @NonNull
  public static FragmentWeatherInfomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so inflate returns the layout root that bind expects, while a
   * non-null parent still shapes its layout params. A true attachToParent with a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static FragmentWeatherInfomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_infomain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherInfomainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order of checks sets which id is reported when several are absent. With both tv_event_date
      // and view_separator missing, the message names tv_event_date, which is checked earlier.
      id = R.id.iv_iconweather;
      ImageView ivIconweather = ViewBindings.findChildViewById(rootView, id);
      if (ivIconweather == null) {
        break missingId;
      }

      id = R.id.iv_lostfound;
      ImageView ivLostfound = ViewBindings.findChildViewById(rootView, id);
      if (ivLostfound == null) {
        break missingId;
      }

      id = R.id.iv_lostfound_icon;
      ImageView ivLostfoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLostfoundIcon == null) {
        break missingId;
      }

      id = R.id.iv_race_rightarrow;
      ImageView ivRaceRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceRightarrow == null) {
        break missingId;
      }

      id = R.id.main_rl_container;
      RelativeLayout mainRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRlContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as plain View and handed to NewLoadingLayoutBinding.bind; any exception that call
      // throws leaves this method before the later lookups run.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_selectorlostfound;
      RelativeLayout rlSelectorlostfound = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorlostfound == null) {
        break missingId;
      }

      id = R.id.rl_selectorweather;
      RelativeLayout rlSelectorweather = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorweather == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorlostfound;
      RelativeLayout rlSubSelectorlostfound = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorlostfound == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorweather;
      RelativeLayout rlSubSelectorweather = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorweather == null) {
        break missingId;
      }

      id = R.id.tv_checklisttitle;
      TextView tvChecklisttitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklisttitle == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_lostfound_title;
      TextView tvLostfoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLostfoundTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_event;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      id = R.id.tv_weather_day;
      TextView tvWeatherDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDay == null) {
        break missingId;
      }

      id = R.id.tv_weather_title;
      TextView tvWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTitle == null) {
        break missingId;
      }

      id = R.id.tv_weathertsubtitle;
      TextView tvWeathertsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeathertsubtitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException even though all lookups passed.
      return new FragmentWeatherInfomainBinding((RelativeLayout) rootView, ivIconweather, ivLostfound,
          ivLostfoundIcon, ivRaceRightarrow, mainRlContainer, binding_progressBar,
          rlSelectorlostfound, rlSelectorweather, rlSubSelectorlostfound, rlSubSelectorweather,
          tvChecklisttitle, tvEventDate, tvLostfoundTitle, tvTitleEvent, tvWeatherDay,
          tvWeatherTitle, tvWeathertsubtitle, viewSeparator);
    }
    // getResourceName gives a name like package:id/tv_weather_day for the stored id, so the
    // exception names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout must therefore contain every id looked up above; dropping one from the XML makes
    // each bind of it fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
