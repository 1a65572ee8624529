/*
 * Binds the vr_fragment_run_selection_screen layout, whose three required children are all
 * included layouts, each exposed as its own binding rather than as a bare view. inflate builds the
 * tree and calls bind. bind looks up each include by id and binds it before constructing the
 * object. If an include is not found, it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrFragmentRunSelectionScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IncludePrSelectionModulesBinding incPrSelection;

    @NonNull
    public final IncludeVrSelectionModulesBinding incVrSelection;

    /**
     * Holds a ProgressBarBinding for an included layout rather than a ProgressBar widget, so any
     * widget inside is reached through this nested binding.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    private VrFragmentRunSelectionScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull IncludePrSelectionModulesBinding incPrSelection,
            @NonNull IncludeVrSelectionModulesBinding incVrSelection,
            @NonNull ProgressBarBinding progressBar) {
        this.rootView = rootView;
        this.incPrSelection = incPrSelection;
        this.incVrSelection = incVrSelection;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VrFragmentRunSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrFragmentRunSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false as the third argument, inflate returns the layout's own root for bind;
        // attaching happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.vr_fragment_run_selection_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrFragmentRunSelectionScreenBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up, so a failed lookup, which breaks out of the
        // labelled block, can be reported by name after it.
        int id;
        missingId: {
            id = R.id.inc_pr_selection;
            View incPrSelection = ViewBindings.findChildViewById(rootView, id);
            if (incPrSelection == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and may throw first,
            // naming an id inside that sub-layout.
            IncludePrSelectionModulesBinding binding_incPrSelection = IncludePrSelectionModulesBinding.bind(incPrSelection);

            id = R.id.inc_vr_selection;
            View incVrSelection = ViewBindings.findChildViewById(rootView, id);
            if (incVrSelection == null) {
                break missingId;
            }
            IncludeVrSelectionModulesBinding binding_incVrSelection = IncludeVrSelectionModulesBinding.bind(incVrSelection);

            id = R.id.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            // rootView is cast only after all three includes are found; a root of another type
            // raises ClassCastException here.
            return new VrFragmentRunSelectionScreenBinding((RelativeLayout) rootView,
                    binding_incPrSelection, binding_incVrSelection, binding_progressBar);
        }
        // Converts the failing id to its full resource name for the message; an id the resources
        // do not know makes this call itself throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
