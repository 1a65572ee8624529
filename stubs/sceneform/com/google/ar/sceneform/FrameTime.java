// Stand-in for Sceneform (com.google.ar.sceneform): timing of one scene update, passed to update listeners.
package com.google.ar.sceneform;

public class FrameTime {
    private final float startSeconds;
    private final float deltaSeconds;

    FrameTime(float startSeconds, float deltaSeconds) {
        this.startSeconds = startSeconds;
        this.deltaSeconds = deltaSeconds;
    }

    public float getStartSeconds() {
        return startSeconds;
    }

    public float getDeltaSeconds() {
        return deltaSeconds;
    }
}
