/*
 * Wraps the include_quicklinks layout, whose root is a LinearLayout, so its heading, description,
 * image and inner RelativeLayout are reachable as final fields. The inflate overloads inflate the
 * layout and finish in bind, and bind also accepts a root inflated elsewhere. bind looks up each
 * child in a fixed order, throws on the first one absent, and uses the root itself for
 * llQuickLinks. As a result, llQuickLinks and getRoot refer to the same view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class IncludeQuicklinksBinding implements ViewBinding {
  /**
   * Shared with llQuickLinks, since bind passes the root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionQuickLinks;

  @NonNull
  public final TextView headingQuickLinks;

  @NonNull
  public final ImageView ivQuickLinks;

  @NonNull
  public final LinearLayout llQuickLinks;

  @NonNull
  public final RelativeLayout rlQuickLinks;

  private IncludeQuicklinksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionQuickLinks, @NonNull TextView headingQuickLinks,
      @NonNull ImageView ivQuickLinks, @NonNull LinearLayout llQuickLinks,
      @NonNull RelativeLayout rlQuickLinks) {
    this.rootView = rootView;
    this.descriptionQuickLinks = descriptionQuickLinks;
    this.headingQuickLinks = headingQuickLinks;
    this.ivQuickLinks = ivQuickLinks;
    this.llQuickLinks = llQuickLinks;
    this.rlQuickLinks = rlQuickLinks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuicklinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuicklinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. The root is added by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_quicklinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuicklinksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in the order below. If both heading_quick_links and rl_quick_links are absent,
    // the break happens at heading_quick_links and rl_quick_links is never looked up.
    missingId: {
      id = R.id.description_quick_links;
      TextView descriptionQuickLinks = ViewBindings.findChildViewById(rootView, id);
      if (descriptionQuickLinks == null) {
        break missingId;
      }

      id = R.id.heading_quick_links;
      TextView headingQuickLinks = ViewBindings.findChildViewById(rootView, id);
      if (headingQuickLinks == null) {
        break missingId;
      }

      id = R.id.iv_quick_links;
      ImageView ivQuickLinks = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickLinks == null) {
        break missingId;
      }

      // The root doubles as llQuickLinks, so no lookup is needed. A root that is not a
      // LinearLayout throws ClassCastException here, after the first three lookups have passed.
      LinearLayout llQuickLinks = (LinearLayout) rootView;

      id = R.id.rl_quick_links;
      RelativeLayout rlQuickLinks = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickLinks == null) {
        break missingId;
      }

      // Reaching here means all four child lookups succeeded.
      return new IncludeQuicklinksBinding((LinearLayout) rootView, descriptionQuickLinks,
          headingQuickLinks, ivQuickLinks, llQuickLinks, rlQuickLinks);
    }
    // Turns the id of the missing view into its resource name so the exception says which one was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
