/*
 * Shows two image billboards on a tracked face and moves them with it on every frame. onActivate
 * creates two child nodes under this face node and builds a view renderable for each in the
 * background, one showing the t-shirt drawable and the other the cap drawable. onUpdate then reads
 * one mesh vertex per node through getRegionPose and sets that node's local position and scale.
 * The two nodes are the only shared state, and they stay null until onActivate runs, so onUpdate's
 * safe calls do nothing before then.
 */
package com.brimeria.marathon2014.augmented_medal

import android.content.Context
import android.widget.ImageView
import com.google.ar.core.AugmentedFace
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.ux.AugmentedFaceNode
import com.brimeria.marathon2014.R

class CustomFaceNodeCapTshirt(augmentedFace: AugmentedFace?, val context: Context) : AugmentedFaceNode(augmentedFace)
{
    private var mustacheNode: Node? = null
    private var headNode: Node? = null

    companion object
    {
        // Names the regions getRegionPose can look up; onUpdate only uses MUSTACHE and HEAD.
        enum class FaceRegion
        {
            LEFT_EYE, RIGHT_EYE, MUSTACHE, HEAD
        }
    }

    override fun onActivate()
    {
        super.onActivate()
        mustacheNode = Node()
        headNode = Node()

        // Parenting each child to this face node makes its local position relative to the face, so
        // the child follows the face's pose.
        headNode?.setParent(this)
        mustacheNode?.setParent(this)
        // The build finishes asynchronously, so mustacheNode has no renderable until the future
        // completes. A build failure is rethrown wrapped in an AssertionError.
        ViewRenderable.builder().setView(context, R.layout.element_layout_head).build().thenAccept { uiRenderable: ViewRenderable ->
            uiRenderable.setShadowCaster(false)
            uiRenderable.setShadowReceiver(false)
            uiRenderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
            mustacheNode?.renderable = uiRenderable
            val uiView = uiRenderable.view
            val imageView = uiView.findViewById<ImageView>(R.id.element_image)
            imageView.setImageResource(R.drawable.tshirt)
        }.exceptionally { throwable: Throwable? -> throw AssertionError("Could not create ui element", throwable) }
        ViewRenderable.builder().setView(context, R.layout.element_layout_head).build().thenAccept { uiRenderable: ViewRenderable ->
            uiRenderable.setShadowCaster(false)
            uiRenderable.setShadowReceiver(false)
            headNode?.renderable = uiRenderable
            val uiView = uiRenderable.view
            val imageView = uiView.findViewById<ImageView>(R.id.element_image)
            imageView.setImageResource(R.drawable.cap)
        }.exceptionally { throwable: Throwable? -> throw AssertionError("Could not create ui element", throwable) }
    }

    // Position of a face region taken from the face mesh vertices, or null when no mesh is available.
    private fun getRegionPose(region: FaceRegion): Vector3?
    {
        // Vertices are packed as consecutive x, y, z floats, so vertex i starts at index i * 3;
        // for example, HEAD's vertex 11 reads indices 33 to 35.
        val buffer = augmentedFace?.meshVertices ?: return null
        return when (region)
        {
            FaceRegion.LEFT_EYE ->
            {
                val eastX = buffer[374 * 3]
                val eastY = buffer[374 * 3 + 1]
                val eastZ = buffer[374 * 3 + 2]
                Vector3(eastX, eastY, eastZ)
            }
            FaceRegion.RIGHT_EYE ->
                Vector3(buffer[145 * 3], buffer[145 * 3 + 1], buffer[145 * 3 + 2])
            // This reads index 60 for x, then 61 and 62 for y and z.
            FaceRegion.MUSTACHE ->
                Vector3(buffer[20 * 3], buffer[20 * 3 + 1], buffer[20 * 3 + 2])
            FaceRegion.HEAD ->
                Vector3(buffer[11 * 3], buffer[11 * 3 + 1], buffer[11 * 3 + 2])
        }
    }

    override fun onUpdate(frameTime: FrameTime?)
    {
        super.onUpdate(frameTime)
        val face = augmentedFace
        if (face != null)
        {
            val mustachePosition = getRegionPose(FaceRegion.MUSTACHE)
            if (mustachePosition != null)
            {
                // Only x and z follow the vertex, while y is fixed. A vertex at (0.01, 0.05, 0.06)
                // gives (0.01, -0.32, 0.078).
                mustacheNode?.localPosition =
                    Vector3(mustachePosition.x - 0f, -0.32f, mustachePosition.z + 0.018f)
                mustacheNode?.localScale = Vector3(0.28f, 0.28f, 0.36f)
            }
            val headPosition = getRegionPose(FaceRegion.HEAD)
            if (headPosition != null)
            {
                // Same scheme with a smaller depth offset: a vertex at (0.0, 0.08, 0.02) gives
                // (0.0, -0.07, 0.11).
                headNode?.localPosition = Vector3(headPosition.x - 0f, -0.07f, headPosition.z + 0.09f)
                headNode?.localScale = Vector3(0.10f, 0.09f, 0.09f)
            }
        }
    }
}
