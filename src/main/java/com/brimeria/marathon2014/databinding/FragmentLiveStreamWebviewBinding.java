/*
 * Gives typed access to the two children of the live-stream layout, a ProgressBar and a WebView,
 * under a RelativeLayout root. Inflating routes through bind, which checks progress before webview
 * and throws with the name of whichever is missing first. A binding that is returned therefore
 * always holds both views.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentLiveStreamWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webview;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private FragmentLiveStreamWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.progress = progress;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveStreamWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveStreamWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root keeps parent-derived layout
        // params and is itself the view bind receives.
        View root = inflater.inflate(R.layout.fragment_live_stream_webview, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveStreamWebviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If progress is absent, id stays at R.id.progress and webview is never looked up, so the
        // message names progress.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the root is not a RelativeLayout.
            return new FragmentLiveStreamWebviewBinding((RelativeLayout) rootView, progress, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
