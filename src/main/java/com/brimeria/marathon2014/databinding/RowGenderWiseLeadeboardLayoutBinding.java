/*
 * Binds the row_gender_wise_leadeboard_layout layout: a LinearLayout row holding a title TextView
 * and a RecyclerView for a list. inflate creates the row and hands it to bind, which looks up the
 * list and then the title and stops at the first one missing. Callers read the two public fields
 * to set the title and attach an adapter to the list.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowGenderWiseLeadeboardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLeaderboardList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private RowGenderWiseLeadeboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLeaderboardList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLeaderboardList = rvLeaderboardList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGenderWiseLeadeboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGenderWiseLeadeboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attach stays false. addView then attaches
    // it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_gender_wise_leadeboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGenderWiseLeadeboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the title. If both are missing, only rv_leaderboard_list is
    // named in the exception.
    missingId: {
      id = R.id.rv_leaderboard_list;
      RecyclerView rvLeaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowGenderWiseLeadeboardLayoutBinding((LinearLayout) rootView, rvLeaderboardList,
          tvTitle);
    }
    // id holds whichever of the two IDs failed, and it is converted to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
