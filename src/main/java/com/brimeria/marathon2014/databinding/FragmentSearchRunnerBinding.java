/*
 * Wraps the fragment_search_runner layout and exposes its twenty-nine children as typed final
 * fields, one of which is itself a nested binding. inflate inflates the layout and passes the new
 * view to bind. bind finds each child by id in a fixed order, turns the progress_bar child into a
 * NewLoadingLayoutBinding, and calls the private constructor only after every lookup succeeds. A
 * missing child stops construction with a NullPointerException that names that child's resource,
 * so a returned instance never holds a null field. getRoot returns the same root view that was
 * passed to bind.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;

public final class FragmentSearchRunnerBinding implements ViewBinding {

  /**
   * The view bind received, cast to RelativeLayout; getRoot hands back exactly this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is non-null because bind stops before construction whenever
   * a lookup returns null.
   */
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLoadMore;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAnimCross;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchTracking;

  @NonNull
  public final LinearLayout llActivitySplitDetails;

  @NonNull
  public final LinearLayout llMike;

  /**
   * Typed ImageView, not LinearLayout, matching the type bind assigns from the ll_mike_btn lookup,
   * so only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView llMikeBtn;

  /**
   * Holds a binding object rather than a view: bind wraps the found progress_bar view with
   * NewLoadingLayoutBinding.bind, so callers reach the included layout's views through this nested
   * binding.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RelativeLayout rlNoRunner;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Typed LinearLayout, as bind finds it under rl_typerunners1, despite the rl prefix used by the
   * RelativeLayout fields.
   */
  @NonNull
  public final LinearLayout rlTyperunners1;

  @NonNull
  public final RecyclerView rvSearchRunner;

  @NonNull
  public final RecyclerView rvTrackedRunners;

  @NonNull
  public final NestedScrollView scrollSearch;

  @NonNull
  public final Spinner spEventsList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayoutSplitDetailsDots;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNoRunners;

  @NonNull
  public final TextView tvNoRunners1;

  @NonNull
  public final TextView tvNoRunners2;

  @NonNull
  public final TextView tvPhyrunner;

  @NonNull
  public final TextView tvVirtualrunner;

  @NonNull
  public final ViewFlipper vfTracking;

  /**
   * Held as a plain View because bind looks it up only as View, so any view type with this id
   * satisfies the check and widget-specific calls need a cast.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ViewPager viewpagerSplitDetails;

  /**
   * Private so that bind is the only caller; the argument order follows the lookup order in bind,
   * with progressBar passed as the already-built nested binding.
   */
  private FragmentSearchRunnerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnLoadMore, @NonNull EditText etSearch, @NonNull ImageView ivAnimCross,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchTracking,
      @NonNull LinearLayout llActivitySplitDetails, @NonNull LinearLayout llMike,
      @NonNull ImageView llMikeBtn, @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull RelativeLayout rlMainLayout, @NonNull RelativeLayout rlNoRunner,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout rlTyperunners1,
      @NonNull RecyclerView rvSearchRunner, @NonNull RecyclerView rvTrackedRunners,
      @NonNull NestedScrollView scrollSearch, @NonNull Spinner spEventsList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabLayoutSplitDetailsDots,
      @NonNull TextView tvDone, @NonNull TextView tvNoRunners, @NonNull TextView tvNoRunners1,
      @NonNull TextView tvNoRunners2, @NonNull TextView tvPhyrunner,
      @NonNull TextView tvVirtualrunner, @NonNull ViewFlipper vfTracking,
      @NonNull View viewSeparator, @NonNull ViewPager viewpagerSplitDetails) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLoadMore = btnLoadMore;
    this.etSearch = etSearch;
    this.ivAnimCross = ivAnimCross;
    this.ivSearch = ivSearch;
    this.ivSearchTracking = ivSearchTracking;
    this.llActivitySplitDetails = llActivitySplitDetails;
    this.llMike = llMike;
    this.llMikeBtn = llMikeBtn;
    this.progressBar = progressBar;
    this.rlMainLayout = rlMainLayout;
    this.rlNoRunner = rlNoRunner;
    this.rlSearch = rlSearch;
    this.rlTyperunners1 = rlTyperunners1;
    this.rvSearchRunner = rvSearchRunner;
    this.rvTrackedRunners = rvTrackedRunners;
    this.scrollSearch = scrollSearch;
    this.spEventsList = spEventsList;
    this.swipeContainer = swipeContainer;
    this.tabLayoutSplitDetailsDots = tabLayoutSplitDetailsDots;
    this.tvDone = tvDone;
    this.tvNoRunners = tvNoRunners;
    this.tvNoRunners1 = tvNoRunners1;
    this.tvNoRunners2 = tvNoRunners2;
    this.tvPhyrunner = tvPhyrunner;
    this.tvVirtualrunner = tvVirtualrunner;
    this.vfTracking = vfTracking;
    this.viewSeparator = viewSeparator;
    this.viewpagerSplitDetails = viewpagerSplitDetails;
  }

  /**
   * Returns the root given to bind, not a fresh view, so repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root attributes have no container to produce layout params, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentSearchRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, because inflating with true would return
    // the parent rather than the layout's root, and bind must receive that root to cast it and
    // search beneath it.
    View root = inflater.inflate(R.layout.fragment_search_runner, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRunnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of checks decides which id is reported. For example, if btn_clear through ll_mike
    // are all found but ll_mike_btn is not, id still holds R.id.ll_mike_btn at the break, and the
    // thrown message ends with that id's resource name, whatever comes later in the list.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnLoadMore;
      Button btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_anim_cross;
      ImageView ivAnimCross = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCross == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_tracking;
      ImageView ivSearchTracking = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTracking == null) {
        break missingId;
      }

      id = R.id.ll_activity_split_details;
      LinearLayout llActivitySplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (llActivitySplitDetails == null) {
        break missingId;
      }

      id = R.id.ll_mike;
      LinearLayout llMike = ViewBindings.findChildViewById(rootView, id);
      if (llMike == null) {
        break missingId;
      }

      id = R.id.ll_mike_btn;
      ImageView llMikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (llMikeBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar is first found as a plain View and checked for null, so a missing include
      // reports progress_bar itself instead of reaching the nested bind with null.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from NewLoadingLayoutBinding.bind propagates out of this method before the
      // remaining children below are looked up.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_main_layout;
      RelativeLayout rlMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_noRunner;
      RelativeLayout rlNoRunner = ViewBindings.findChildViewById(rootView, id);
      if (rlNoRunner == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_typerunners1;
      LinearLayout rlTyperunners1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTyperunners1 == null) {
        break missingId;
      }

      id = R.id.rv_search_runner;
      RecyclerView rvSearchRunner = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchRunner == null) {
        break missingId;
      }

      id = R.id.rv_tracked_runners;
      RecyclerView rvTrackedRunners = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackedRunners == null) {
        break missingId;
      }

      id = R.id.scrollSearch;
      NestedScrollView scrollSearch = ViewBindings.findChildViewById(rootView, id);
      if (scrollSearch == null) {
        break missingId;
      }

      id = R.id.sp_events_list;
      Spinner spEventsList = ViewBindings.findChildViewById(rootView, id);
      if (spEventsList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_split_details_dots;
      TabLayout tabLayoutSplitDetailsDots = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSplitDetailsDots == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_no_runners;
      TextView tvNoRunners = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRunners == null) {
        break missingId;
      }

      id = R.id.tv_no_runners_1;
      TextView tvNoRunners1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRunners1 == null) {
        break missingId;
      }

      id = R.id.tv_no_runners_2;
      TextView tvNoRunners2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRunners2 == null) {
        break missingId;
      }

      id = R.id.tv_phyrunner;
      TextView tvPhyrunner = ViewBindings.findChildViewById(rootView, id);
      if (tvPhyrunner == null) {
        break missingId;
      }

      id = R.id.tv_virtualrunner;
      TextView tvVirtualrunner = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualrunner == null) {
        break missingId;
      }

      id = R.id.vf_tracking;
      ViewFlipper vfTracking = ViewBindings.findChildViewById(rootView, id);
      if (vfTracking == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Because the lookup asks only for View, the null check is the only requirement placed on
      // this child.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewpager_split_details;
      ViewPager viewpagerSplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSplitDetails == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentSearchRunnerBinding((RelativeLayout) rootView, btnClear, btnLoadMore,
          etSearch, ivAnimCross, ivSearch, ivSearchTracking, llActivitySplitDetails, llMike,
          llMikeBtn, binding_progressBar, rlMainLayout, rlNoRunner, rlSearch, rlTyperunners1,
          rvSearchRunner, rvTrackedRunners, scrollSearch, spEventsList, swipeContainer,
          tabLayoutSplitDetailsDots, tvDone, tvNoRunners, tvNoRunners1, tvNoRunners2, tvPhyrunner,
          tvVirtualrunner, vfTracking, viewSeparator, viewpagerSplitDetails);
    }
    // getResourceName converts the int id into its package:type/entry name, so the exception text
    // identifies the missing child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
