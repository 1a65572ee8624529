// Stand-in for Sceneform UX (com.google.ar.sceneform.ux): a node that follows an ARCore AugmentedFace; while
// the face is tracked its local position is the face's centre pose. It draws no face mesh.
package com.google.ar.sceneform.ux;

import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;

public class AugmentedFaceNode extends Node {
    private final AugmentedFace augmentedFace;

    public AugmentedFaceNode(AugmentedFace augmentedFace) {
        this.augmentedFace = augmentedFace;
    }

    public AugmentedFace getAugmentedFace() {
        return augmentedFace;
    }

    @Override
    public void onUpdate(FrameTime frameTime) {
        super.onUpdate(frameTime);
        if (augmentedFace != null && augmentedFace.getTrackingState() == TrackingState.TRACKING) {
            Pose pose = augmentedFace.getCenterPose();
            // Only the local position follows the face, while Sceneform's node also takes its
            // rotation from the centre pose.
            setLocalPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        }
    }
}
