/*
 * Wraps an inflated fragment_split_details_main layout in an object that has one typed, final
 * field per required view, so callers can reach those views without doing their own lookups. Both
 * inflate overloads end in bind. bind searches the root's descendants for each of 29 ids in a
 * fixed order and stops at the first id it cannot find; if all are found, it hands every view to
 * the private constructor. The root must be a LinearLayout, and a binding is built only when every
 * view exists, so every public field is non-null once an instance is returned. The class holds no
 * state beyond these references, each set once.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSplitDetailsMainBinding implements ViewBinding {
  /**
   * The view returned by getRoot. It is the same object that bind received, cast to LinearLayout,
   * and it is kept private so it is exposed only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInspireBooth;

  @NonNull
  public final ImageView ivMotivationalMsgs;

  @NonNull
  public final ImageView ivShareBib;

  @NonNull
  public final ImageView ivShareResultsBottom;

  @NonNull
  public final ImageView ivSharesCertificateBottom;

  @NonNull
  public final ImageView ivSharesRunnerBottom;

  @NonNull
  public final LinearLayout llBottomShare;

  @NonNull
  public final LinearLayout llChartContainer;

  @NonNull
  public final LinearLayout llElapsedPaceContainer;

  @NonNull
  public final LinearLayout llInspiredBooth;

  @NonNull
  public final LinearLayout llMotivationalMsgs;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llParentContainer;

  @NonNull
  public final LinearLayout llShareBib;

  @NonNull
  public final LinearLayout llShareCertificate;

  @NonNull
  public final LinearLayout llShareResults;

  @NonNull
  public final LinearLayout llShareRunner;

  @NonNull
  public final LinearLayout llSplitDetails;

  @NonNull
  public final LinearLayout llTopProgressContainer;

  @NonNull
  public final RelativeLayout rlContainerSplits;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; its name
   * follows the layout id seperator_above as spelled.
   */
  @NonNull
  public final View seperatorAbove;

  @NonNull
  public final TextView textMotivationalMsgs;

  @NonNull
  public final TextView tvInspiredBooth;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TextView tvShareBib;

  @NonNull
  public final TextView tvShareCertificate;

  @NonNull
  public final TextView tvShareResults;

  @NonNull
  public final TextView tvShareRunner;

  /**
   * Typed as ViewFlipper, so its children can be switched directly with the ViewFlipper and
   * ViewAnimator methods such as showNext or setDisplayedChild.
   */
  @NonNull
  public final ViewFlipper viewFlipperSplits;

  /**
   * Private, so an instance can only come from bind or from the inflate overloads that call it; by
   * then bind has already checked every argument for null.
   */
  private FragmentSplitDetailsMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInspireBooth, @NonNull ImageView ivMotivationalMsgs,
      @NonNull ImageView ivShareBib, @NonNull ImageView ivShareResultsBottom,
      @NonNull ImageView ivSharesCertificateBottom, @NonNull ImageView ivSharesRunnerBottom,
      @NonNull LinearLayout llBottomShare, @NonNull LinearLayout llChartContainer,
      @NonNull LinearLayout llElapsedPaceContainer, @NonNull LinearLayout llInspiredBooth,
      @NonNull LinearLayout llMotivationalMsgs, @NonNull LinearLayout llName,
      @NonNull LinearLayout llParentContainer, @NonNull LinearLayout llShareBib,
      @NonNull LinearLayout llShareCertificate, @NonNull LinearLayout llShareResults,
      @NonNull LinearLayout llShareRunner, @NonNull LinearLayout llSplitDetails,
      @NonNull LinearLayout llTopProgressContainer, @NonNull RelativeLayout rlContainerSplits,
      @NonNull View seperatorAbove, @NonNull TextView textMotivationalMsgs,
      @NonNull TextView tvInspiredBooth, @NonNull TextView tvRunnerName,
      @NonNull TextView tvShareBib, @NonNull TextView tvShareCertificate,
      @NonNull TextView tvShareResults, @NonNull TextView tvShareRunner,
      @NonNull ViewFlipper viewFlipperSplits) {
    this.rootView = rootView;
    this.ivInspireBooth = ivInspireBooth;
    this.ivMotivationalMsgs = ivMotivationalMsgs;
    this.ivShareBib = ivShareBib;
    this.ivShareResultsBottom = ivShareResultsBottom;
    this.ivSharesCertificateBottom = ivSharesCertificateBottom;
    this.ivSharesRunnerBottom = ivSharesRunnerBottom;
    this.llBottomShare = llBottomShare;
    this.llChartContainer = llChartContainer;
    this.llElapsedPaceContainer = llElapsedPaceContainer;
    this.llInspiredBooth = llInspiredBooth;
    this.llMotivationalMsgs = llMotivationalMsgs;
    this.llName = llName;
    this.llParentContainer = llParentContainer;
    this.llShareBib = llShareBib;
    this.llShareCertificate = llShareCertificate;
    this.llShareResults = llShareResults;
    this.llShareRunner = llShareRunner;
    this.llSplitDetails = llSplitDetails;
    this.llTopProgressContainer = llTopProgressContainer;
    this.rlContainerSplits = rlContainerSplits;
    this.seperatorAbove = seperatorAbove;
    this.textMotivationalMsgs = textMotivationalMsgs;
    this.tvInspiredBooth = tvInspiredBooth;
    this.tvRunnerName = tvRunnerName;
    this.tvShareBib = tvShareBib;
    this.tvShareCertificate = tvShareCertificate;
    this.tvShareResults = tvShareResults;
    this.tvShareRunner = tvShareRunner;
    this.viewFlipperSplits = viewFlipperSplits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // that suit the parent's type, without adding the root; adding is then done by hand. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_split_details_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the
   * descendants of rootView but not rootView itself. Before each lookup the code stores that
   * lookup's id in id. A failed check breaks out of the labelled block, so id then names the view
   * that was absent. The first absent view ends the search, and the ids after it are never
   * checked.
   */
  @NonNull
  public static FragmentSplitDetailsMainBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labelled block lets each failed lookup jump to the error path below with a single break,
    // instead of nesting 29 conditions.
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent: the
      // earliest one in this sequence wins.
      id = R.id.iv_inspire_booth;
      ImageView ivInspireBooth = ViewBindings.findChildViewById(rootView, id);
      if (ivInspireBooth == null) {
        break missingId;
      }

      id = R.id.iv_motivational_msgs;
      ImageView ivMotivationalMsgs = ViewBindings.findChildViewById(rootView, id);
      if (ivMotivationalMsgs == null) {
        break missingId;
      }

      id = R.id.iv_share_bib;
      ImageView ivShareBib = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBib == null) {
        break missingId;
      }

      id = R.id.iv_share_results_bottom;
      ImageView ivShareResultsBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivShareResultsBottom == null) {
        break missingId;
      }

      id = R.id.iv_shares_certificate_bottom;
      ImageView ivSharesCertificateBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSharesCertificateBottom == null) {
        break missingId;
      }

      id = R.id.iv_shares_runner_bottom;
      ImageView ivSharesRunnerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSharesRunnerBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_share;
      LinearLayout llBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (llBottomShare == null) {
        break missingId;
      }

      id = R.id.ll_chart_container;
      LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartContainer == null) {
        break missingId;
      }

      id = R.id.ll_elapsed_pace_container;
      LinearLayout llElapsedPaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llElapsedPaceContainer == null) {
        break missingId;
      }

      id = R.id.ll_inspired_booth;
      LinearLayout llInspiredBooth = ViewBindings.findChildViewById(rootView, id);
      if (llInspiredBooth == null) {
        break missingId;
      }

      id = R.id.ll_motivational_msgs;
      LinearLayout llMotivationalMsgs = ViewBindings.findChildViewById(rootView, id);
      if (llMotivationalMsgs == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_parent_container;
      LinearLayout llParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llParentContainer == null) {
        break missingId;
      }

      id = R.id.ll_share_bib;
      LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
      if (llShareBib == null) {
        break missingId;
      }

      id = R.id.ll_share_certificate;
      LinearLayout llShareCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llShareCertificate == null) {
        break missingId;
      }

      id = R.id.ll_share_results;
      LinearLayout llShareResults = ViewBindings.findChildViewById(rootView, id);
      if (llShareResults == null) {
        break missingId;
      }

      id = R.id.ll_share_runner;
      LinearLayout llShareRunner = ViewBindings.findChildViewById(rootView, id);
      if (llShareRunner == null) {
        break missingId;
      }

      id = R.id.ll_split_details;
      LinearLayout llSplitDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSplitDetails == null) {
        break missingId;
      }

      id = R.id.ll_top_progress_container;
      LinearLayout llTopProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopProgressContainer == null) {
        break missingId;
      }

      id = R.id.rl_container_splits;
      RelativeLayout rlContainerSplits = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerSplits == null) {
        break missingId;
      }

      id = R.id.seperator_above;
      View seperatorAbove = ViewBindings.findChildViewById(rootView, id);
      if (seperatorAbove == null) {
        break missingId;
      }

      id = R.id.text_motivational_msgs;
      TextView textMotivationalMsgs = ViewBindings.findChildViewById(rootView, id);
      if (textMotivationalMsgs == null) {
        break missingId;
      }

      id = R.id.tv_inspired_booth;
      TextView tvInspiredBooth = ViewBindings.findChildViewById(rootView, id);
      if (tvInspiredBooth == null) {
        break missingId;
      }

      id = R.id.tv_runner_name;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.tv_share_bib;
      TextView tvShareBib = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBib == null) {
        break missingId;
      }

      id = R.id.tv_share_certificate;
      TextView tvShareCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCertificate == null) {
        break missingId;
      }

      id = R.id.tv_share_results;
      TextView tvShareResults = ViewBindings.findChildViewById(rootView, id);
      if (tvShareResults == null) {
        break missingId;
      }

      id = R.id.tv_share_runner;
      TextView tvShareRunner = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRunner == null) {
        break missingId;
      }

      id = R.id.view_flipper_splits;
      ViewFlipper viewFlipperSplits = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperSplits == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException, not the
      // error below, if the layout's root is not a LinearLayout.
      return new FragmentSplitDetailsMainBinding((LinearLayout) rootView, ivInspireBooth,
          ivMotivationalMsgs, ivShareBib, ivShareResultsBottom, ivSharesCertificateBottom,
          ivSharesRunnerBottom, llBottomShare, llChartContainer, llElapsedPaceContainer,
          llInspiredBooth, llMotivationalMsgs, llName, llParentContainer, llShareBib,
          llShareCertificate, llShareResults, llShareRunner, llSplitDetails,
          llTopProgressContainer, rlContainerSplits, seperatorAbove, textMotivationalMsgs,
          tvInspiredBooth, tvRunnerName, tvShareBib, tvShareCertificate, tvShareResults,
          tvShareRunner, viewFlipperSplits);
    }
    // Example: if the layout lacks only iv_shares_runner_bottom, the first five checks pass, id
    // holds R.id.iv_shares_runner_bottom, and getResourceName returns a name in package:id/entry
    // form. The message is then "Missing required view with ID: " followed by that name. If id is
    // not a known resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return promise, so callers see
    // the failure at bind or inflate time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
