/*
 * Binds the fragment_race_ambassadors layout, rooted at a RelativeLayout, to typed fields. One of
 * these fields is a nested CommonLayoutProgressBarBinding for an included layout. inflate produces
 * the root and passes it to bind. bind finds five required children by id, wraps the pro_bar child
 * in its own binding, and throws a NullPointerException naming the first id it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentRaceAmbassadorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built in bind by passing the view found under pro_bar to
   * CommonLayoutProgressBarBinding.bind.
   */
  @NonNull
  public final CommonLayoutProgressBarBinding proBar;

  @NonNull
  public final RelativeLayout rlNoRunner;

  /**
   * Like the other children, this is required: bind throws if no view with rv_tracked_runners
   * exists below the root.
   */
  @NonNull
  public final RecyclerView rvTrackedRunners;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoAmbassador;

  private FragmentRaceAmbassadorsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonLayoutProgressBarBinding proBar, @NonNull RelativeLayout rlNoRunner,
      @NonNull RecyclerView rvTrackedRunners, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvNoAmbassador) {
    this.rootView = rootView;
    this.proBar = proBar;
    this.rlNoRunner = rlNoRunner;
    this.rvTrackedRunners = rvTrackedRunners;
    this.swipeContainer = swipeContainer;
    this.tvNoAmbassador = tvNoAmbassador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaceAmbassadorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaceAmbassadorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_race_ambassadors, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceAmbassadorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pro_bar;
      // This result is kept as a plain View because it is handed to the nested binding rather than
      // stored directly.
      View proBar = ViewBindings.findChildViewById(rootView, id);
      if (proBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so it is done even if a later
      // lookup then fails.
      CommonLayoutProgressBarBinding binding_proBar = CommonLayoutProgressBarBinding.bind(proBar);

      id = R.id.rl_no_runner;
      RelativeLayout rlNoRunner = ViewBindings.findChildViewById(rootView, id);
      if (rlNoRunner == null) {
        break missingId;
      }

      id = R.id.rv_tracked_runners;
      RecyclerView rvTrackedRunners = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackedRunners == null) {
        break missingId;
      }

      // swipe_container is looked up independently of rv_tracked_runners, so each id must be
      // present on its own.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_ambassador;
      TextView tvNoAmbassador = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAmbassador == null) {
        break missingId;
      }

      // All five children have been found at this point, and the root is cast to RelativeLayout
      // for the private constructor.
      return new FragmentRaceAmbassadorsBinding((RelativeLayout) rootView, binding_proBar,
          rlNoRunner, rvTrackedRunners, swipeContainer, tvNoAmbassador);
    }
    // This line is reached only by a break, so id is the last id assigned, which is the one whose
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
