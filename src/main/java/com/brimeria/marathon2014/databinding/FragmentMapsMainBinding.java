/*
 * Binds the three required children of the fragment_maps_main layout, an events Spinner, a
 * RelativeLayout and a ViewFlipper, under a RelativeLayout root. inflate hands the root to bind,
 * which searches for the children in that order. bind stops at the first absent child and throws
 * with its resource name; otherwise it returns a binding whose fields are all non-null.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentMapsMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Spinner mapsEventsList;

    /**
     * A child found by id and separate from the root, even though both are RelativeLayouts;
     * getRoot() returns the outer one.
     */
    @NonNull
    public final RelativeLayout rlMainLayout;

    @NonNull
    public final ViewFlipper viewFlipperMap;

    private FragmentMapsMainBinding(@NonNull RelativeLayout rootView, @NonNull Spinner mapsEventsList,
            @NonNull RelativeLayout rlMainLayout, @NonNull ViewFlipper viewFlipperMap) {
        this.rootView = rootView;
        this.mapsEventsList = mapsEventsList;
        this.rlMainLayout = rlMainLayout;
        this.viewFlipperMap = viewFlipperMap;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root keeps parent-derived layout
        // params and is itself the view passed to bind.
        View root = inflater.inflate(R.layout.fragment_maps_main, parent, false);
        // A caller passing true must supply a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapsMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If maps_events_list is found but rl_main_layout is not, id remains R.id.rl_main_layout,
        // view_flipper_map is never searched, and the message names rl_main_layout.
        missingId: {
            id = R.id.maps_events_list;
            Spinner mapsEventsList = ViewBindings.findChildViewById(rootView, id);
            if (mapsEventsList == null) {
                break missingId;
            }

            id = R.id.rl_main_layout;
            RelativeLayout rlMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlMainLayout == null) {
                break missingId;
            }

            id = R.id.view_flipper_map;
            ViewFlipper viewFlipperMap = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipperMap == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a RelativeLayout, after all three
            // lookups have succeeded.
            return new FragmentMapsMainBinding((RelativeLayout) rootView, mapsEventsList, rlMainLayout,
                    viewFlipperMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
