/*
 * Gives typed, non-null access to the views of the fragment_weather_deails layout so callers need
 * no repeated id lookups. Control runs from either inflate overload into bind, which looks up each
 * required view under the root by its R.id value in a fixed order. Only when all are found does
 * bind pass them to the private constructor. The resulting object just holds final references, so
 * getRoot and the public fields can be read any number of times afterwards. The progress_bar entry
 * is stored as a NewLoadingLayoutBinding built from that view rather than as the view itself.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * All references are final and assigned once in the constructor; callers read the views and change
 * them directly, and the binding keeps no other state.
 */
public final class FragmentWeatherDeailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the View given to bind; private so it is reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field from here on is final and non-null: bind throws before construction if
   * any of them is absent, so callers may use them without null checks.
   */
  @NonNull
  public final ImageView ivHumidityIcon;

  @NonNull
  public final ImageView ivSunriseIcon;

  @NonNull
  public final ImageView ivSunseticon;

  @NonNull
  public final ImageView ivWindIcon;

  @NonNull
  public final LinearLayout linearWeather;

  @NonNull
  public final RelativeLayout mainRlContainer;

  /**
   * Holds a NewLoadingLayoutBinding built from the view with id progress_bar rather than the view
   * itself, so callers reach that part of the screen through this nested object.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlSelectorHumidity;

  @NonNull
  public final RelativeLayout rlSelectorlostwind;

  @NonNull
  public final RelativeLayout rlSelectorsunrise;

  @NonNull
  public final RelativeLayout rlSelectorsunset;

  @NonNull
  public final RelativeLayout rlSelectorweather;

  @NonNull
  public final RelativeLayout rlSubSelectorhumidity;

  @NonNull
  public final RelativeLayout rlSubSelectorsunrise;

  @NonNull
  public final RelativeLayout rlSubSelectorsunset;

  @NonNull
  public final RelativeLayout rlSubSelectorweather;

  @NonNull
  public final RelativeLayout rlSubSelectorwind;

  @NonNull
  public final RelativeLayout rlWeathercontainer;

  @NonNull
  public final RecyclerView rvWeatherview;

  @NonNull
  public final RelativeLayout shape;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityPercent;

  @NonNull
  public final TextView tvMarathonnm;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMiniTemp;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunrisetime;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvSunsettime;

  @NonNull
  public final TextView tvWeatherDate;

  @NonNull
  public final TextView tvWeatherDay;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindinInkm;

  @NonNull
  public final TextView weatherLocation;

  @NonNull
  public final ScrollView weatherScroll;

  /**
   * Private so that bind is the only path to an instance, which ties every instance to a completed
   * lookup of all required views. The argument order must match the call at the end of bind: many
   * parameters share a type, so a swap would still compile but put views in the wrong fields.
   */
  private FragmentWeatherDeailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHumidityIcon, @NonNull ImageView ivSunriseIcon,
      @NonNull ImageView ivSunseticon, @NonNull ImageView ivWindIcon,
      @NonNull LinearLayout linearWeather, @NonNull RelativeLayout mainRlContainer,
      @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull RelativeLayout rlSelectorHumidity, @NonNull RelativeLayout rlSelectorlostwind,
      @NonNull RelativeLayout rlSelectorsunrise, @NonNull RelativeLayout rlSelectorsunset,
      @NonNull RelativeLayout rlSelectorweather,
      @NonNull RelativeLayout rlSubSelectorhumidity,
      @NonNull RelativeLayout rlSubSelectorsunrise, @NonNull RelativeLayout rlSubSelectorsunset,
      @NonNull RelativeLayout rlSubSelectorweather, @NonNull RelativeLayout rlSubSelectorwind,
      @NonNull RelativeLayout rlWeathercontainer, @NonNull RecyclerView rvWeatherview,
      @NonNull RelativeLayout shape, @NonNull TextView tvHumidity,
      @NonNull TextView tvHumidityPercent, @NonNull TextView tvMarathonnm,
      @NonNull TextView tvMaxTemp, @NonNull TextView tvMiniTemp, @NonNull TextView tvSunrise,
      @NonNull TextView tvSunrisetime, @NonNull TextView tvSunset, @NonNull TextView tvSunsettime,
      @NonNull TextView tvWeatherDate, @NonNull TextView tvWeatherDay, @NonNull TextView tvWind,
      @NonNull TextView tvWindinInkm, @NonNull TextView weatherLocation,
      @NonNull ScrollView weatherScroll) {
    this.rootView = rootView;
    this.ivHumidityIcon = ivHumidityIcon;
    this.ivSunriseIcon = ivSunriseIcon;
    this.ivSunseticon = ivSunseticon;
    this.ivWindIcon = ivWindIcon;
    this.linearWeather = linearWeather;
    this.mainRlContainer = mainRlContainer;
    this.progressBar = progressBar;
    this.rlSelectorHumidity = rlSelectorHumidity;
    this.rlSelectorlostwind = rlSelectorlostwind;
    this.rlSelectorsunrise = rlSelectorsunrise;
    this.rlSelectorsunset = rlSelectorsunset;
    this.rlSelectorweather = rlSelectorweather;
    this.rlSubSelectorhumidity = rlSubSelectorhumidity;
    this.rlSubSelectorsunrise = rlSubSelectorsunrise;
    this.rlSubSelectorsunset = rlSubSelectorsunset;
    this.rlSubSelectorweather = rlSubSelectorweather;
    this.rlSubSelectorwind = rlSubSelectorwind;
    this.rlWeathercontainer = rlWeathercontainer;
    this.rvWeatherview = rvWeatherview;
    this.shape = shape;
    this.tvHumidity = tvHumidity;
    this.tvHumidityPercent = tvHumidityPercent;
    this.tvMarathonnm = tvMarathonnm;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMiniTemp = tvMiniTemp;
    this.tvSunrise = tvSunrise;
    this.tvSunrisetime = tvSunrisetime;
    this.tvSunset = tvSunset;
    this.tvSunsettime = tvSunsettime;
    this.tvWeatherDate = tvWeatherDate;
    this.tvWeatherDay = tvWeatherDay;
    this.tvWind = tvWind;
    this.tvWindinInkm = tvWindinInkm;
    this.weatherLocation = weatherLocation;
    this.weatherScroll = weatherScroll;
  }

  /**
   * Satisfies ViewBinding with the layout's root, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML produce no layout params;
   * the caller attaches the returned root itself.
   */
  @NonNull
  public static FragmentWeatherDeailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so LayoutInflater returns the layout's own root, not
   * parent. bind must receive that root, since it casts it to RelativeLayout and searches below
   * it. A given parent still supplies layout params, and attachment is then done by hand below.
   */
  @NonNull
  public static FragmentWeatherDeailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_deails, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDeailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // If several views are absent, the message names only the earliest in this sequence. For
      // example, with both tv_wind and shape missing, shape is reported because it is checked
      // first.
      id = R.id.iv_humidity_icon;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when the id is absent, which is what drives each break below.
      ImageView ivHumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidityIcon == null) {
        break missingId;
      }

      id = R.id.iv_sunrise_icon;
      ImageView ivSunriseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSunriseIcon == null) {
        break missingId;
      }

      id = R.id.iv_sunseticon;
      ImageView ivSunseticon = ViewBindings.findChildViewById(rootView, id);
      if (ivSunseticon == null) {
        break missingId;
      }

      id = R.id.iv_wind_icon;
      ImageView ivWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWindIcon == null) {
        break missingId;
      }

      id = R.id.linear_weather;
      LinearLayout linearWeather = ViewBindings.findChildViewById(rootView, id);
      if (linearWeather == null) {
        break missingId;
      }

      id = R.id.main_rl_container;
      RelativeLayout mainRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRlContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed as plain View because it is only handed to NewLoadingLayoutBinding.bind, which
      // builds the nested binding kept in the progressBar field.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, before the
      // remaining lookups run.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_selector_humidity;
      RelativeLayout rlSelectorHumidity = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorHumidity == null) {
        break missingId;
      }

      id = R.id.rl_selectorlostwind;
      RelativeLayout rlSelectorlostwind = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorlostwind == null) {
        break missingId;
      }

      id = R.id.rl_selectorsunrise;
      RelativeLayout rlSelectorsunrise = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorsunrise == null) {
        break missingId;
      }

      id = R.id.rl_selectorsunset;
      RelativeLayout rlSelectorsunset = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorsunset == null) {
        break missingId;
      }

      id = R.id.rl_selectorweather;
      RelativeLayout rlSelectorweather = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorweather == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorhumidity;
      RelativeLayout rlSubSelectorhumidity = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorhumidity == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorsunrise;
      RelativeLayout rlSubSelectorsunrise = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorsunrise == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorsunset;
      RelativeLayout rlSubSelectorsunset = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorsunset == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorweather;
      RelativeLayout rlSubSelectorweather = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorweather == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorwind;
      RelativeLayout rlSubSelectorwind = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorwind == null) {
        break missingId;
      }

      id = R.id.rl_weathercontainer;
      RelativeLayout rlWeathercontainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWeathercontainer == null) {
        break missingId;
      }

      id = R.id.rv_weatherview;
      RecyclerView rvWeatherview = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherview == null) {
        break missingId;
      }

      id = R.id.shape;
      RelativeLayout shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_percent;
      TextView tvHumidityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityPercent == null) {
        break missingId;
      }

      id = R.id.tv_marathonnm;
      TextView tvMarathonnm = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathonnm == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_mini_temp;
      TextView tvMiniTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTemp == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunrisetime;
      TextView tvSunrisetime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrisetime == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_sunsettime;
      TextView tvSunsettime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsettime == null) {
        break missingId;
      }

      id = R.id.tv_weather_date;
      TextView tvWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDate == null) {
        break missingId;
      }

      id = R.id.tv_weather_day;
      TextView tvWeatherDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDay == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_windin_inkm;
      TextView tvWindinInkm = ViewBindings.findChildViewById(rootView, id);
      if (tvWindinInkm == null) {
        break missingId;
      }

      id = R.id.weather_location;
      TextView weatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (weatherLocation == null) {
        break missingId;
      }

      id = R.id.weather_scroll;
      ScrollView weatherScroll = ViewBindings.findChildViewById(rootView, id);
      if (weatherScroll == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // RelativeLayout; a root of another type would throw ClassCastException here even after all
      // lookups passed.
      return new FragmentWeatherDeailsBinding((RelativeLayout) rootView, ivHumidityIcon,
          ivSunriseIcon, ivSunseticon, ivWindIcon, linearWeather, mainRlContainer,
          binding_progressBar, rlSelectorHumidity, rlSelectorlostwind, rlSelectorsunrise,
          rlSelectorsunset, rlSelectorweather, rlSubSelectorhumidity, rlSubSelectorsunrise,
          rlSubSelectorsunset, rlSubSelectorweather, rlSubSelectorwind, rlWeathercontainer,
          rvWeatherview, shape, tvHumidity, tvHumidityPercent, tvMarathonnm, tvMaxTemp, tvMiniTemp,
          tvSunrise, tvSunrisetime, tvSunset, tvSunsettime, tvWeatherDate, tvWeatherDay, tvWind,
          tvWindinInkm, weatherLocation, weatherScroll);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable name of
    // the form package:id/entry, so a missing R.id.shape yields a name ending in :id/shape rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout must therefore contain every id looked up above; removing one from the XML makes
    // every bind of it fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
