/*
 * Binds the tracking_view_runner_details layout: a ConstraintLayout root with a CardView, two
 * TextViews and a TrackingProgressBarV2. The inflate overloads only inflate and optionally attach,
 * then delegate to bind. bind resolves the four children by id and passes them to the private
 * constructor, which stores them in final fields. If a child is absent, bind throws a
 * NullPointerException naming its resource, so no binding exists with a null field.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.tracking_split_details.views.TrackingProgressBarV2;

public final class TrackingViewRunnerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBasicDetails;

  @NonNull
  public final TextView tvBib;

  @NonNull
  public final TextView tvRunnerName;

  @NonNull
  public final TrackingProgressBarV2 viewProgress;

  private TrackingViewRunnerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBasicDetails, @NonNull TextView tvBib, @NonNull TextView tvRunnerName,
      @NonNull TrackingProgressBarV2 viewProgress) {
    this.rootView = rootView;
    this.cvBasicDetails = cvBasicDetails;
    this.tvBib = tvBib;
    this.tvRunnerName = tvRunnerName;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingViewRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingViewRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets parent's layout params apply while still
    // returning the inflated root. The manual addView requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tracking_view_runner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingViewRunnerDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.cv_basic_details;
      CardView cvBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvBasicDetails == null) {
        break missingId;
      }

      id = R.id.tv_bib;
      TextView tvBib = ViewBindings.findChildViewById(rootView, id);
      if (tvBib == null) {
        break missingId;
      }

      id = R.id.tv_runner_name;
      TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerName == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // The view with this id must be a TrackingProgressBarV2; any other view type throws
      // ClassCastException on assignment instead of the missing-view error.
      TrackingProgressBarV2 viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TrackingViewRunnerDetailsBinding((ConstraintLayout) rootView, cvBasicDetails,
          tvBib, tvRunnerName, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
