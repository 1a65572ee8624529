/*
 * Gives typed access to the fragment_raceday_selection_details layout, whose root is a
 * ViewFlipper. inflate creates the tree and calls bind, which looks up the direction button, the
 * map image, the list and the name text by id. bind then reuses the root itself as the flipper
 * field before calling the private constructor.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentRacedaySelectionDetailsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button btnRacegetdirection;

  @NonNull
  public final ImageView imvRacemap;

  @NonNull
  public final RecyclerView rvRaceseelction;

  @NonNull
  public final TextView tvMarathonNm;

  /**
   * Holds the same object as rootView: bind assigns the root here rather than searching for it, so
   * flipping through this field and through getRoot() acts on one view.
   */
  @NonNull
  public final ViewFlipper viewFlipperAbout;

  private FragmentRacedaySelectionDetailsBinding(@NonNull ViewFlipper rootView,
      @NonNull Button btnRacegetdirection, @NonNull ImageView imvRacemap,
      @NonNull RecyclerView rvRaceseelction, @NonNull TextView tvMarathonNm,
      @NonNull ViewFlipper viewFlipperAbout) {
    this.rootView = rootView;
    this.btnRacegetdirection = btnRacegetdirection;
    this.imvRacemap = imvRacemap;
    this.rvRaceseelction = rvRaceseelction;
    this.tvMarathonNm = tvMarathonNm;
    this.viewFlipperAbout = viewFlipperAbout;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRacedaySelectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRacedaySelectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the flipper rather than parent; parent only
    // feeds layout params, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_raceday_selection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRacedaySelectionDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the four child lookups can break out; the flipper is never searched for, so a missing
    // child is the only way to reach the message below.
    missingId: {
      id = R.id.btn_racegetdirection;
      Button btnRacegetdirection = ViewBindings.findChildViewById(rootView, id);
      if (btnRacegetdirection == null) {
        break missingId;
      }

      id = R.id.imv_racemap;
      ImageView imvRacemap = ViewBindings.findChildViewById(rootView, id);
      if (imvRacemap == null) {
        break missingId;
      }

      id = R.id.rv_raceseelction;
      RecyclerView rvRaceseelction = ViewBindings.findChildViewById(rootView, id);
      if (rvRaceseelction == null) {
        break missingId;
      }

      id = R.id.tv_marathon_nm;
      TextView tvMarathonNm = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathonNm == null) {
        break missingId;
      }

      // The flipper is the root, which the child lookups do not cover, so it is cast directly; a
      // root that is not a ViewFlipper throws ClassCastException here instead of the missing-view
      // error.
      ViewFlipper viewFlipperAbout = (ViewFlipper) rootView;

      return new FragmentRacedaySelectionDetailsBinding((ViewFlipper) rootView,
          btnRacegetdirection, imvRacemap, rvRaceseelction, tvMarathonNm, viewFlipperAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
