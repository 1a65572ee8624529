/*
 * Front-camera ARCore session with the 3D face mesh enabled, used by the medal screen to track
 * faces.
 */
package com.brimeria.marathon2014.augmented_medal

import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.sceneform.ux.ArFragment
import java.util.EnumSet

/**
 * AR fragment for the medal screen: its session runs on the front camera with augmented faces
 * (3D face mesh) switched on, so FaceLandmarksActivity finds AugmentedFace trackables.
 */
class FaceArFragment : ArFragment() {

    /**
     * Asking for the front camera is what lets ARCore track faces at all; the rear camera gives no
     * face trackables.
     */
    override fun getSessionFeatures(): Set<Session.Feature> = EnumSet.of(Session.Feature.FRONT_CAMERA)

    override fun getSessionConfiguration(session: Session): Config {
        val config = Config(session)
        // With MESH3D, each tracked face exposes its mesh and regions.
        config.augmentedFaceMode = Config.AugmentedFaceMode.MESH3D
        return config
    }
}
