/*
 * Holds the views of the fragment_sharebib_info_template layout, whose root RelativeLayout is
 * exposed both through getRoot and as activityLanding. inflate builds the tree detached, adds it
 * to the parent when asked, and passes it to bind. bind finds the rv_bib_template RecyclerView
 * below the root; if the list is missing, it throws an exception naming its id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSharebibInfoTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Landing Screen
   */
  @NonNull
  public final RelativeLayout activityLanding;

  /**
   * BibTemplate Rr
   */
  @NonNull
  public final RecyclerView rvBibTemplate;

  private FragmentSharebibInfoTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLanding, @NonNull RecyclerView rvBibTemplate) {
    this.rootView = rootView;
    this.activityLanding = activityLanding;
    this.rvBibTemplate = rvBibTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharebibInfoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharebibInfoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from the parent, while
    // addView below controls attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_sharebib_info_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharebibInfoTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a RelativeLayout throws
      // ClassCastException here and never reaches the missing-id message.
      RelativeLayout activityLanding = (RelativeLayout) rootView;

      id = R.id.rv_bib_template;
      RecyclerView rvBibTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvBibTemplate == null) {
        break missingId;
      }

      return new FragmentSharebibInfoTemplateBinding((RelativeLayout) rootView, activityLanding,
          rvBibTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
