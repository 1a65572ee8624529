/*
 * Wraps a row_raceday_selection row, holding its root, an icon, the icon's container and two text
 * views. inflate builds the tree and delegates to bind. bind treats the root itself as
 * cardViewNews, then looks up four children by id. The first missing child stops binding with an
 * exception that names it.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowRacedaySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field aliases the root, because bind assigns the same RelativeLayout here and to
   * rootView. This field and getRoot() therefore return one object.
   */
  @NonNull
  public final RelativeLayout cardViewNews;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvRaceselectionDescription;

  @NonNull
  public final TextView tvRaceselectionTitle;

  private RowRacedaySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardViewNews, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlIcon, @NonNull TextView tvRaceselectionDescription,
      @NonNull TextView tvRaceselectionTitle) {
    this.rootView = rootView;
    this.cardViewNews = cardViewNews;
    this.ivIcon = ivIcon;
    this.rlIcon = rlIcon;
    this.tvRaceselectionDescription = tvRaceselectionDescription;
    this.tvRaceselectionTitle = tvRaceselectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRacedaySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRacedaySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the row root itself is returned for bind. It is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_raceday_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRacedaySelectionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This view is taken from the root rather than a child search, so it has no id check. The
      // cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check.
      RelativeLayout cardViewNews = (RelativeLayout) rootView;

      // From here on, each lookup stops binding at the first null, with id naming the view that
      // failed.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_raceselection_description;
      TextView tvRaceselectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceselectionDescription == null) {
        break missingId;
      }

      id = R.id.tv_raceselection_title;
      TextView tvRaceselectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceselectionTitle == null) {
        break missingId;
      }

      return new RowRacedaySelectionBinding((RelativeLayout) rootView, cardViewNews, ivIcon, rlIcon,
          tvRaceselectionDescription, tvRaceselectionTitle);
    }
    // id is assigned before every break, so it always names the failed lookup here, for example
    // package:id/rl_icon when rl_icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
