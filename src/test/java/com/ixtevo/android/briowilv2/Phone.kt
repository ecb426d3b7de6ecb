package com.ixtevo.android.briowilv2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.box.BoxServer
import stubs.servers.WebServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The phone's part, under Robolectric, for the start command and the tests: it starts the activities that
 * the app asks for (the app's own; a system screen such as the permission dialog is only printed), drops
 * the ones it finishes, and runs the main looper in real time while the app's own threads run. The box
 * stand-in runs once per JVM on its usual ports (the app binds the same UDP port for itself, so the box
 * must come first, and it can't be started twice), and so does the web services' stand-in.
 */
class Phone {

    val app: Application = RuntimeEnvironment.getApplication()
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Called with each new screen (the activity, and the menu that ManagerMenu shows). */
    var onScreen: (String) -> Unit = {}
    private var shown = ""

    init {
        // The user has granted what the manifest asks for, as on a phone where the app ran before.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Binding the app's BluetoothLeService creates it and hands its binder back, as Android does.
        val service = Intent(app, BluetoothLeService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component,
            Robolectric.buildService(BluetoothLeService::class.java, service).create().get().onBind(service))
        box
        web
    }

    /** The last search that the app stored on this phone ("wifi" or "bluetooth"). */
    fun lastResearch(value: String) = apply {
        File(app.filesDir, ManagerInternalStorage.filename_last_research).writeText(value)
    }

    fun start(activity: Class<out Activity>) = apply { launch(Intent(app, activity)); run(0) }

    /** Runs the main looper and the app's threads for about [millis] of real time. */
    fun run(millis: Long) = apply { until(millis) { false } }

    /** Runs until [done] holds or [millis] of real time have passed; tells whether it holds. */
    fun until(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            if (done()) return true
            if (System.currentTimeMillis() >= end || stack.isEmpty()) return false
            Thread.sleep(50)
        }
    }

    fun click(id: Int) = click(top!!.findViewById<View>(id))
    fun click(view: View) = apply {
        if (view.rootView === top?.window?.decorView) top!!.onUserInteraction() // a touch on the activity's own window
        check(view.performClick()) { "nothing listens to $view" }; run(0)
    }

    fun screen(): String {
        val activity = top ?: return ""
        val menu = if (activity is DeviceControlActivity) menuName(ManagerMenu.lastChosenMenu) else ""
        return activity.javaClass.simpleName + (if (menu.isEmpty()) "" else "-$menu")
    }

    private fun follow() {
        while (true) launch(shadowOf(app).nextStartedActivity ?: break)
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.lastOrNull()?.restart()?.resume()
        }
        val screen = screen()
        if (screen != shown && screen.isNotEmpty()) {
            shown = screen
            onScreen(screen)
        }
    }

    private fun launch(intent: Intent) {
        if (intent.component?.packageName != app.packageName) {
            println("SYSTEM $intent")
            return
        }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause() }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        stack.getOrNull(stack.size - 2)?.let { if (!it.get().isFinishing) it.stop() }
    }

    private fun menuName(menu: Int): String =
        ManagerMenu::class.java.declaredFields.firstOrNull {
            it.name.startsWith("MENU_") && it.type == Int::class.javaPrimitiveType &&
                java.lang.reflect.Modifier.isStatic(it.modifiers) && it.getInt(null) == menu
        }?.name ?: menu.toString()

    /** Saves what the top activity shows as a PNG (Robolectric's native graphics). */
    fun save(file: File) {
        val view = top?.window?.decorView ?: return
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * The stand-ins' ports are fixed by the app, so test JVMs on this machine (several checkouts) take
         * turns: the lock is held until the JVM ends.
         */
        private val ports = java.nio.channels.FileChannel.open(java.nio.file.Path.of(System.getProperty("java.io.tmpdir"), "pool-app-ports.lock"),
            java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock()

        val box: BoxServer by lazy { ports; BoxServer().start() }

        /** The web services' stand-in: each service registers its host here. */
        val web: WebServer by lazy { ports; WebServer().start() }
    }
}
