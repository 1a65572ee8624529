/*
 * Finds the eight child views of the medal layout by id under a LinearLayout root and keeps them
 * in public final fields. Both inflate overloads inflate without attaching, add the view to the
 * parent only on request, and then call bind. bind looks up each id in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so a returned instance never has a
 * null field.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Bindings includes:
 * - cardView
 * - etBibNumber
 * - ivClose
 * - llMedalScreenshot
 * - llShareBib
 * - tvDownload
 * - tvGoToApp
 * - tvName
 */
public final class VrMedalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView etBibNumber;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llMedalScreenshot;

    @NonNull
    public final LinearLayout llShareBib;

    @NonNull
    public final Button tvDownload;

    @NonNull
    public final TextView tvGoToApp;

    @NonNull
    public final TextView tvName;

    /**
     * Only reached from bind after all eight lookups have returned non-null views.
     */
    private VrMedalBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView etBibNumber, @NonNull ImageView ivClose,
            @NonNull LinearLayout llMedalScreenshot, @NonNull LinearLayout llShareBib,
            @NonNull Button tvDownload, @NonNull TextView tvGoToApp, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.etBibNumber = etBibNumber;
        this.ivClose = ivClose;
        this.llMedalScreenshot = llMedalScreenshot;
        this.llShareBib = llShareBib;
        this.tvDownload = tvDownload;
        this.tvGoToApp = tvGoToApp;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false, so the view is inflated without layout
     * parameters from a parent and is not added anywhere.
     */
    @NonNull
    public static VrMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view separately, so root is always the
        // inflated view itself; this needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.vr_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the descendants of rootView. The order of the checks decides
     * which id is reported: if both card_view and tv_name are absent, the message names card_view.
     */
    @NonNull
    public static VrMedalBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.et_bib_number;
            ImageView etBibNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBibNumber == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_medal_screenshot;
            LinearLayout llMedalScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (llMedalScreenshot == null) {
                break missingId;
            }

            id = R.id.ll_share_bib;
            LinearLayout llShareBib = ViewBindings.findChildViewById(rootView, id);
            if (llShareBib == null) {
                break missingId;
            }

            id = R.id.tv_download;
            Button tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_go_to_app;
            TextView tvGoToApp = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToApp == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // children were found.
            return new VrMedalBinding((LinearLayout) rootView, cardView, etBibNumber, ivClose,
                    llMedalScreenshot, llShareBib, tvDownload, tvGoToApp, tvName);
        }
        // getResourceName gives the full package:type/entry name, which makes the missing id
        // readable in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
