/*
 * Tests the drawer's celebrate features end to end in Robolectric against StubServer. Each test
 * launches as a returning user, opens a tile or a followed runner's details, and follows the
 * started activities with AppRunner. Custom shadows take the place of the camera, the preview
 * surface, ARCore's availability, session, config and trackables, and the OpenGL ES version, so
 * the app's code runs as it would on a phone; the ARCore and OpenGL shadows apply only to the AR
 * medal test, through its own @Config. Results are checked through saved files, the content
 * resolver's recorded inserts and registered streams, toasts, dialogs and started intents.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import com.brimeria.marathon2014.cheer_cards_native.Stickers
import com.brimeria.marathon2014.augmented_medal.FaceLandmarksActivity
import com.google.ar.core.ArCoreApk
import com.google.ar.core.AugmentedFace
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.Trackable
import com.google.ar.core.TrackingState
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.camera_frames.CamerPreviewActivity
import com.brimeria.marathon2014.camera_frames.CameraFinalViewActivity
import com.brimeria.marathon2014.cheer_cards_native.ShareCardNativeActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragment
import com.brimeria.marathon2014.tracking_split_details.TrackingFeaturesActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.TrackingSplitDetailsMultipleRunnersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.FloatBuffer
import java.time.Duration

/**
 * Celebrate this run (drawer 507): selfie frames, cheer cards, the AR medal and the
 * share bib of a followed runner. The camera and the display surface are the device's: the
 * picture the camera takes and the surface the preview draws on are handed in through [DeviceCamera]
 * and [DisplaySurface]; the gallery's storage is a stream the test holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp", shadows = [CelebrateJobTest.DeviceCamera::class, CelebrateJobTest.DisplaySurface::class])
class CelebrateJobTest {

    /** The device camera: takePicture gives the JPEG it shot (Robolectric's own gives no bytes). */
    @Implements(Camera::class)
    class DeviceCamera : ShadowCamera() {
        /**
         * Kept in the companion because the app, not the test, creates the camera; a test sets it
         * before pressing the shutter, and the empty default gives the JPEG callback zero bytes.
         */
        companion object { var picture = ByteArray(0) }

        /**
         * Only the shutter and JPEG callbacks run, in that order and synchronously; the raw
         * callback is never called, and the camera argument is always null.
         */
        @Implementation
        public override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            shutter?.onShutter()
            jpeg?.onPictureTaken(picture, null)
        }
    }

    /** A SurfaceView whose holder has a display surface once the window manager gave it one. */
    @Implements(SurfaceView::class)
    class DisplaySurface : ShadowSurfaceView() {
        /**
         * Built once per shadow, on the first getHolder call, so every caller sees the same holder
         * and the same Surface.
         */
        private val displayHolder: SurfaceHolder by lazy {
            // A Surface made through its no-argument constructor, which is reached by reflection.
            val surface = Surface::class.java.getDeclaredConstructor().newInstance()
            // Every other call goes to ShadowSurfaceView's fakeSurfaceHolder, so callbacks added
            // through this holder land in the list that the selfie test later walks.
            object : SurfaceHolder by fakeSurfaceHolder {
                override fun getSurface(): Surface = surface
            }
        }

        /**
         * Overriding getHolder means the app and the test both get this holder instead of the
         * plain fake one.
         */
        @Implementation
        public override fun getHolder(): SurfaceHolder = displayHolder
    }

    /**
     * Nullable because one test stops the server itself and clears this field, so stop then does
     * nothing.
     */
    private var server: StubServer? = null
    /**
     * A getter rather than a stored value, so it always returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // freshInstall must run first: the preference reset inside it would wipe the flag written
        // two lines below if the order were reversed.
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        // Marks onboarding as done, so launch runs as a later launch.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stop() { server?.stop() }

    /** A later launch, then the drawer's "Celebrate this run" and one of its tiles. */
    private fun celebrate(tile: Int): MainActivityWithDrawer {
        // The cast fails the test if the launch chain ends anywhere but the drawer host.
        val host = AppRunner.launch() as MainActivityWithDrawer
        host.displayView(R.id.menu_celebrate_run)
        // 300 ms lets the celebrate screen be laid out before the tile is clicked.
        AppRunner.settle(300)
        host.findViewById<View>(tile).performClick()
        AppRunner.settle()
        return host
    }

    private fun rowView(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The bytes are JPEG, as a camera's JPEG callback delivers them; a single colour keeps the
     * decoded pixels near that colour despite lossy compression.
     */
    private fun png(color: Int, w: Int = 40, h: Int = 30): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 95, it)
    }.toByteArray()

    /**
     * decodeByteArray returns null for bytes that are not an image, and callers then fail when
     * they read the width.
     */
    private fun decode(f: File): Bitmap = f.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real pixels, to see the photo inside its frame
    fun framedSelfieIsSavedWithTheChosenFrame() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Two cameras, back at id 0 and front at id 1; whichever one the preview opens, its
        // picture comes from DeviceCamera.picture.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        // A 64 × 48 grey picture; its square crop, checked below, is 48 × 48, the length of the
        // shorter side.
        DeviceCamera.picture = png(Color.GRAY, 64, 48)
        val host = celebrate(R.id.ll_selfie)
        // The intent is still queued, because celebrate only settles and never follows it.
        val preview = AppRunner.start(shadowOf(host).nextStartedActivity) as CamerPreviewActivity
        // the window manager gives the preview its surface
        val surfaceView = preview.findViewById<FrameLayout>(R.id.fl_surfaceView).getChildAt(0) as SurfaceView
        val holder = surfaceView.holder
        // Each callback that the app added to the holder is told the surface exists and is 400 ×
        // 700, as the window manager would report after layout.
        for (cb in Shadow.extract<ShadowSurfaceView>(surfaceView).fakeSurfaceHolder.callbacks) {
            cb.surfaceCreated(holder)
            cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 400, 700)
        }
        AppRunner.settle(300)
        // the third frame of the strip, then the shutter
        val frames = preview.findViewById<RecyclerView>(R.id.rv_images)
        // Five frames in the strip; position 2 is the third.
        assertEquals(5, frames.adapter!!.itemCount)
        rowView(frames, 2).findViewById<View>(R.id.rl_frames_main_layout).performClick()
        // Read before the shutter, so the check below uses the frame that was shown at the moment
        // of capture.
        val overlay = preview.findViewById<View>(R.id.iv_frame_overlay).background
        preview.findViewById<View>(R.id.iv_capture_inside).performClick()
        AppRunner.settle(300)
        val next = shadowOf(preview).nextStartedActivity
        assertEquals(CameraFinalViewActivity::class.java.name, next.component?.className)
        val final = AppRunner.start(next)
        // The final screen shows this toast once it has saved the merged picture, so the file
        // checks below follow it.
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast())
        val saved = File(next.getStringExtra("filePath")!!)
        // startsWith on the path checks the folder, the app's external files folder for
        // DIRECTORY_ALARMS, and not the file name.
        assertTrue(saved.path, saved.path.startsWith(app.getExternalFilesDir(android.os.Environment.DIRECTORY_ALARMS)!!.path))
        // the square crop of the photo, merged with the chosen frame (the one the preview showed)
        val picture = decode(saved)
        assertEquals(48 to 48, picture.width to picture.height)
        // the frame is a border in its own colour; the photo shows inside it
        assertTrue(Color.red(picture.getPixel(24, 24)) in 100..156 && Color.green(picture.getPixel(1, 1)) > Color.red(picture.getPixel(1, 1)) + 50)
        // createdFromResId gives the drawable resource that the overlay's background was loaded
        // from.
        assertEquals(R.drawable.selfie_frame_three, shadowOf(overlay).createdFromResId)
        assertTrue(AppRunner.visibleTexts(final).contains("Share"))
    }

    @Test
    fun cheerCardWithAStickerAndNamesIsSavedToTheGallery() {
        val host = celebrate(R.id.ll_cheer_card)
        val templates = host.findViewById<RecyclerView>(R.id.rv_template_cards)
        assertEquals(3, templates.adapter!!.itemCount) // the marathon's two templates and the gallery footer
        // Position 1 is the second template.
        rowView(templates, 1).findViewById<View>(R.id.iv_template).performClick()
        val card = AppRunner.start(shadowOf(host).nextStartedActivity) as ShareCardNativeActivity
        AppRunner.settle()
        card.findViewById<EditText>(R.id.et_runner_name).setText("Arjun Berg")
        card.findViewById<EditText>(R.id.et_user_name).setText("Maya")
        card.findViewById<View>(R.id.btn_add_sticker).performClick()
        AppRunner.settle()
        // The sticker picker is a DialogFragment found by its tag; its views live in its Dialog,
        // not in the activity.
        val dialog = card.supportFragmentManager.findFragmentByTag("sticker_dialog") as DialogFragment
        val stickers = dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_stickers)
        // Two stickers are offered; position 0, the first, is picked.
        assertEquals(2, stickers.adapter!!.itemCount)
        rowView(stickers, 0).findViewById<View>(R.id.iv_sticker).performClick()
        AppRunner.settle()
        // the gallery's storage for the picture the app inserts
        val stored = ByteArrayOutputStream()
        // The test cannot know which row the app's insert will get, so rows 1 to 64 of the images
        // table all write into the same stream; whichever row is used, its bytes end up in stored.
        for (row in 1..64) shadowOf(card.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$row"), stored)
        card.findViewById<View>(R.id.btn_save_card).performClick()
        AppRunner.settle(300)
        // Checked before decoding, because decodeByteArray returns null for zero bytes.
        assertTrue("nothing written to the gallery", stored.size() > 0)
        val picture = BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size())
        val parent = card.findViewById<View>(R.id.rl_cheer_card_preview_parent)
        // The saved picture has the preview parent's size, which shows it was drawn from that
        // view.
        assertEquals(parent.width to parent.height, picture.width to picture.height)
        // the card holds the template picture and the chosen sticker, its remove button hidden for the picture
        assertTrue(card.findViewById<ImageView>(R.id.iv_cheer_card_preview).drawable is BitmapDrawable)
        // The sticker is the parent's last child, added on top of the card.
        val sticker = (parent as ViewGroup).getChildAt(parent.childCount - 1)
        assertTrue(sticker is Stickers && sticker.findViewById<ImageView>(R.id.iv_sticker).drawable != null)
        assertEquals(View.GONE, sticker.findViewById<View>(R.id.iv_remove).visibility)
        assertTrue(AppRunner.visibleTexts(card).containsAll(listOf("Arjun Berg", "Maya", "Share")))
        card.findViewById<View>(R.id.btn_share).performClick()
        // Sharing goes through a chooser; its EXTRA_INTENT holds the actual send intent.
        val shared = shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val row = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // With the last path segment dropped, the images table URI is left, so the shared stream
        // is a row of the gallery insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), row.toString().substringBeforeLast('/'))
    }

    @Test
    fun arMedalTileShowsTheDeviceMessageWhereARCoreCannotRun() {
        // Without the ARCore shadows the default ARCore check runs, and the tile shows a dialog
        // instead of starting an activity.
        val host = celebrate(R.id.ll_ar)
        // getLatestDialog returns null if no dialog was created, hence the null check.
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown != null && shown.isShowing)
        assertEquals("Device not supported", shown.findViewById<TextView>(R.id.tv_race).text.toString())
        // its one button carries its word and closes it
        val ok = shown.findViewById<TextView>(R.id.tv_positive)
        assertEquals("OK", ok.text.toString())
        ok.performClick()
        assertFalse(shown.isShowing)
        // No activity was started: the tile stopped at its check.
        assertEquals(null, shadowOf(host).nextStartedActivity)
        // the drawer offers no way around the tile's check
        assertFalse(host.binding.navView.menu.findItem(R.id.menu_ar_medal).isVisible)
    }

    /** ARCore's answer on a phone that runs it. */
    @Implements(ArCoreApk::class)
    class ArCoreSupported {
        companion object {
            /**
             * getInstance is static on the real class, so the shadow's version sits in a companion
             * marked JvmStatic.
             */
            @JvmStatic @Implementation fun getInstance(): ArCoreApk = Shadow.newInstanceOf(ArCoreApk::class.java)
        }

        /**
         * SUPPORTED_INSTALLED means ARCore is supported and already installed, so no install step
         * follows.
         */
        @Implementation fun checkAvailability(context: Context) = ArCoreApk.Availability.SUPPORTED_INSTALLED
    }

    /** ARCore's front-camera session as the phone runs it, tracking one face (ARCore's native calls do nothing here). */
    @Implements(Session::class)
    class FaceSession {
        /**
         * One face per session shadow; every getAllTrackables call returns it, whatever type is
         * asked for.
         */
        private val face = Shadow.newInstanceOf(AugmentedFace::class.java)

        /**
         * Shadowing the constructor keeps the real one, with its native setup, from running.
         */
        @Implementation fun __constructor__(context: Context, features: Set<Session.Feature>) {}

        /**
         * The unchecked cast lets the face pass for any T; a caller that asks for another type
         * gets a ClassCastException only when it uses the element.
         */
        @Suppress("UNCHECKED_CAST")
        @Implementation fun <T : Trackable> getAllTrackables(type: Class<T>): Collection<T> = listOf(face as T)
    }

    /** The session's config: shadowed so that its native calls do nothing here. */
    @Implements(com.google.ar.core.Config::class)
    class SessionConfig

    /** A trackable ARCore is tracking (AugmentedFace takes its state from this base class). */
    @Implements(className = "com.google.ar.core.TrackableBase")
    open class Tracking {
        @Implementation fun getTrackingState() = TrackingState.TRACKING
    }

    /** The tracked face: its centre and its 468-vertex mesh. */
    @Implements(AugmentedFace::class)
    class TrackedFace : Tracking() {
        /**
         * Pose.IDENTITY puts the face centre at the origin with no rotation.
         */
        @Implementation fun getCenterPose(): Pose = Pose.IDENTITY
        /**
         * allocate gives 468 × 3 = 1404 floats, an x, y and z for each vertex, all zero, so every
         * vertex sits at the origin.
         */
        @Implementation fun getMeshVertices(): FloatBuffer = FloatBuffer.allocate(468 * 3)
    }

    /** The phone's OpenGL ES 3.0. */
    @Implements(ActivityManager::class)
    class OpenGles3 : ShadowActivityManager() {
        /**
         * 0x30000 holds major version 3 in the upper 16 bits and minor 0 in the lower 16, that is
         * OpenGL ES 3.0.
         */
        @Implementation public override fun getDeviceConfigurationInfo() = ConfigurationInfo().apply { reqGlEsVersion = 0x30000 }
    }

    @Test
    @Config(shadows = [ArCoreSupported::class, FaceSession::class, SessionConfig::class, TrackedFace::class, Tracking::class, OpenGles3::class])
    fun arMedalSharesAndDownloadsThePictureOfTheFaceScene() {
        val host = celebrate(R.id.ll_ar)
        // With these shadows the same tile starts the AR activity instead of showing the dialog.
        val ar = AppRunner.start(shadowOf(host).nextStartedActivity) as FaceLandmarksActivity
        val intro = ShadowDialog.getLatestDialog()
        // the intro popup says what to do here
        assertTrue(intro.isShowing && intro.findViewById<TextView>(R.id.tv_ar_popup).text.startsWith("Look into the front camera"))
        // Dismissed so the scene and its buttons behind the popup can be reached.
        intro.dismiss()
        val scene = ar.findViewById<View>(R.id.face_fragment)
        assertTrue(scene.isShown && ar.findViewById<View>(R.id.button_download).isShown)
        // share: the next scene update takes the picture of the scene, saves and shares it
        ar.findViewById<View>(R.id.button_refresh).performClick()
        // idleFor moves the main looper's clock 50 ms ahead, running work the click posted with a
        // delay; settle then lets the save and the share finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        AppRunner.settle(300)
        // single() fails if the share wrote no image, or more than one, into cache/images.
        val image = File(app.cacheDir, "images").listFiles()!!.single()
        // The image has the scene view's size, so the scene is what was captured.
        assertEquals(scene.width to scene.height, decode(image).let { it.width to it.height })
        val share = shadowOf(ar).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith(image.name))
        // download: the picture goes to the gallery
        ar.findViewById<View>(R.id.button_download).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        AppRunner.settle(300)
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast())
        // insertStatements records each insert made through the resolver; there must be exactly
        // one, into the images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(ar.contentResolver).insertStatements.single().uri)
    }

    /**
     * Unlike AppRunner.visibleTexts, this collects every TextView's text, shown or not, depth
     * first.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** Follows Arjun Berg (bib 1001) from the tracking item and opens his details, as TrackingJobTest does. */
    private fun bergDetails(): View {
        val host = AppRunner.launch() as MainActivityWithDrawer
        host.displayView(R.id.menu_race_ambassadors)
        AppRunner.settle()
        // The container's fragment hosts tabs, and the search page is one of its child fragments,
        // so the child manager is searched.
        val tabs = host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        val page = tabs.childFragmentManager.fragments.first { it is SearchRunnerFragment }.requireView()
        page.findViewById<EditText>(R.id.et_search).setText("Berg")
        page.findViewById<View>(R.id.iv_search).performClick()
        AppRunner.settle()
        // Of the laid-out result rows, the one whose texts include bib 1001 is chosen and its add
        // button clicked; first throws if no row matches.
        val results = page.findViewById<RecyclerView>(R.id.rv_search_runner)
        (0 until results.childCount).map { results.getChildAt(it) }
            .first { texts(it).contains("1001") }.findViewById<View>(R.id.iv_add_runner).performClick()
        // tv_done confirms the selection, so the runner shows up in the tracked list.
        page.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        // Row 0 is the only tracked runner; clicking it starts the split-details activity.
        page.findViewById<RecyclerView>(R.id.rv_tracked_runners).getChildAt(0).findViewById<View>(R.id.rl_tracked_runnr_main_layout).performClick()
        val split = AppRunner.start(shadowOf(host).nextStartedActivity) as FragmentActivity
        // One second of main-looper time runs delayed work posted when the split screen opens,
        // before the fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRunner.settle()
        // Only a visible instance of the multiple-runners fragment counts; requireView throws if
        // it has no view.
        return split.supportFragmentManager.fragments.first { it is TrackingSplitDetailsMultipleRunnersFragment && it.isVisible }.requireView()
    }

    private fun feature(details: View, id: Int): TrackingFeaturesActivity {
        details.findViewById<View>(id).performClick()
        // The details view's context is the split activity, whose queue holds the intent for the
        // feature screen.
        val next = shadowOf(details.context as Activity).nextStartedActivity
        return AppRunner.start(next) as TrackingFeaturesActivity
    }

    @Test
    fun bibOfAFollowedRunnerIsSavedAsAnImageToShare() {
        val bib = feature(bergDetails(), R.id.tv_share_bib)
        // Both fields come prefilled from the followed runner.
        assertEquals("1001", bib.findViewById<EditText>(R.id.et_bib_number).text.toString())
        assertEquals("Arjun Berg", bib.findViewById<EditText>(R.id.et_name).text.toString())
        bib.findViewById<View>(R.id.ib_share_bib).performClick()
        AppRunner.settle(300)
        val image = File(app.cacheDir, "images").listFiles()!!.single()
        val card = bib.findViewById<View>(R.id.ll_share_bib)
        val picture = decode(image)
        // The image has the ll_share_bib layout's size, so that layout is what was drawn.
        assertEquals(card.width to card.height, picture.width to picture.height)
        val share = shadowOf(bib).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // ACTION_SEND inside the chooser carries the image as EXTRA_STREAM.
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith(image.name))
    }

    @Test
    fun emptyBibOrNameIsRefusedBeforeAnythingIsSaved() {
        val details = bergDetails()
        val bib = feature(details, R.id.tv_share_bib)
        // A single space, so the check has to treat blank text as empty, not only text of zero
        // length.
        bib.findViewById<EditText>(R.id.et_bib_number).setText(" ")
        bib.findViewById<View>(R.id.ib_share_bib).performClick()
        assertEquals(app.getString(R.string.share_bib_enter_bib_number_toast), ShadowToast.getTextOfLatestToast())
        // listFiles returns null when the images folder does not exist, so a missing folder and an
        // empty one both mean nothing was saved.
        assertEquals(null, File(app.cacheDir, "images").listFiles()?.firstOrNull())
        // the cheer card from the same runner comes with his name; the sender's name is still empty
        val cheer = feature(details, R.id.tv_create_cheer_card)
        val templates = cheer.findViewById<RecyclerView>(R.id.rv_template_cards)
        // Position 0 is the first template.
        rowView(templates, 0).findViewById<View>(R.id.iv_template).performClick()
        val card = AppRunner.start(shadowOf(cheer).nextStartedActivity) as ShareCardNativeActivity
        assertEquals("Arjun Berg", card.findViewById<EditText>(R.id.et_runner_name).text.toString())
        card.findViewById<View>(R.id.btn_save_card).performClick()
        // Only the runner's name is filled, so saving is refused.
        assertEquals(app.getString(R.string.cheer_card_error_empty_names), ShadowToast.getTextOfLatestToast())
        // The save bar stays shown after the refusal.
        assertTrue(card.findViewById<View>(R.id.ll_bottom_parent_save).isShown)
        // No insert was recorded, so nothing reached the gallery.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }

    @Test
    fun cheerCardTemplatesSayWhenTheServerOrTheNetworkIsDown() {
        // Once the server is stopped, every request fails to connect; nulling the field keeps
        // @After from stopping it a second time.
        server!!.stop()
        server = null
        var host = celebrate(R.id.ll_cheer_card)
        // A dead server gives the no-data message, a different one from the offline case below.
        assertEquals(app.getString(R.string.error_no_data_available), host.findViewById<TextView>(R.id.tv_common_error_message).text.toString())
        assertTrue(host.findViewById<TextView>(R.id.tv_common_error_message).isShown)
        // A null active network makes the device look offline, which gives the no-connectivity
        // message instead.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // Opening the cheer-cards item makes the screen load its templates again, now with no
        // network.
        host.displayView(R.id.menu_cheer_cards_native)
        AppRunner.settle()
        assertEquals(app.getString(R.string.error_no_internet_connectivity), host.findViewById<TextView>(R.id.tv_common_error_message).text.toString())
    }
}
