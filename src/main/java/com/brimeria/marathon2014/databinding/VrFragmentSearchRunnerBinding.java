/*
 * Holds typed references to the children of the vr_fragment_search_runner layout, whose root is a
 * RelativeLayout, so callers reach each child without their own findViewById calls. Both inflate
 * overloads end in bind, which looks up all eighteen required ids in a fixed order and wraps the
 * progress_bar view in a NewLoadingLayoutBinding. An instance exists only when every id resolves;
 * otherwise bind throws and names the first id it could not find. Every field is final and set
 * once by the private constructor, so an instance stays tied to the one view tree it was bound to.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrFragmentSearchRunnerBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; typed as RelativeLayout
   * because bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final LinearLayout clubb;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAnimCross;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchTracking;

  /**
   * Holds a nested binding rather than a view, built in bind from the view found under
   * progress_bar; reach that layout's children through this object.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlNoRunner;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final ImageView runnerToggle;

  @NonNull
  public final RecyclerView rvSearchRunner;

  @NonNull
  public final RecyclerView rvTrackedRunners;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNoRunners;

  @NonNull
  public final TextView tvNoRunners1;

  @NonNull
  public final TextView tvNoRunners2;

  @NonNull
  public final ViewFlipper vfTracking;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private VrFragmentSearchRunnerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull LinearLayout clubb, @NonNull EditText etSearch, @NonNull ImageView ivAnimCross,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchTracking,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlNoRunner,
      @NonNull RelativeLayout rlSearch, @NonNull ImageView runnerToggle,
      @NonNull RecyclerView rvSearchRunner, @NonNull RecyclerView rvTrackedRunners,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvDone,
      @NonNull TextView tvNoRunners, @NonNull TextView tvNoRunners1, @NonNull TextView tvNoRunners2,
      @NonNull ViewFlipper vfTracking) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.clubb = clubb;
    this.etSearch = etSearch;
    this.ivAnimCross = ivAnimCross;
    this.ivSearch = ivSearch;
    this.ivSearchTracking = ivSearchTracking;
    this.progressBar = progressBar;
    this.rlNoRunner = rlNoRunner;
    this.rlSearch = rlSearch;
    this.runnerToggle = runnerToggle;
    this.rvSearchRunner = rvSearchRunner;
    this.rvTrackedRunners = rvTrackedRunners;
    this.swipeContainer = swipeContainer;
    this.tvDone = tvDone;
    this.tvNoRunners = tvNoRunners;
    this.tvNoRunners1 = tvNoRunners1;
    this.tvNoRunners2 = tvNoRunners2;
    this.vfTracking = vfTracking;
  }

  /**
   * Returns the same root view that was handed to bind, either directly or through inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place it in a hierarchy.
   */
  @NonNull
  public static VrFragmentSearchRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static VrFragmentSearchRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root; with true the inflater would return
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.vr_fragment_search_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Leaves the labelled block at the first null lookup, with id still holding the id that failed.
   * For example, if both et_search and tv_done are absent, the checks stop at et_search and the
   * message names it, so tv_done is never reached.
   */
  @NonNull
  public static VrFragmentSearchRunnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break is the only way to reach the throw below; a full pass returns from inside the block.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.clubb;
      LinearLayout clubb = ViewBindings.findChildViewById(rootView, id);
      if (clubb == null) {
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

      id = R.id.progress_bar;
      // Looked up as a plain View because the field stores a nested binding, and the null check
      // has to happen before that binding is built.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs the nested binding's own bind before any later id here is checked, so a failure
      // inside it surfaces first.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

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

      id = R.id.runner_toggle;
      ImageView runnerToggle = ViewBindings.findChildViewById(rootView, id);
      if (runnerToggle == null) {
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

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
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

      id = R.id.vf_tracking;
      ViewFlipper vfTracking = ViewBindings.findChildViewById(rootView, id);
      if (vfTracking == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another class raises
      // ClassCastException here.
      return new VrFragmentSearchRunnerBinding((RelativeLayout) rootView, btnClear, clubb, etSearch,
          ivAnimCross, ivSearch, ivSearchTracking, binding_progressBar, rlNoRunner, rlSearch,
          runnerToggle, rvSearchRunner, rvTrackedRunners, swipeContainer, tvDone, tvNoRunners,
          tvNoRunners1, tvNoRunners2, vfTracking);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
