package com.ixtevo.android.briowilv2

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.box.BluetoothBox
import stubs.box.BoxServer
import stubs.servers.AppMarketService
import stubs.servers.CognitoIdentityPool
import stubs.servers.CognitoUserPool
import stubs.servers.DebugLogService
import stubs.servers.DeviceListApi
import stubs.servers.FirmwareService
import stubs.servers.HistoryService
import stubs.servers.WeatherService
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

    /** The box as the phone's Bluetooth sees it (stubs/box BluetoothBox). */
    val bluetooth: BluetoothBox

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
        // The phone's Bluetooth is on, and the box is in its range (the same box as on Wi-Fi).
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        bluetooth = BluetoothBox(box.state())
    }

    /** The last search that the app stored on this phone ("wifi" or "bluetooth"). */
    fun lastResearch(value: String) = apply {
        File(app.filesDir, ManagerInternalStorage.filename_last_research).writeText(value)
    }

    /** The phone's position, as its GPS last fixed it. */
    fun at(latitude: Double, longitude: Double) = apply {
        val fix = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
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
    /** A tap: as Activity.dispatchTouchEvent does, the activity whose window holds the view hears of it first. */
    fun click(view: View) = apply {
        if (view.rootView === top?.window?.decorView) top!!.onUserInteraction()
        check(view.performClick() || view is android.widget.CompoundButton) { "nothing listens to $view" }
        run(0)
    }

    /** From the start, as a user: the Wi-Fi search lists the box; choosing it opens its light screen. */
    fun connectWifi(): Boolean {
        lastResearch("wifi").start(SplashScreen::class.java)
        if (!until(15000) { screen() == "DevicesWifi" && boxButton() != null }) return false
        click(boxButton()!!)
        return until(30000) { screen() == "DeviceControlActivity-MENU_LIGHT" }
    }

    /** The stand-in box's button in the search screen's list, once it is listed. */
    fun boxButton(): Button? {
        val list = top?.findViewById<LinearLayout>(R.id.devices_list) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>()
            .firstOrNull { it.text.contains("WiL") }
    }

    fun text(id: Int): String = top!!.findViewById<TextView>(id).text.toString()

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

        val weather = WeatherService()
        val appMarket = AppMarketService()
        val firmware = FirmwareService()
        val history = HistoryService()
        val debugLog = DebugLogService()

        /** The web services' stand-in: each service registers its host here. */
        val web: WebServer by lazy {
            ports
            WebServer()
                .on("weather.example", weather)
                .on("appmarket.example", appMarket)
                .on("firmware-host.example", firmware).on("firmwares.vendor.example", firmware).on("firmwares-app.vendor.example", firmware)
                .on("history.example", history)
                .on("debuglog.example", debugLog)
                .on(CognitoUserPool.HOST, accounts)
                .on(CognitoIdentityPool.HOST, CognitoIdentityPool())
                .on(DeviceListApi.HOST, DeviceListApi())
                .start()
        }

        /** The sign-in service's accounts, and the codes it mailed to them. */
        val accounts = CognitoUserPool()
    }
}
