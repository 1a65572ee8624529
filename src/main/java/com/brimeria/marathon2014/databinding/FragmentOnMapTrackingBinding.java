/*
 * Binds the map-tracking layout: a RelativeLayout root and the WebView under webview_maps. bind
 * takes the root as rlParent without a lookup, then searches only for the WebView and throws with
 * its resource name if it is absent. rlParent and getRoot() therefore return the same object.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentOnMapTrackingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same instance as rootView; bind never looks it up by id.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final WebView webviewMaps;

    private FragmentOnMapTrackingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlParent,
            @NonNull WebView webviewMaps) {
        this.rootView = rootView;
        this.rlParent = rlParent;
        this.webviewMaps = webviewMaps;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnMapTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnMapTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets parent-derived layout params
        // and is itself what bind receives; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_on_map_tracking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnMapTrackingBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails here
        // with a ClassCastException rather than reaching the missing-view path.
        RelativeLayout rlParent = (RelativeLayout) rootView;

        int id;
        // With only one lookup, the thrown message can only ever name webview_maps.
        missingId: {
            id = R.id.webview_maps;
            WebView webviewMaps = ViewBindings.findChildViewById(rootView, id);
            if (webviewMaps == null) {
                break missingId;
            }

            return new FragmentOnMapTrackingBinding((RelativeLayout) rootView, rlParent, webviewMaps);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
