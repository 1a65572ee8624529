/*
 * Gives typed access to the category name text and the separator of one row in the leaderboard
 * category strip, with a LinearLayout as the root. The inflate overloads inflate
 * row_leaderboard_categories_horizontal_scroll_layout and pass the result to bind. bind checks the
 * two required children in order and throws if either is missing.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowLeaderboardCategoriesHorizontalScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLeaderboardHorizontalscrollCategoryName;

  @NonNull
  public final View viewSeparator;

  private RowLeaderboardCategoriesHorizontalScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLeaderboardHorizontalscrollCategoryName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.tvLeaderboardHorizontalscrollCategoryName = tvLeaderboardHorizontalscrollCategoryName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardCategoriesHorizontalScrollLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardCategoriesHorizontalScrollLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row root. When attachToParent is true,
    // the row is added to parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.row_leaderboard_categories_horizontal_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaderboardCategoriesHorizontalScrollLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The name text is checked first, so if both views are missing, the error names
      // tv_leaderboard_horizontalscroll_category_name rather than view_separator.
      id = R.id.tv_leaderboard_horizontalscroll_category_name;
      TextView tvLeaderboardHorizontalscrollCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardHorizontalscrollCategoryName == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new RowLeaderboardCategoriesHorizontalScrollLayoutBinding((LinearLayout) rootView,
          tvLeaderboardHorizontalscrollCategoryName, viewSeparator);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
