/*
 * Gives typed access to every named view in the row_track_runner layout, whose root is a
 * SwipeRevealLayout. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves each child by id in a fixed order and passes them all through the private constructor
 * into final fields. Binding is all-or-nothing: the first id not found stops the lookups and
 * raises a NullPointerException naming that resource, so a returned instance never holds a null
 * view. The object keeps no other state and does nothing after construction.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brimeria.marathon2014.R;

/**
 * Instances are created only through bind, since the constructor is private; each field is
 * assigned once and points into the view tree of one inflated row.
 */
public final class RowTrackRunnerBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout flRemoveButton;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivRunnerEmoji;

  @NonNull
  public final ImageView ivVirtualrun;

  @NonNull
  public final LinearLayout llCharity;

  @NonNull
  public final LinearLayout llClub;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llito;

  @NonNull
  public final ProgressBar progressBarName;

  @NonNull
  public final RelativeLayout rlEmoji;

  @NonNull
  public final RelativeLayout rlNationality;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final RelativeLayout rlTrackedRunnrMainLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same instance as rootView
   * and can never be the missing view.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvBringTop;

  @NonNull
  public final TextView tvCharity;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderNationalitySeparator;

  @NonNull
  public final TextView tvIto;

  @NonNull
  public final TextView tvLastCrossed;

  @NonNull
  public final TextView tvLastCrossedTime;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvSeparator;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTitleCharity;

  @NonNull
  public final TextView tvTitleClub;

  @NonNull
  public final TextView tvTitleEvent;

  @NonNull
  public final TextView tvTitleIto;

  /**
   * viewEvent and viewFinish are typed as RelativeLayout, so bind needs the view_event and
   * view_finish ids to resolve to that class.
   */
  @NonNull
  public final RelativeLayout viewEvent;

  @NonNull
  public final RelativeLayout viewFinish;

  /**
   * Typed as plain View, so any view class under the view_separator id binds without a cast
   * failure.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Takes the root first and then the children in the same order as bind looks them up. The
   * arguments are stored as given, with no null checks, because bind has already rejected missing
   * views.
   */
  private RowTrackRunnerBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout flRemoveButton, @NonNull ImageView ivMap,
      @NonNull ImageView ivRunnerEmoji, @NonNull ImageView ivVirtualrun,
      @NonNull LinearLayout llCharity, @NonNull LinearLayout llClub, @NonNull LinearLayout llMap,
      @NonNull LinearLayout llito, @NonNull ProgressBar progressBarName,
      @NonNull RelativeLayout rlEmoji, @NonNull RelativeLayout rlNationality,
      @NonNull RelativeLayout rlSelector, @NonNull RelativeLayout rlTrackedRunnrMainLayout,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvBib,
      @NonNull TextView tvBringTop, @NonNull TextView tvCharity, @NonNull TextView tvClub,
      @NonNull TextView tvDelete, @NonNull TextView tvDivider, @NonNull TextView tvEvent,
      @NonNull TextView tvGender, @NonNull TextView tvGenderNationalitySeparator,
      @NonNull TextView tvIto, @NonNull TextView tvLastCrossed,
      @NonNull TextView tvLastCrossedTime, @NonNull TextView tvNationality,
      @NonNull TextView tvRunnerName, @NonNull TextView tvSeparator,
      @NonNull TextView tvShortName, @NonNull TextView tvTitleCharity,
      @NonNull TextView tvTitleClub, @NonNull TextView tvTitleEvent, @NonNull TextView tvTitleIto,
      @NonNull RelativeLayout viewEvent, @NonNull RelativeLayout viewFinish,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.flRemoveButton = flRemoveButton;
    this.ivMap = ivMap;
    this.ivRunnerEmoji = ivRunnerEmoji;
    this.ivVirtualrun = ivVirtualrun;
    this.llCharity = llCharity;
    this.llClub = llClub;
    this.llMap = llMap;
    this.llito = llito;
    this.progressBarName = progressBarName;
    this.rlEmoji = rlEmoji;
    this.rlNationality = rlNationality;
    this.rlSelector = rlSelector;
    this.rlTrackedRunnrMainLayout = rlTrackedRunnrMainLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvBib = tvBib;
    this.tvBringTop = tvBringTop;
    this.tvCharity = tvCharity;
    this.tvClub = tvClub;
    this.tvDelete = tvDelete;
    this.tvDivider = tvDivider;
    this.tvEvent = tvEvent;
    this.tvGender = tvGender;
    this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
    this.tvIto = tvIto;
    this.tvLastCrossed = tvLastCrossed;
    this.tvLastCrossedTime = tvLastCrossedTime;
    this.tvNationality = tvNationality;
    this.tvRunnerName = tvRunnerName;
    this.tvSeparator = tvSeparator;
    this.tvShortName = tvShortName;
    this.tvTitleCharity = tvTitleCharity;
    this.tvTitleClub = tvTitleClub;
    this.tvTitleEvent = tvTitleEvent;
    this.tvTitleIto = tvTitleIto;
    this.viewEvent = viewEvent;
    this.viewFinish = viewFinish;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRevealLayout, the same object held in
   * swipeRevealLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached row with no parent, so no container layout params are generated for the
   * root; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static RowTrackRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so inflate returns the row itself rather than the parent; a
    // non-null parent is still used to generate layout params for the root.
    View root = inflater.inflate(R.layout.row_track_runner, parent, false);
    // Attaching is done by hand after inflation, and attachToParent true with a null parent throws
    // NullPointerException at addView. The row is added before bind runs, so a failed bind still
    // leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the row as its own root whether or not it was attached, because inflate was called
    // with attach set to false.
    return bind(root);
  }

  /**
   * Looks up a fixed list of ids with ViewBindings.findChildViewById, which searches the root's
   * descendants rather than matching rootView itself. Each result is checked before the next
   * lookup, and id always holds the id currently being tried, so the labeled block exits with
   * exactly the one that failed.
   */
  @NonNull
  public static RowTrackRunnerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both fl_remove_button and tv_bib were
      // absent, only fl_remove_button would appear in the message.
      id = R.id.fl_remove_button;
      FrameLayout flRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveButton == null) {
        break missingId;
      }

      id = R.id.iv_map;
      // A view found under this id but of another class than the local variable's type fails with
      // ClassCastException at the assignment, not with the missing-view error below.
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_runner_emoji;
      ImageView ivRunnerEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRunnerEmoji == null) {
        break missingId;
      }

      id = R.id.iv_virtualrun;
      ImageView ivVirtualrun = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualrun == null) {
        break missingId;
      }

      id = R.id.llCharity;
      LinearLayout llCharity = ViewBindings.findChildViewById(rootView, id);
      if (llCharity == null) {
        break missingId;
      }

      id = R.id.llClub;
      LinearLayout llClub = ViewBindings.findChildViewById(rootView, id);
      if (llClub == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.llito;
      LinearLayout llito = ViewBindings.findChildViewById(rootView, id);
      if (llito == null) {
        break missingId;
      }

      id = R.id.progress_bar_name;
      ProgressBar progressBarName = ViewBindings.findChildViewById(rootView, id);
      if (progressBarName == null) {
        break missingId;
      }

      id = R.id.rl_emoji;
      RelativeLayout rlEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlEmoji == null) {
        break missingId;
      }

      id = R.id.rl_nationality;
      RelativeLayout rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }

      id = R.id.rl_selector;
      RelativeLayout rlSelector = ViewBindings.findChildViewById(rootView, id);
      if (rlSelector == null) {
        break missingId;
      }

      id = R.id.rl_tracked_runnr_main_layout;
      RelativeLayout rlTrackedRunnrMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackedRunnrMainLayout == null) {
        break missingId;
      }

      // The root itself is reused for this field instead of a lookup, which is why id is not
      // reassigned here. The cast throws ClassCastException if the layout root is not a
      // SwipeRevealLayout, before any of the text views are checked.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_bring_top;
      TextView tvBringTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBringTop == null) {
        break missingId;
      }

      id = R.id.tv_charity;
      TextView tvCharity = ViewBindings.findChildViewById(rootView, id);
      if (tvCharity == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_nationality_separator;
      TextView tvGenderNationalitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderNationalitySeparator == null) {
        break missingId;
      }

      id = R.id.tv_ito;
      TextView tvIto = ViewBindings.findChildViewById(rootView, id);
      if (tvIto == null) {
        break missingId;
      }

      id = R.id.tv_last_crossed;
      TextView tvLastCrossed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossed == null) {
        break missingId;
      }

      id = R.id.tv_last_crossed_time;
      TextView tvLastCrossedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCrossedTime == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_runner_name;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_title_charity;
      TextView tvTitleCharity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCharity == null) {
        break missingId;
      }

      id = R.id.tv_title_club;
      TextView tvTitleClub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClub == null) {
        break missingId;
      }

      id = R.id.tv_title_event;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      id = R.id.tv_title_ito;
      TextView tvTitleIto = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIto == null) {
        break missingId;
      }

      id = R.id.view_event;
      RelativeLayout viewEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewEvent == null) {
        break missingId;
      }

      id = R.id.view_finish;
      RelativeLayout viewFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewFinish == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id was found.
      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly: twenty TextViews sit
      // in one run, and swapping two of them would still compile while binding the wrong views.
      return new RowTrackRunnerBinding((SwipeRevealLayout) rootView, flRemoveButton, ivMap,
          ivRunnerEmoji, ivVirtualrun, llCharity, llClub, llMap, llito, progressBarName, rlEmoji,
          rlNationality, rlSelector, rlTrackedRunnrMainLayout, swipeRevealLayout, tvBib, tvBringTop,
          tvCharity, tvClub, tvDelete, tvDivider, tvEvent, tvGender, tvGenderNationalitySeparator,
          tvIto, tvLastCrossed, tvLastCrossedTime, tvNationality, tvRunnerName, tvSeparator,
          tvShortName, tvTitleCharity, tvTitleClub, tvTitleEvent, tvTitleIto, viewEvent, viewFinish,
          viewSeparator);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // the package:type/name form used in the message, and itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
