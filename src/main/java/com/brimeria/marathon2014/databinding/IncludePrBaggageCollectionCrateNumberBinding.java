/*
 * Wraps the include_pr_baggage_collection_crate_number layout, a ConstraintLayout root with two
 * text views, in an object that holds direct references to both. Both inflate methods build the
 * tree and pass the root to bind, which also accepts a view inflated elsewhere. bind throws if
 * either text view is absent, so an instance always has both fields set.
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

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludePrBaggageCollectionCrateNumberBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBaggageCollection;

  @NonNull
  public final TextView tvBaggageCollectionValue;

  private IncludePrBaggageCollectionCrateNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBaggageCollection, @NonNull TextView tvBaggageCollectionValue) {
    this.rootView = rootView;
    this.tvBaggageCollection = tvBaggageCollection;
    this.tvBaggageCollectionValue = tvBaggageCollectionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrBaggageCollectionCrateNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrBaggageCollectionCrateNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached by the explicit addView below,
    // never by the inflater.
    View root = inflater.inflate(R.layout.include_pr_baggage_collection_crate_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrBaggageCollectionCrateNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Two lookups run in order, and id holds whichever is current, so a break carries the missing
    // id out of the block.
    missingId: {
      id = R.id.tv_baggage_collection;
      TextView tvBaggageCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggageCollection == null) {
        break missingId;
      }

      id = R.id.tv_baggage_collection_value;
      // Searches the views below rootView; a view with this id that is not a TextView throws
      // ClassCastException on assignment.
      TextView tvBaggageCollectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggageCollectionValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new IncludePrBaggageCollectionCrateNumberBinding((ConstraintLayout) rootView,
          tvBaggageCollection, tvBaggageCollectionValue);
    }
    // Example: if both text views are absent, only tv_baggage_collection is named, in a form like
    // <package>:id/tv_baggage_collection, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
