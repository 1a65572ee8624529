/*
 * Drives the app inside Robolectric for the tests and for AppStart. freshInstall clears
 * process-wide statics left by earlier tests and creates the manifest's content providers. launch
 * finds the launcher activity and hands each started activity of the same package to start, which
 * runs its lifecycle and calls settle to pump the main looper until network replies have landed.
 * visibleTexts, fragments and screenshot then read what the resulting activity shows. freshInstall
 * must run before launch in every test, and every call assumes Robolectric's main thread.
 */
package com.brimeria.marathon2014

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the app in Robolectric the way Android would: the launcher activity from the manifest, then each
 * activity that the shown one starts. Used by the tests and by the start command (AppStart).
 */
object AppRunner {

    /**
     * The app keeps its preferences object in a static field, which outlives one Robolectric test's
     * Application; each test starts from empty preferences, as a fresh install does.
     */
    fun resetPreferences() {
        // The field is private to SharedPreferenceManager, so it is looked up reflectively;
        // getDeclaredField throws NoSuchFieldException if no field of that name exists, which
        // fails the test at its start.
        val field = SharedPreferenceManager::class.java.getDeclaredField("sharedPreferences")
        field.isAccessible = true
        // The field belongs to the Kotlin object, so its singleton instance is the receiver; after
        // this no reference to the previous test's preferences is left.
        field.set(SharedPreferenceManager, null)
    }

    /**
     * WorkManager and androidx.startup keep process-wide singletons that outlive one test's
     * Application; cleared, the manifest's startup provider builds a new WorkManager for the new one.
     */
    fun resetWorkManager() {
        // Both static instance fields are nulled; set(null, ...) addresses a static field, so no
        // WorkManagerImpl instance is needed.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Both WorkManager's fields and AppInitializer's must be cleared before freshInstall
        // creates the providers; the order between them does not matter, since nothing runs in
        // between.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, which would point into the previous
     * test's data directory; a new process starts without it.
     */
    fun resetFileProvider() {
        // A new, empty map replaces the old one; generic type arguments are erased at runtime, so
        // a HashMap<String, Any> is assignable to the field.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .set(null, HashMap<String, Any>())
    }

    /**
     * A fresh install as the device starts it: empty preferences, and the manifest's content providers
     * created (Robolectric creates none by itself; WorkManager, Firebase and the FileProvider start there).
     */
    fun freshInstall() {
        // Order matters: every reset and the Retrofit platform choice come before any provider or
        // activity runs app code that could touch these singletons or load Retrofit.
        resetPreferences()
        // Must come before anything else loads retrofit2.Platform, because the platform is picked
        // only when that class is first loaded.
        deliverCallsOnMainThread()
        resetWorkManager()
        resetFileProvider()
        val app = RuntimeEnvironment.getApplication()
        // GET_PROVIDERS fills PackageInfo.providers from the manifest; GET_META_DATA also attaches
        // each provider's meta-data, which providers such as androidx.startup's read from their
        // ProviderInfo.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers
        // providers is null when the manifest declares none, hence orEmpty.
        for (info in providers.orEmpty()) {
            // Each provider is built from its own ProviderInfo, so its authority and meta-data
            // match the manifest; create(info) also runs its onCreate, in manifest order.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /**
     * Retrofit hands a call's answer to the main thread only when it sees Android's VM; on the test JVM
     * it would call back on OkHttp's thread, where the screens' view updates fail. Its platform is
     * chosen once, when its class is first loaded: it is loaded here as Android's. (OkHttp is left alone.)
     */
    private fun deliverCallsOnMainThread() {
        // The old value is kept so that the finally block can restore it, even if loading fails;
        // only this one class load sees Dalvik.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        // initialize = true runs the class's static initializer now, while the property is
        // changed; if an earlier test in this JVM already loaded the class, this call changes
        // nothing.
        try { Class.forName("retrofit2.Platform", true, AppRunner::class.java.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    /** Starts the manifest's launcher activity and follows the activities it starts; returns the one shown. */
    fun launch(maxHops: Int = 5): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if the manifest declares no launcher activity; if there are several, the
        // package manager's first match is used.
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        // Intent(main) copies the action, category and package, so the launched activity gets the
        // intent a home screen would send.
        var activity: Activity = start(Intent(main).setClassName(app, launcher))
        // Example: if launcher L starts A and A starts nothing, hop one starts A and hop two finds
        // no intent and returns A; after maxHops hops the last activity is returned even if it
        // started another.
        repeat(maxHops) {
            // nextStartedActivity removes the intent from the shadow's queue, so each started
            // intent is followed once.
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            // only the app's own screens are followed; another app's (a browser, the dialer) is not here
            if (next.component?.packageName != activity.packageName) return activity
            activity = start(next)
        }
        return activity
    }

    /** Creates, starts and resumes the activity the intent names, as the system would for startActivity. */
    fun start(intent: Intent): Activity {
        // component!! throws for an implicit intent, so only intents that name an explicit class
        // can be passed.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // postCreate(null) runs onPostCreate between start and resume, matching the order of a
        // real launch.
        val controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume()
        // an activity that hands straight on to another (the splash) is not drawn: its splash screen
        // asks for frames for as long as it lives
        if (shadowOf(controller.get()).peekNextStartedActivity() == null) controller.visible()
        // Settling here lets the activity's first background replies arrive before the caller
        // reads its views.
        settle()
        return controller.get()
    }

    /** Lets the main looper run until the app's background calls have come back, up to [millis]. */
    fun settle(millis: Long = 1500) {
        // Always waits out the full millis, even when nothing is pending, because background
        // threads post to the main looper at unknown times; idle repeats every 25 ms, about 60
        // rounds for the default 1500.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        } while (System.currentTimeMillis() < end)
        // One last idle after the deadline runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts a user sees on the activity's screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // isShown is false if this view or any ancestor is not visible or not attached, so a
            // hidden subtree is skipped whole.
            if (!v.isShown) return
            // Buttons and EditTexts are TextViews too, so their labels and typed text are
            // included; blank texts are dropped.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            // The depth-first walk over children in index order yields the layout order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The fragments the activity shows (top level), by class name. */
    fun fragments(activity: Activity): List<String> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.map { it.javaClass.simpleName } ?: emptyList()

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        // A view not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // draw paints the current view tree without a layout pass, so the picture shows the last
        // layout.
        root.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
