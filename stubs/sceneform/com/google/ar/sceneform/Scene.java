// Stand-in for Sceneform (com.google.ar.sceneform): the root of an ArSceneView's node tree; on every frame of
// its view it calls the update listeners, then each attached node's onUpdate.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> updateListeners = new ArrayList<>();

    Scene() {
    }

    @Override
    Scene sceneOf() {
        return this;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!updateListeners.contains(listener)) updateListeners.add(listener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(updateListeners)) listener.onUpdate(frameTime);
        for (Node node : new ArrayList<>(children)) {
            if (node.sceneOf() == this) node.dispatchUpdate(frameTime);
        }
    }
}
