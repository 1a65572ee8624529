/*
 * Binds one row_raceday_details row to fields for its nine child views: three images, a selector
 * container, four text views and a plain separator View. inflate builds the tree from the layout
 * and forwards it to bind. bind looks each child up in declaration order and either constructs the
 * holder or throws naming the first missing id. Every field is set once in the constructor and
 * never reassigned, so a holder stays tied to the row it was bound from.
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

public final class RowRacedayDetailsBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot; it comes either from inflate or from
   * a caller using bind directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRaceCalendar;

  @NonNull
  public final ImageView ivRaceRightarrow;

  @NonNull
  public final ImageView ivRaceTime;

  @NonNull
  public final RelativeLayout rlSelectorMain;

  @NonNull
  public final TextView tvRaceDate;

  @NonNull
  public final TextView tvRaceTime;

  @NonNull
  public final TextView tvRaceTitle;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * Because this field is typed as View, any view class under view_separator satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private RowRacedayDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRaceCalendar, @NonNull ImageView ivRaceRightarrow,
      @NonNull ImageView ivRaceTime, @NonNull RelativeLayout rlSelectorMain,
      @NonNull TextView tvRaceDate, @NonNull TextView tvRaceTime, @NonNull TextView tvRaceTitle,
      @NonNull TextView tvTitleDesc, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivRaceCalendar = ivRaceCalendar;
    this.ivRaceRightarrow = ivRaceRightarrow;
    this.ivRaceTime = ivRaceTime;
    this.rlSelectorMain = rlSelectorMain;
    this.tvRaceDate = tvRaceDate;
    this.tvRaceTime = tvRaceTime;
    this.tvRaceTitle = tvRaceTitle;
    this.tvTitleDesc = tvTitleDesc;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRacedayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRacedayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this row's own root comes back, which bind needs. Attaching
    // happens afterwards only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.row_raceday_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRacedayDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The nine lookups run in field order, and the first null breaks out with id still set to that
    // view's resource id. The views after it are never searched.
    missingId: {
      id = R.id.iv_race_calendar;
      ImageView ivRaceCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceCalendar == null) {
        break missingId;
      }

      id = R.id.iv_race_rightarrow;
      ImageView ivRaceRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceRightarrow == null) {
        break missingId;
      }

      id = R.id.iv_race_time;
      ImageView ivRaceTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceTime == null) {
        break missingId;
      }

      id = R.id.rl_selector_main;
      RelativeLayout rlSelectorMain = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorMain == null) {
        break missingId;
      }

      id = R.id.tv_race_date;
      TextView tvRaceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceDate == null) {
        break missingId;
      }

      id = R.id.tv_race_time;
      TextView tvRaceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceTime == null) {
        break missingId;
      }

      id = R.id.tv_race_title;
      TextView tvRaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. It runs only after all nine children
      // are found, so a missing child is reported before a wrong root type.
      return new RowRacedayDetailsBinding((RelativeLayout) rootView, ivRaceCalendar, ivRaceRightarrow,
          ivRaceTime, rlSelectorMain, tvRaceDate, tvRaceTime, tvRaceTitle, tvTitleDesc,
          viewSeparator);
    }
    // If only tv_race_time is absent, id still holds R.id.tv_race_time here, and the message ends
    // with its full name, package:id/tv_race_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
