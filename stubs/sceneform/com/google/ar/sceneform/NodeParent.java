// Stand-in for Sceneform (com.google.ar.sceneform): what a Node can be attached to, a Scene or another Node.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {
    final List<Node> children = new ArrayList<>();

    /** The scene this parent belongs to, or null while detached. */
    abstract Scene sceneOf();
}
