/*
 * Binds the tracking-graph layout, rooted in a LinearLayout, to a LineChart named chart and two
 * TextViews, dist and pace. inflate builds the view tree and passes it to bind. bind looks up the
 * three children by id in order and throws on the first one it does not find.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.brimeria.marathon2014.R;

public final class VrViewTrackingGraphBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final TextView dist;

    @NonNull
    public final TextView pace;

    private VrViewTrackingGraphBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
            @NonNull TextView dist, @NonNull TextView pace) {
        this.rootView = rootView;
        this.chart = chart;
        this.dist = dist;
        this.pace = pace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VrViewTrackingGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VrViewTrackingGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. Attaching happens below, so that bind
        // gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.vr_view_tracking_graph, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VrViewTrackingGraphBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // The lookup order chart, dist, pace decides which id the error names. With dist and pace
        // both absent, only dist is reported.
        missingId: {
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.dist;
            TextView dist = ViewBindings.findChildViewById(rootView, id);
            if (dist == null) {
                break missingId;
            }

            id = R.id.pace;
            TextView pace = ViewBindings.findChildViewById(rootView, id);
            if (pace == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root makes this cast throw
            // ClassCastException, even when all three children were found.
            return new VrViewTrackingGraphBinding((LinearLayout) rootView, chart, dist, pace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
