/*
 * Binds the view_tracking_progress_barv2 layout, whose root is a CardView, to typed fields for
 * that card, a progress bar and a text view. The inflate overloads build the layout and delegate
 * to bind. bind checks both children and throws an exception naming the first one that is absent.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ViewTrackingProgressBarv2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView cvBasicDetails;

  @NonNull
  public final ProgressBar progressberTracking;

  @NonNull
  public final TextView tvProgressText;

  private ViewTrackingProgressBarv2Binding(@NonNull CardView rootView,
      @NonNull CardView cvBasicDetails, @NonNull ProgressBar progressberTracking,
      @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.cvBasicDetails = cvBasicDetails;
    this.progressberTracking = progressberTracking;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingProgressBarv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingProgressBarv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so the parent passed here only shapes
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tracking_progress_barv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingProgressBarv2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup or null check is made for this field, so it can never be the id reported as
      // missing. A root that is not a CardView fails this cast before any child is searched.
      CardView cvBasicDetails = (CardView) rootView;

      ProgressBar progressberTracking = ViewBindings.findChildViewById(rootView, R.id.progressber_tracking);
      if (progressberTracking == null) {
        id = R.id.progressber_tracking;
        break missingId;
      }

      TextView tvProgressText = ViewBindings.findChildViewById(rootView, R.id.tv_progress_text);
      if (tvProgressText == null) {
        id = R.id.tv_progress_text;
        break missingId;
      }

      return new ViewTrackingProgressBarv2Binding((CardView) rootView, cvBasicDetails,
          progressberTracking, tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
