/*
 * Gives typed access to the fragment_raceday_details layout: inflate builds the tree and hands its
 * root to bind, which checks for the list, the title text and the separator by id before the
 * private constructor stores them. The root must be a RelativeLayout.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentRacedayDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRacedaydetails;

  @NonNull
  public final TextView tvMarathonnm;

  /**
   * Typed as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentRacedayDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRacedaydetails, @NonNull TextView tvMarathonnm,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.rvRacedaydetails = rvRacedaydetails;
    this.tvMarathonnm = tvMarathonnm;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRacedayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRacedayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; any attaching happens by hand so that bind
    // gets the new root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_raceday_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRacedayDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The views are checked in field order: if rv_racedaydetails is missing, id stays
    // R.id.rv_racedaydetails, the other two lookups never run, and that name goes into the
    // exception.
    missingId: {
      id = R.id.rv_racedaydetails;
      RecyclerView rvRacedaydetails = ViewBindings.findChildViewById(rootView, id);
      if (rvRacedaydetails == null) {
        break missingId;
      }

      id = R.id.tv_marathonnm;
      TextView tvMarathonnm = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathonnm == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout.
      return new FragmentRacedayDetailsBinding((RelativeLayout) rootView, rvRacedaydetails,
          tvMarathonnm, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
