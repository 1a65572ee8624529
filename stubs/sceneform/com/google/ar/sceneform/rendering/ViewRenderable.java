// Stand-in for Sceneform (com.google.ar.sceneform.rendering): a renderable made from an Android layout. The
// builder inflates the layout on the main thread and completes its future with the renderable.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    public enum VerticalAlignment {
        /**
         * TOP is missing here, though Sceneform's VerticalAlignment has it.
         */
        BOTTOM, CENTER
    }

    private final View view;
    private VerticalAlignment verticalAlignment = VerticalAlignment.BOTTOM;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public static final class Builder {
        private Context context;
        private int layoutResId;

        private Builder() {
        }

        public Builder setView(Context context, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> future = new CompletableFuture<>();
            if (context == null) {
                future.completeExceptionally(new IllegalStateException("setView was not called"));
                return future;
            }
            Runnable inflate = () -> {
                try {
                    // The inflated view is never attached to a window or drawn in the scene, while
                    // Sceneform shows it in 3D.
                    View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
                    future.complete(new ViewRenderable(view));
                } catch (RuntimeException e) {
                    future.completeExceptionally(e);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) inflate.run();
            else new Handler(Looper.getMainLooper()).post(inflate);
            return future;
        }
    }
}
