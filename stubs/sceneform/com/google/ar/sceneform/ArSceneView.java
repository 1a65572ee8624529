// Stand-in for Sceneform (com.google.ar.sceneform): the AR view. It renders nothing (a plain SurfaceView, as
// PixelCopy needs); while resumed it runs a scene update about every 16 ms (a main-thread Handler, so a test
// looper idles without spinning on frames) and resumes/pauses its session.
package com.google.ar.sceneform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;

public class ArSceneView extends SurfaceView {
    private static final String TAG = "ArSceneView";
    private static final long FRAME_MILLIS = 16L;

    private final Scene scene = new Scene();
    private Session session;
    private int cameraStreamRenderPriority;
    private boolean resumed;
    private long startMillis;
    private long lastFrameMillis;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!resumed) return;
            long now = SystemClock.uptimeMillis();
            if (startMillis == 0L) startMillis = now;
            float delta = lastFrameMillis == 0L ? 0f : (now - lastFrameMillis) / 1000f;
            lastFrameMillis = now;
            scene.dispatchUpdate(new FrameTime((now - startMillis) / 1000f, delta));
            if (resumed) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    /** The ARCore session, or null when none could be set up. */
    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
        if (resumed && session != null) resumeSession();
    }

    /**
     * The priority is only stored: nothing is drawn, so it has no effect.
     */
    public void setCameraStreamRenderPriority(int priority) {
        this.cameraStreamRenderPriority = priority;
    }

    /**
     * Unlike Sceneform's resume(), which declares CameraNotAvailableException, this never throws:
     * resumeSession catches that exception and only logs it.
     */
    public void resume() {
        if (resumed) return;
        resumed = true;
        resumeSession();
        lastFrameMillis = 0L;
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    public void pause() {
        if (!resumed) return;
        resumed = false;
        handler.removeCallbacks(frame);
        if (session != null) session.pause();
    }

    private void resumeSession() {
        if (session == null) return;
        try {
            session.resume();
        } catch (CameraNotAvailableException e) {
            Log.w(TAG, "camera not available", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
