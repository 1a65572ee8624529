/*
 * Binds the views of the fragment_make_sharebib_ layout, a LinearLayout root holding a toolbar, an
 * image, a title, a RelativeLayout and an included popup. Two of these children are included
 * layouts. For each of them, bind finds the container view by id, passes it to that layout's own
 * binding class and stores the nested binding, so callers reach those views through icToolbar and
 * rlInclude. Lookups run in a fixed order, and the first id not found is thrown by name before any
 * object is built.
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

public final class FragmentMakeSharebibBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; its root is the view found under ic_toolbar.
     */
    @NonNull
    public final ToolbarBinding icToolbar;

    @NonNull
    public final ImageView imvRacemap;

    @NonNull
    public final TextView pageTitle;

    /**
     * A nested binding whose root is the view found under rl_include; the popup's own views are
     * reached through it.
     */
    @NonNull
    public final MakeShareBibPopupBinding rlInclude;

    @NonNull
    public final RelativeLayout rlView;

    private FragmentMakeSharebibBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding icToolbar,
            @NonNull ImageView imvRacemap, @NonNull TextView pageTitle, @NonNull MakeShareBibPopupBinding rlInclude,
            @NonNull RelativeLayout rlView) {
        this.rootView = rootView;
        this.icToolbar = icToolbar;
        this.imvRacemap = imvRacemap;
        this.pageTitle = pageTitle;
        this.rlInclude = rlInclude;
        this.rlView = rlView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMakeSharebibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMakeSharebibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets parent-derived layout params
        // and is itself what bind receives; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_make_sharebib_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMakeSharebibBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ic_toolbar;
            // Looked up as a plain View because its type belongs to the included layout; the null
            // check still runs here, so a missing include is reported under ic_toolbar.
            View icToolbar = ViewBindings.findChildViewById(rootView, id);
            if (icToolbar == null) {
                break missingId;
            }
            // The nested bind runs before imv_racemap is searched, so whatever that call does with
            // the included layout happens before the remaining lookups.
            ToolbarBinding binding_icToolbar = ToolbarBinding.bind(icToolbar);

            id = R.id.imv_racemap;
            ImageView imvRacemap = ViewBindings.findChildViewById(rootView, id);
            if (imvRacemap == null) {
                break missingId;
            }

            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.rl_include;
            View rlInclude = ViewBindings.findChildViewById(rootView, id);
            if (rlInclude == null) {
                break missingId;
            }
            // Same pattern as the toolbar: the view found under rl_include becomes the root of a
            // MakeShareBibPopupBinding.
            MakeShareBibPopupBinding binding_rlInclude = MakeShareBibPopupBinding.bind(rlInclude);

            id = R.id.rl_view;
            RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
            if (rlView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, which throws a ClassCastException if the
            // layout's top-level view has another type.
            return new FragmentMakeSharebibBinding((LinearLayout) rootView, binding_icToolbar, imvRacemap, pageTitle,
                    binding_rlInclude, rlView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
