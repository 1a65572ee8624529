// Stand-in for Sceneform (com.google.ar.sceneform.rendering): something a Node can show. Nothing is rendered.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
    public static final int RENDER_PRIORITY_FIRST = 0;

    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;

    /**
     * Both shadow flags are only stored, and no shadows are drawn.
     */
    public void setShadowCaster(boolean castsShadows) {
        this.shadowCaster = castsShadows;
    }

    public void setShadowReceiver(boolean receivesShadows) {
        this.shadowReceiver = receivesShadows;
    }
}
