/*
 * Holds typed references to the views of the fragment_tune_in_live_selection_screen layout: three
 * image buttons, each with a constraint-layout container and a label, plus a progress bar, a
 * scroll view and two description texts. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up fourteen child views by ID, then hands them and the root to the
 * private constructor. bind also works on a view inflated elsewhere, as long as it has the same
 * IDs and view types. Every field is final and assigned once, so the binding keeps the views found
 * at bind time. If any required child is absent, bind throws instead of returning a binding.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/** @noinspection unused*/
public final class FragmentTuneInLiveSelectionScreenBinding implements ViewBinding {
    /**
     * The layout root, cast to LinearLayout in bind and exposed through getRoot; unlike the other
     * fields it is not public.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibCourseRunner;

    @NonNull
    public final ImageButton ibProRace;

    @NonNull
    public final ImageButton ibWatchTheRace;

    @NonNull
    public final ConstraintLayout llCourseRunner;

    @NonNull
    public final ConstraintLayout llProRace;

    @NonNull
    public final ConstraintLayout llWatchTheRace;

    @NonNull
    public final LinearLayout pbTuneInLive;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollLive;

    @NonNull
    public final TextView tvCourseRunner;

    @NonNull
    public final TextView tvGps1Desc;

    @NonNull
    public final TextView tvGpsDesc;

    @NonNull
    public final TextView tvProRace;

    @NonNull
    public final TextView tvWatchTheRace;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views that it has
     * already checked for null.
     */
    private FragmentTuneInLiveSelectionScreenBinding(@NonNull LinearLayout rootView,
                                                     @NonNull ImageButton ibCourseRunner,
                                                     @NonNull ImageButton ibProRace,
                                                     @NonNull ImageButton ibWatchTheRace,
                                                     @NonNull ConstraintLayout llCourseRunner,
                                                     @NonNull ConstraintLayout llProRace,
                                                     @NonNull ConstraintLayout llWatchTheRace,
                                                     @NonNull LinearLayout pbTuneInLive,
                                                     @NonNull ProgressBar progressBar,
                                                     @NonNull ScrollView scrollLive,
                                                     @NonNull TextView tvCourseRunner,
                                                     @NonNull TextView tvGps1Desc,
                                                     @NonNull TextView tvGpsDesc,
                                                     @NonNull TextView tvProRace,
                                                     @NonNull TextView tvWatchTheRace) {
        this.rootView = rootView;
        this.ibCourseRunner = ibCourseRunner;
        this.ibProRace = ibProRace;
        this.ibWatchTheRace = ibWatchTheRace;
        this.llCourseRunner = llCourseRunner;
        this.llProRace = llProRace;
        this.llWatchTheRace = llWatchTheRace;
        this.pbTuneInLive = pbTuneInLive;
        this.progressBar = progressBar;
        this.scrollLive = scrollLive;
        this.tvCourseRunner = tvCourseRunner;
        this.tvGps1Desc = tvGps1Desc;
        this.tvGpsDesc = tvGpsDesc;
        this.tvProRace = tvProRace;
        this.tvWatchTheRace = tvWatchTheRace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root has no container layout params until the caller adds
     * getRoot() to some view group.
     */
    @NonNull
    public static FragmentTuneInLiveSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuneInLiveSelectionScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent lets it create matching layout params for the root.
        // attachToRoot stays false so the result is the layout root, not the parent, and attaching
        // is done by hand below. parent must be non-null whenever attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_tune_in_live_selection_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuneInLiveSelectionScreenBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it must be assigned before each search so the
        // error path below can name the view that failed.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        // The lookups run top to bottom, so the first missing ID in this order is the one
        // reported: if both ll_pro_race and progress_bar are absent, the message names
        // ll_pro_race.
        missingId: {
            id = R.id.ib_course_runner;
            ImageButton ibCourseRunner = ViewBindings.findChildViewById(rootView, id);
            if (ibCourseRunner == null) {
                break missingId;
            }

            id = R.id.ib_pro_race;
            ImageButton ibProRace = ViewBindings.findChildViewById(rootView, id);
            if (ibProRace == null) {
                break missingId;
            }

            id = R.id.ib_watch_the_race;
            ImageButton ibWatchTheRace = ViewBindings.findChildViewById(rootView, id);
            if (ibWatchTheRace == null) {
                break missingId;
            }

            id = R.id.ll_course_runner;
            ConstraintLayout llCourseRunner = ViewBindings.findChildViewById(rootView, id);
            if (llCourseRunner == null) {
                break missingId;
            }

            id = R.id.ll_pro_race;
            ConstraintLayout llProRace = ViewBindings.findChildViewById(rootView, id);
            if (llProRace == null) {
                break missingId;
            }

            id = R.id.ll_watch_the_race;
            ConstraintLayout llWatchTheRace = ViewBindings.findChildViewById(rootView, id);
            if (llWatchTheRace == null) {
                break missingId;
            }

            // Looked up and stored as a LinearLayout, so the view with this ID must be a
            // LinearLayout or a subclass; another type fails with ClassCastException rather than
            // the missing-view error.
            id = R.id.pb_tune_in_live;
            LinearLayout pbTuneInLive = ViewBindings.findChildViewById(rootView, id);
            if (pbTuneInLive == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_live;
            ScrollView scrollLive = ViewBindings.findChildViewById(rootView, id);
            if (scrollLive == null) {
                break missingId;
            }

            id = R.id.tv_course_runner;
            TextView tvCourseRunner = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseRunner == null) {
                break missingId;
            }

            id = R.id.tv_gps1_desc;
            TextView tvGps1Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvGps1Desc == null) {
                break missingId;
            }

            id = R.id.tv_gps_desc;
            TextView tvGpsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGpsDesc == null) {
                break missingId;
            }

            id = R.id.tv_pro_race;
            TextView tvProRace = ViewBindings.findChildViewById(rootView, id);
            if (tvProRace == null) {
                break missingId;
            }

            id = R.id.tv_watch_the_race;
            TextView tvWatchTheRace = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchTheRace == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned a view. The root is cast to
            // LinearLayout here, so a root of any other type throws ClassCastException even though
            // every child was found.
            return new FragmentTuneInLiveSelectionScreenBinding((LinearLayout) rootView, ibCourseRunner, ibProRace,
                    ibWatchTheRace, llCourseRunner, llProRace, llWatchTheRace, pbTuneInLive, progressBar, scrollLive,
                    tvCourseRunner, tvGps1Desc, tvGpsDesc, tvProRace, tvWatchTheRace);
        }
        // getResourceName gives the package:type/entry form, so a missing tv_gps_desc yields a
        // message ending in ":id/tv_gps_desc".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
