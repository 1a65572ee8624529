/*
 * Binds the tracking runner-details layout, rooted in a LinearLayout, to an icon, a nationality
 * RelativeLayout, nine TextViews and a plain View, all held in final non-null fields. inflate
 * produces the view tree and hands it to bind, and bind can also be called on an existing tree.
 * bind walks twelve ids in a fixed order and throws on the first whose view is absent, so a
 * binding exists only when every child was found.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * fixed there.
 */
public final class VrViewTrackingRunnerDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gpsIcon;

    @NonNull
    public final RelativeLayout rlNationality;

    @NonNull
    public final TextView tvBib;

    @NonNull
    public final TextView tvEvent;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderNationalitySeparator;

    @NonNull
    public final TextView tvNationality;

    @NonNull
    public final TextView tvNotRunnerVr;

    @NonNull
    public final TextView tvRunnerName;

    @NonNull
    public final TextView tvShortName;

    @NonNull
    public final TextView tvTitleEvent;

    /**
     * Typed as a plain View, so the layout may use any view class for this id without breaking the
     * binding.
     */
    @NonNull
    public final View viewSeparator;

    private VrViewTrackingRunnerDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gpsIcon, @NonNull RelativeLayout rlNationality, @NonNull TextView tvBib,
            @NonNull TextView tvEvent, @NonNull TextView tvGender,
            @NonNull TextView tvGenderNationalitySeparator, @NonNull TextView tvNationality,
            @NonNull TextView tvNotRunnerVr, @NonNull TextView tvRunnerName,
            @NonNull TextView tvShortName, @NonNull TextView tvTitleEvent,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.gpsIcon = gpsIcon;
        this.rlNationality = rlNationality;
        this.tvBib = tvBib;
        this.tvEvent = tvEvent;
        this.tvGender = tvGender;
        this.tvGenderNationalitySeparator = tvGenderNationalitySeparator;
        this.tvNationality = tvNationality;
        this.tvNotRunnerVr = tvNotRunnerVr;
        this.tvRunnerName = tvRunnerName;
        this.tvShortName = tvShortName;
        this.tvTitleEvent = tvTitleEvent;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VrViewTrackingRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrViewTrackingRunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so it returns the inflated
        // root rather than the parent. A given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.vr_view_tracking_runner_details, parent, false);
        // Setting attachToParent to true with a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrViewTrackingRunnerDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Leaving this block by any break means a lookup failed. id still holds that lookup's id,
        // because each assignment to id comes before its lookup.
        missingId: {
            // With tv_bib and view_separator both missing, the message names tv_bib, the earlier
            // of the two in this order.
            id = R.id.gps_icon;
            ImageView gpsIcon = ViewBindings.findChildViewById(rootView, id);
            if (gpsIcon == null) {
                break missingId;
            }

            id = R.id.rl_nationality;
            // A match of the wrong class, such as a LinearLayout with id rl_nationality, throws
            // ClassCastException at this assignment rather than reaching the missing-view path.
            RelativeLayout rlNationality = ViewBindings.findChildViewById(rootView, id);
            if (rlNationality == null) {
                break missingId;
            }

            id = R.id.tv_bib;
            TextView tvBib = ViewBindings.findChildViewById(rootView, id);
            if (tvBib == null) {
                break missingId;
            }

            id = R.id.tv_event;
            TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_gender_nationality_separator;
            TextView tvGenderNationalitySeparator = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderNationalitySeparator == null) {
                break missingId;
            }

            id = R.id.tv_nationality;
            TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
            if (tvNationality == null) {
                break missingId;
            }

            id = R.id.tv_not_runner_vr;
            TextView tvNotRunnerVr = ViewBindings.findChildViewById(rootView, id);
            if (tvNotRunnerVr == null) {
                break missingId;
            }

            id = R.id.tv_runner_name;
            TextView tvRunnerName = ViewBindings.findChildViewById(rootView, id);
            if (tvRunnerName == null) {
                break missingId;
            }

            id = R.id.tv_short_name;
            TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
            if (tvShortName == null) {
                break missingId;
            }

            id = R.id.tv_title_event;
            TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEvent == null) {
                break missingId;
            }

            id = R.id.view_separator;
            // Any view class satisfies this lookup, matching the plain View field type, so only an
            // absent id fails here.
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Unlike the lookups, this step casts the root itself. A root that is not a
            // LinearLayout throws ClassCastException after all twelve children were found.
            return new VrViewTrackingRunnerDetailsBinding((LinearLayout) rootView, gpsIcon,
                    rlNationality, tvBib, tvEvent, tvGender, tvGenderNationalitySeparator, tvNationality,
                    tvNotRunnerVr, tvRunnerName, tvShortName, tvTitleEvent, viewSeparator);
        }
        // getResourceName gives the full name of the failed id. The exception raised is a
        // NullPointerException carrying that name, not a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
