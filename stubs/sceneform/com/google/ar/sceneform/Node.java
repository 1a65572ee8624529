// Stand-in for Sceneform (com.google.ar.sceneform): a scene-graph node with parent, renderable, position and
// scale. Nothing is rendered: the node only takes part in the scene's activation and update calls.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

import java.util.ArrayList;

public class Node extends NodeParent {
    private NodeParent parent;
    private boolean active;
    private Renderable renderable;
    private Vector3 localPosition = new Vector3();
    private Vector3 localScale = new Vector3(1f, 1f, 1f);

    public Node() {
    }

    /** Attaches this node to a Scene or Node, or detaches it when parent is null. */
    public void setParent(NodeParent parent) {
        if (parent == this.parent) return;
        if (this.parent != null) this.parent.children.remove(this);
        this.parent = parent;
        if (parent != null) parent.children.add(this);
        updateActive();
    }

    @Override
    Scene sceneOf() {
        return parent == null ? null : parent.sceneOf();
    }

    void updateActive() {
        Scene scene = sceneOf();
        // A node is active whenever some ancestor is a scene, while Sceneform also needs the node
        // to be enabled.
        boolean shouldBeActive = scene != null;
        if (shouldBeActive && !active) {
            active = true;
            onActivate();
        } else if (!shouldBeActive && active) {
            active = false;
            onDeactivate();
        }
        for (Node child : new ArrayList<>(children)) child.updateActive();
    }

    /** Called when the node becomes part of a scene. */
    public void onActivate() {
    }

    /** Called when the node leaves its scene. */
    public void onDeactivate() {
    }

    /** Called once per scene update while the node is part of the scene. */
    public void onUpdate(FrameTime frameTime) {
    }

    void dispatchUpdate(FrameTime frameTime) {
        onUpdate(frameTime);
        for (Node child : new ArrayList<>(children)) {
            if (child.parent == this) child.dispatchUpdate(frameTime);
        }
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition.x, localPosition.y, localPosition.z);
    }

    /**
     * The position is only stored: no world transform is derived from it and nothing is drawn
     * there.
     */
    public void setLocalPosition(Vector3 position) {
        this.localPosition = new Vector3(position.x, position.y, position.z);
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale.x, localScale.y, localScale.z);
    }

    public void setLocalScale(Vector3 scale) {
        this.localScale = new Vector3(scale.x, scale.y, scale.z);
    }
}
