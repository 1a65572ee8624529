/*
 * Binds the views of the profile-page timer layout, whose root is a RelativeLayout, into one
 * object of typed, final, non-null fields. Callers either inflate the layout through inflate,
 * which builds the view tree and hands it to bind, or call bind on a view tree they already hold.
 * bind looks up each required child by id in a fixed order. It either returns a complete binding
 * or throws on the first child it cannot find, so a returned binding never holds a missing view.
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
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * once there and never changes.
 */
public final class VrViewProfilePageTimerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView lblTimerHours;

    @NonNull
    public final TextView lblTimerMins;

    @NonNull
    public final TextView lblTimerSecs;

    @NonNull
    public final LinearLayout lldays;

    @NonNull
    public final LinearLayout llhours;

    @NonNull
    public final LinearLayout llmins;

    @NonNull
    public final LinearLayout llsecs;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * an id lookup.
     */
    @NonNull
    public final RelativeLayout rlTimer;

    @NonNull
    public final LinearLayout rlTimerContainerInner;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvSec;

    @NonNull
    public final TextView tvTimerDays;

    private VrViewProfilePageTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
            @NonNull TextView lblTimerHours, @NonNull TextView lblTimerMins, @NonNull TextView lblTimerSecs,
            @NonNull LinearLayout lldays, @NonNull LinearLayout llhours, @NonNull LinearLayout llmins,
            @NonNull LinearLayout llsecs, @NonNull RelativeLayout rlTimer,
            @NonNull LinearLayout rlTimerContainerInner, @NonNull TextView tvDay, @NonNull TextView tvHour,
            @NonNull TextView tvMin, @NonNull TextView tvSec, @NonNull TextView tvTimerDays) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.lblTimerHours = lblTimerHours;
        this.lblTimerMins = lblTimerMins;
        this.lblTimerSecs = lblTimerSecs;
        this.lldays = lldays;
        this.llhours = llhours;
        this.llmins = llmins;
        this.llsecs = llsecs;
        this.rlTimer = rlTimer;
        this.rlTimerContainerInner = rlTimerContainerInner;
        this.tvDay = tvDay;
        this.tvHour = tvHour;
        this.tvMin = tvMin;
        this.tvSec = tvSec;
        this.tvTimerDays = tvTimerDays;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VrViewProfilePageTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build the root's layout
        // params, and the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrViewProfilePageTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params.
        // The explicit addView below does the attaching, so that bind receives the inflated root
        // and not the parent.
        View root = inflater.inflate(R.layout.vr_view_profile_page_timer, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrViewProfilePageTimerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, with id still
        // holding the id that failed; only a full pass reaches the return inside.
        missingId: {
            // Lookups run in this order, so when several children are missing the message names
            // only the first. For example, if both iv_logo and tv_sec are absent, it names
            // iv_logo.
            id = R.id.iv_logo;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id. A found view of another class than the declared type fails with a
            // ClassCastException at this assignment instead.
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lbl_timer_hours;
            TextView lblTimerHours = ViewBindings.findChildViewById(rootView, id);
            if (lblTimerHours == null) {
                break missingId;
            }

            id = R.id.lbl_timer_mins;
            TextView lblTimerMins = ViewBindings.findChildViewById(rootView, id);
            if (lblTimerMins == null) {
                break missingId;
            }

            id = R.id.lbl_timer_secs;
            TextView lblTimerSecs = ViewBindings.findChildViewById(rootView, id);
            if (lblTimerSecs == null) {
                break missingId;
            }

            id = R.id.lldays;
            LinearLayout lldays = ViewBindings.findChildViewById(rootView, id);
            if (lldays == null) {
                break missingId;
            }

            id = R.id.llhours;
            LinearLayout llhours = ViewBindings.findChildViewById(rootView, id);
            if (llhours == null) {
                break missingId;
            }

            id = R.id.llmins;
            LinearLayout llmins = ViewBindings.findChildViewById(rootView, id);
            if (llmins == null) {
                break missingId;
            }

            id = R.id.llsecs;
            LinearLayout llsecs = ViewBindings.findChildViewById(rootView, id);
            if (llsecs == null) {
                break missingId;
            }

            // rlTimer is the root itself, so no id is set and this step can never produce the
            // missing-view message. A root that is not a RelativeLayout throws ClassCastException
            // here instead.
            RelativeLayout rlTimer = (RelativeLayout) rootView;

            id = R.id.rl_timer_container_inner;
            LinearLayout rlTimerContainerInner = ViewBindings.findChildViewById(rootView, id);
            if (rlTimerContainerInner == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tv_sec;
            TextView tvSec = ViewBindings.findChildViewById(rootView, id);
            if (tvSec == null) {
                break missingId;
            }

            id = R.id.tv_timer_days;
            TextView tvTimerDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerDays == null) {
                break missingId;
            }

            // The root is cast again and passed as rootView, and it is the same object passed as
            // rlTimer.
            return new VrViewProfilePageTimerBinding((RelativeLayout) rootView, ivLogo, lblTimerHours,
                    lblTimerMins, lblTimerSecs, lldays, llhours, llmins, llsecs, rlTimer,
                    rlTimerContainerInner, tvDay, tvHour, tvMin, tvSec, tvTimerDays);
        }
        // id now holds the first id whose lookup returned null, and getResourceName turns it into
        // the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
