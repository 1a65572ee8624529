// Stand-in for Sceneform UX (com.google.ar.sceneform.ux): a fragment holding an ArSceneView. On resume it tries
// once to create and configure an ARCore session (subclasses choose the features and configuration); when
// ARCore is unavailable the view runs without a session.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;

import java.util.Collections;
import java.util.Set;

public class ArFragment extends Fragment {
    private static final String TAG = "ArFragment";

    private ArSceneView arSceneView;
    private boolean sessionAttempted;

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    /** ARCore features the session is created with. */
    protected Set<Session.Feature> getSessionFeatures() {
        return Collections.emptySet();
    }

    /** The configuration applied to a newly created session. */
    protected Config getSessionConfiguration(Session session) {
        return new Config(session);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(requireContext());
        arSceneView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return arSceneView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (arSceneView == null) return;
        // Unlike Sceneform's ArFragment, this does not ask for the camera permission or for ARCore
        // to be installed, and it makes only one attempt. A failure is logged and the view runs
        // without a session.
        if (!sessionAttempted && arSceneView.getSession() == null) {
            sessionAttempted = true;
            try {
                Session session = new Session(requireContext(), getSessionFeatures());
                session.configure(getSessionConfiguration(session));
                arSceneView.setupSession(session);
            } catch (UnavailableException | RuntimeException | LinkageError e) {
                Log.w(TAG, "ARCore session not available: " + e);
            }
        }
        arSceneView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (arSceneView != null) arSceneView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (arSceneView != null && arSceneView.getSession() != null) arSceneView.getSession().close();
    }
}
