/*
 * Exposes the four text views of the include_pr_transport_hub layout, rooted at a
 * ConstraintLayout, as final fields that are filled once. The inflate methods inflate the layout
 * and then call bind, and bind also serves roots inflated by other code. bind stops at the first
 * view it cannot find and throws, so a returned binding always has all four views.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludePrTransportHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvArrivalTimeValue;

  @NonNull
  public final TextView tvRecommendedTransportHub;

  @NonNull
  public final TextView tvRecommendedTransportHubValue;

  private IncludePrTransportHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvArrivalTimeValue,
      @NonNull TextView tvRecommendedTransportHub, @NonNull TextView tvRecommendedTransportHubValue) {
    this.rootView = rootView;
    this.tvArrivalTime = tvArrivalTime;
    this.tvArrivalTimeValue = tvArrivalTimeValue;
    this.tvRecommendedTransportHub = tvRecommendedTransportHub;
    this.tvRecommendedTransportHubValue = tvRecommendedTransportHubValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which callers place in their hierarchy when it was not
    // attached during inflation.
    return rootView;
  }

  @NonNull
  public static IncludePrTransportHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attach false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrTransportHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_pr_transport_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrTransportHubBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The four lookups run in the order below, and the first failure decides the error. For
    // example, if tv_arrival_time_value is absent, id still holds R.id.tv_arrival_time_value at
    // the break, and the two hub views are never looked up.
    missingId: {
      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time_value;
      TextView tvArrivalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_recommended_transport_hub;
      TextView tvRecommendedTransportHub = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTransportHub == null) {
        break missingId;
      }

      id = R.id.tv_recommended_transport_hub_value;
      TextView tvRecommendedTransportHubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTransportHubValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new IncludePrTransportHubBinding((ConstraintLayout) rootView, tvArrivalTime,
          tvArrivalTimeValue, tvRecommendedTransportHub, tvRecommendedTransportHubValue);
    }
    // Converts the id of the view that was not found into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
