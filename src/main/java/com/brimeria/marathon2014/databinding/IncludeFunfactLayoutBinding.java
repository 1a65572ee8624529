/*
 * Holds typed references to the views of the include_funfact_layout layout: a LinearLayout root, a
 * heading and a description text, a RelativeLayout and a SwitchCompat. Inflating goes through
 * inflate, which builds the tree and delegates to bind. A view inflated elsewhere goes straight to
 * bind. bind checks each child in order and throws on the first absent one, so a returned instance
 * always has all its fields filled.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludeFunfactLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view; llFunfacts is the same object, cast from the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionFunFact;

  @NonNull
  public final TextView headingFunFact;

  @NonNull
  public final LinearLayout llFunfacts;

  @NonNull
  public final RelativeLayout rlFunfacts;

  @NonNull
  public final SwitchCompat switchFunfact;

  private IncludeFunfactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionFunFact, @NonNull TextView headingFunFact,
      @NonNull LinearLayout llFunfacts, @NonNull RelativeLayout rlFunfacts,
      @NonNull SwitchCompat switchFunfact) {
    this.rootView = rootView;
    this.descriptionFunFact = descriptionFunFact;
    this.headingFunFact = headingFunFact;
    this.llFunfacts = llFunfacts;
    this.rlFunfacts = rlFunfacts;
    this.switchFunfact = switchFunfact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFunfactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFunfactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; the explicit addView below is
    // the single place where attaching happens.
    View root = inflater.inflate(R.layout.include_funfact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFunfactLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookup order is description_fun_fact, heading_fun_fact, rl_funfacts, switch_funfact, and id
    // always holds the one being checked, so a break carries the missing id out of the block.
    missingId: {
      id = R.id.description_fun_fact;
      TextView descriptionFunFact = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFunFact == null) {
        break missingId;
      }

      id = R.id.heading_fun_fact;
      TextView headingFunFact = ViewBindings.findChildViewById(rootView, id);
      if (headingFunFact == null) {
        break missingId;
      }

      // The root itself has this id, so it is cast rather than searched; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llFunfacts = (LinearLayout) rootView;

      id = R.id.rl_funfacts;
      RelativeLayout rlFunfacts = ViewBindings.findChildViewById(rootView, id);
      if (rlFunfacts == null) {
        break missingId;
      }

      id = R.id.switch_funfact;
      // A view with this id that is not a SwitchCompat fails with ClassCastException on this
      // assignment rather than taking the missing-view path.
      SwitchCompat switchFunfact = ViewBindings.findChildViewById(rootView, id);
      if (switchFunfact == null) {
        break missingId;
      }

      return new IncludeFunfactLayoutBinding((LinearLayout) rootView, descriptionFunFact,
          headingFunFact, llFunfacts, rlFunfacts, switchFunfact);
    }
    // Example: if rl_funfacts and switch_funfact are both absent, the message names rl_funfacts,
    // in a form like <package>:id/rl_funfacts, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
