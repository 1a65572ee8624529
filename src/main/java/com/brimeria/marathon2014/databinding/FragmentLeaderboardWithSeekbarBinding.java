/*
 * Binds the leaderboard-with-seekbar layout, whose top-level view is a ViewFlipper, into one
 * object of typed, non-null fields. Both inflate overloads pass the layout root to bind. bind
 * resolves thirteen children by id in a fixed order and, if one is missing, throws with the first
 * id not found before any object is created. The outer flipper is not looked up: it is the root
 * itself, so viewFlipperOuter and getRoot() return the same instance, while viewFlipperInner is a
 * separate child found by id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.leaderboard.seekbar.SeekBarWithIntervals;

/**
 * The private constructor means a binding comes only from bind or inflate, and the final fields
 * tie it to one inflated view tree.
 */
public final class FragmentLeaderboardWithSeekbarBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is also passed in as viewFlipperOuter, so both refer
     * to the same view.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ImageView ivRecordIcon;

    @NonNull
    public final LinearLayout llCourseRecord;

    @NonNull
    public final LinearLayout llCourseRecordDetails;

    @NonNull
    public final RelativeLayout rlLeaderboardContainer;

    @NonNull
    public final RecyclerView rvLeaderboard;

    @NonNull
    public final RecyclerView rvLeaderboardEventCategories;

    @NonNull
    public final SeekBarWithIntervals sbCheckpoints;

    @NonNull
    public final Spinner spEventsList;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvRecordLabel;

    @NonNull
    public final TextView tvRecordName;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final ViewFlipper viewFlipperInner;

    /**
     * Same object as rootView; it has its own public field so callers can address the outer
     * flipper by name next to viewFlipperInner.
     */
    @NonNull
    public final ViewFlipper viewFlipperOuter;

    /**
     * Takes rootView and viewFlipperOuter as separate parameters even though bind passes the same
     * object for both.
     */
    private FragmentLeaderboardWithSeekbarBinding(@NonNull ViewFlipper rootView, @NonNull ImageView ivRecordIcon,
            @NonNull LinearLayout llCourseRecord, @NonNull LinearLayout llCourseRecordDetails,
            @NonNull RelativeLayout rlLeaderboardContainer, @NonNull RecyclerView rvLeaderboard,
            @NonNull RecyclerView rvLeaderboardEventCategories, @NonNull SeekBarWithIntervals sbCheckpoints,
            @NonNull Spinner spEventsList, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvRecordLabel,
            @NonNull TextView tvRecordName, @NonNull TextView tvRecordTime, @NonNull ViewFlipper viewFlipperInner,
            @NonNull ViewFlipper viewFlipperOuter) {
        this.rootView = rootView;
        this.ivRecordIcon = ivRecordIcon;
        this.llCourseRecord = llCourseRecord;
        this.llCourseRecordDetails = llCourseRecordDetails;
        this.rlLeaderboardContainer = rlLeaderboardContainer;
        this.rvLeaderboard = rvLeaderboard;
        this.rvLeaderboardEventCategories = rvLeaderboardEventCategories;
        this.sbCheckpoints = sbCheckpoints;
        this.spEventsList = spEventsList;
        this.swipeContainer = swipeContainer;
        this.tvRecordLabel = tvRecordLabel;
        this.tvRecordName = tvRecordName;
        this.tvRecordTime = tvRecordTime;
        this.viewFlipperInner = viewFlipperInner;
        this.viewFlipperOuter = viewFlipperOuter;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; the
     * three-argument form is needed when those params matter.
     */
    @NonNull
    public static FragmentLeaderboardWithSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLeaderboardWithSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching gives the root parent-derived layout params
        // while returning the root itself, which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_leaderboard_with_seekbar, parent, false);
        // A true flag needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if every view up to swipe_container is present but tv_record_label is absent,
     * the break leaves id at R.id.tv_record_label and the message names that id. Views later in
     * the order, such as tv_record_time and view_flipper_inner, are then never checked.
     */
    @NonNull
    public static FragmentLeaderboardWithSeekbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from any null check jumps past the return to the throw below; the block only
        // finishes through its return.
        missingId: {
            id = R.id.iv_record_icon;
            ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordIcon == null) {
                break missingId;
            }

            id = R.id.ll_course_record;
            LinearLayout llCourseRecord = ViewBindings.findChildViewById(rootView, id);
            if (llCourseRecord == null) {
                break missingId;
            }

            id = R.id.ll_course_record_details;
            LinearLayout llCourseRecordDetails = ViewBindings.findChildViewById(rootView, id);
            if (llCourseRecordDetails == null) {
                break missingId;
            }

            id = R.id.rl_leaderboard_container;
            RelativeLayout rlLeaderboardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlLeaderboardContainer == null) {
                break missingId;
            }

            id = R.id.rv_leaderboard;
            RecyclerView rvLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (rvLeaderboard == null) {
                break missingId;
            }

            id = R.id.rv_leaderboard_event_categories;
            RecyclerView rvLeaderboardEventCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvLeaderboardEventCategories == null) {
                break missingId;
            }

            id = R.id.sb_checkpoints;
            // If the view under sb_checkpoints is not a SeekBarWithIntervals, this assignment
            // fails with a ClassCastException rather than producing a null result.
            SeekBarWithIntervals sbCheckpoints = ViewBindings.findChildViewById(rootView, id);
            if (sbCheckpoints == null) {
                break missingId;
            }

            id = R.id.sp_events_list;
            Spinner spEventsList = ViewBindings.findChildViewById(rootView, id);
            if (spEventsList == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tv_record_label;
            TextView tvRecordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordLabel == null) {
                break missingId;
            }

            id = R.id.tv_record_name;
            TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordName == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.view_flipper_inner;
            ViewFlipper viewFlipperInner = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipperInner == null) {
                break missingId;
            }

            // The outer flipper needs no lookup; the root is cast directly, so a root that is not
            // a ViewFlipper throws a ClassCastException here, after all thirteen child lookups
            // have passed.
            ViewFlipper viewFlipperOuter = (ViewFlipper) rootView;

            return new FragmentLeaderboardWithSeekbarBinding((ViewFlipper) rootView, ivRecordIcon, llCourseRecord,
                    llCourseRecordDetails, rlLeaderboardContainer, rvLeaderboard, rvLeaderboardEventCategories,
                    sbCheckpoints, spEventsList, swipeContainer, tvRecordLabel, tvRecordName, tvRecordTime,
                    viewFlipperInner, viewFlipperOuter);
        }
        // getResourceName returns the full package:type/entry name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
