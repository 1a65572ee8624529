/*
 * Binds the runner graph-and-splits layout: a LinearLayout root containing a nested LinearLayout,
 * a TabLayout and a SplitsNonSwipeableViewPager. Either inflate overload produces the root and
 * calls bind. bind looks up the three children in order and throws NullPointerException naming the
 * first id it cannot find. The result exposes the children as public final fields and the root
 * through getRoot.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.tracking_split_details.views.SplitsNonSwipeableViewPager;

public final class FragmentTrackingRunnerGraphAndSplitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout runnergraphMain;

  @NonNull
  public final TabLayout tabLayoutGraphNSplit;

  /**
   * The view under viewpager_graph_n_splits must be a SplitsNonSwipeableViewPager; a plain
   * ViewPager there fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final SplitsNonSwipeableViewPager viewpagerGraphNSplits;

  private FragmentTrackingRunnerGraphAndSplitsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout runnergraphMain, @NonNull TabLayout tabLayoutGraphNSplit,
      @NonNull SplitsNonSwipeableViewPager viewpagerGraphNSplits) {
    this.rootView = rootView;
    this.runnergraphMain = runnergraphMain;
    this.tabLayoutGraphNSplit = tabLayoutGraphNSplit;
    this.viewpagerGraphNSplits = viewpagerGraphNSplits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingRunnerGraphAndSplitsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphAndSplitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of parent, keeping the cast in bind
    // valid; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tracking_runner_graph_and_splits, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingRunnerGraphAndSplitsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.runnergraph_main;
      LinearLayout runnergraphMain = ViewBindings.findChildViewById(rootView, id);
      if (runnergraphMain == null) {
        break missingId;
      }

      id = R.id.tab_layout_graph_n_split;
      TabLayout tabLayoutGraphNSplit = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutGraphNSplit == null) {
        break missingId;
      }

      id = R.id.viewpager_graph_n_splits;
      SplitsNonSwipeableViewPager viewpagerGraphNSplits = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerGraphNSplits == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentTrackingRunnerGraphAndSplitsBinding((LinearLayout) rootView,
          runnergraphMain, tabLayoutGraphNSplit, viewpagerGraphNSplits);
    }
    // id is the one whose lookup failed; for example, with only the tab layout missing, it is
    // R.id.tab_layout_graph_n_split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
