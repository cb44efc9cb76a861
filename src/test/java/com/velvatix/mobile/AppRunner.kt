/*
 * Starts the program inside Robolectric and reports what it reaches. run picks the start intent,
 * resolves the activity class from it, binds the media service and sets up the activity. It then
 * advances the main looper in 100 ms steps, polling currentDestination, until the nav host has a
 * destination or the deadline passes. Finally it prints the texts visibleTexts collects from the
 * decor view and draws that view into a PNG.
 */
package com.velvatix.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.velvatix.mobile.host.HostHttp
import com.velvatix.mobile.host.HostServices
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as its host does (not a test: surefire's default run leaves it out; see README): Robolectric
 * creates the Application named in the manifest, the launcher activity starts from the launcher intent (or from a VIEW
 * intent with -Dapp.uri=...), the main looper runs until the start state is resolved (the nav host has a destination)
 * or -Dapp.seconds pass, then the visible texts are printed and the screen is written as a PNG (-Dapp.png, default
 * target/app-screen.png), whose path is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val uri = System.getProperty("app.uri")
        // An empty or unset app.uri falls back to the launcher intent. Otherwise a VIEW intent
        // limited to this package lets the manifest's filters choose the activity.
        val intent = if (uri.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
        }
        // The launcher intent names its component and a VIEW intent doesn't, so resolveActivity
        // supplies the class there. The !! makes a uri that no activity matches fail at this
        // point.
        val activityClass = Class.forName(
            intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name,
        ).asSubclass(Activity::class.java)
        println("Application: ${context.javaClass.name}")
        println("Activity: ${activityClass.name} from $intent")
        HostHttp.acceptPatch()
        HostServices.bindMediaService(context)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        val activity = controller.get()
        // With app.seconds unset the wait is 10 × 1000 = 10 000 ms of wall time. A non-numeric
        // value throws from toLong.
        val deadline = System.currentTimeMillis() + (System.getProperty("app.seconds") ?: "10").toLong() * 1000
        while (System.currentTimeMillis() < deadline && currentDestination(activity) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // One more simulated second after the loop lets work queued on arrival at the destination
        // run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("Destination: ${currentDestination(activity) ?: "(none)"}")
        val root = activity.window.decorView
        println("Visible texts:")
        visibleTexts(root).forEach { println("  $it") }
        val png = File(System.getProperty("app.png") ?: "target/app-screen.png").absoluteFile
        png.parentFile?.mkdirs()
        // The decor view can measure 0×0, and createBitmap rejects zero sizes, so each side is at
        // least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.path}")
    }

    private fun currentDestination(activity: Activity): String? {
        // Returns null for an activity that is not a FragmentActivity or holds no NavHostFragment,
        // which keeps the caller's loop waiting.
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return null
        val host = fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return null
        // A destination without a route falls back to its display name. runCatching turns a nav
        // controller that can't answer yet into null.
        return runCatching { host.navController.currentDestination?.route ?: host.navController.currentDestination?.displayName }
            .getOrNull()
    }

    private fun visibleTexts(view: View): List<String> = when {
        // A hidden view drops its whole subtree. Groups are walked depth-first in child order, and
        // only non-blank TextView texts are kept, which includes buttons as TextView subclasses.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
