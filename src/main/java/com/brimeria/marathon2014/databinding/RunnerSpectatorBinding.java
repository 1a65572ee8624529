/*
 * Binds R.layout.runner_spectator, a LinearLayout root holding four ImageViews, three inner
 * LinearLayouts and a TextView. inflate builds the tree and passes its root to bind; bind resolves
 * the eight views by ID in a fixed order and builds the binding through the private constructor,
 * or throws a NullPointerException naming the first missing ID. Fields are final, so each binding
 * stays tied to one inflated tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RunnerSpectatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRunner;

  @NonNull
  public final ImageView ivSpectator;

  @NonNull
  public final ImageView ivrunnerbg;

  @NonNull
  public final ImageView ivspectbg;

  /**
   * Found by ID like the others, so it is a descendant and never the root itself, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llRunner;

  @NonNull
  public final LinearLayout llSpectator;

  @NonNull
  public final TextView textView;

  private RunnerSpectatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRunner,
      @NonNull ImageView ivSpectator, @NonNull ImageView ivrunnerbg, @NonNull ImageView ivspectbg,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llRunner,
      @NonNull LinearLayout llSpectator, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivRunner = ivRunner;
    this.ivSpectator = ivSpectator;
    this.ivrunnerbg = ivrunnerbg;
    this.ivspectbg = ivspectbg;
    this.linearLayout = linearLayout;
    this.llRunner = llRunner;
    this.llSpectator = llSpectator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the class bind casts it to.
    return rootView;
  }

  @NonNull
  public static RunnerSpectatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, so the view gets default
    // LayoutParams when later added without any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunnerSpectatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind sees this layout's root; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.runner_spectator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunnerSpectatorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID for the error below.
    int id;
    // Lookups run from ivRunner to textView; a break from any of them carries that ID to
    // getResourceName below.
    missingId: {
      id = R.id.ivRunner;
      ImageView ivRunner = ViewBindings.findChildViewById(rootView, id);
      if (ivRunner == null) {
        break missingId;
      }

      id = R.id.ivSpectator;
      ImageView ivSpectator = ViewBindings.findChildViewById(rootView, id);
      if (ivSpectator == null) {
        break missingId;
      }

      id = R.id.ivrunnerbg;
      ImageView ivrunnerbg = ViewBindings.findChildViewById(rootView, id);
      if (ivrunnerbg == null) {
        break missingId;
      }

      id = R.id.ivspectbg;
      ImageView ivspectbg = ViewBindings.findChildViewById(rootView, id);
      if (ivspectbg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llRunner;
      LinearLayout llRunner = ViewBindings.findChildViewById(rootView, id);
      if (llRunner == null) {
        break missingId;
      }

      id = R.id.llSpectator;
      LinearLayout llSpectator = ViewBindings.findChildViewById(rootView, id);
      if (llSpectator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight lookups
      // have passed.
      return new RunnerSpectatorBinding((LinearLayout) rootView, ivRunner, ivSpectator, ivrunnerbg,
          ivspectbg, linearLayout, llRunner, llSpectator, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
