/*
 * Picks the device-search screen to open on launch and shows an animated splash in the meantime.
 * onCreate reads the stored skip flag and last search type. If the flag is "true", onCreate starts
 * the next screen at once; in every case it still builds the layout and posts mRunnable to run
 * after SPLASH_DELAY. mRunnable rereads both values and opens Devices or DevicesWifi unless the
 * activity is already finishing. Every path overwrites the skip flag with a message string, and
 * onDestroy cancels a pending mRunnable.
 */
package com.ixtevo.android.briowilv2

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.example.library.WaveLoadingView

class SplashScreen() : Activity() {


    /**
     * In milliseconds, so the splash shows for one second before mRunnable runs.
     */
    private val SPLASH_DELAY: Long = 1000

    /**
     * Kept so onDestroy can remove the callback posted on it.
     */
    private var mDelayHandler: Handler? = null

    internal val mRunnable: Runnable = object : Runnable {

        override fun run() {
            // Rereads the stored values instead of reusing onCreate's, because onCreate has
            // already overwritten the skip flag by now.
            ManagerInternalStorage.LoadData(
                ManagerInternalStorage.filename_skip_splash_screen,
                this@SplashScreen
            )
            ManagerInternalStorage.LoadData(
                ManagerInternalStorage.filename_last_research,
                this@SplashScreen
            )
            ManagerDebug.syso(
                "skip_splash_screen = ${ManagerInternalStorage.skip_splash_screen}",
                object {}.javaClass.enclosingMethod?.name,
                this@SplashScreen.localClassName
            )
            ManagerDebug.syso(
                "last_research = ${ManagerInternalStorage.last_research}",
                object {}.javaClass.enclosingMethod?.name,
                this@SplashScreen.localClassName
            )

            // After onCreate's skip path has called finish, isFinishing is true and the flag holds
            // a message rather than "true". This branch then only records that, so no second
            // screen is opened. Every other state falls through to navigation.
            if (isFinishing && ManagerInternalStorage.skip_splash_screen.toString() != "true") {
                ManagerInternalStorage.SaveData(
                    "not skipping splash screen from runnable",
                    ManagerInternalStorage.filename_skip_splash_screen,
                    this@SplashScreen
                )
            } else {
                ManagerInternalStorage.SaveData(
                    "skipping splash screen from runnable",
                    ManagerInternalStorage.filename_skip_splash_screen,
                    this@SplashScreen
                )

                var mainIntent: Intent? = Intent()
                // This is a substring match, so any value containing bluetooth picks Devices. wifi
                // must match exactly, and anything else, including an empty value, also lands on
                // Devices.
                if (ManagerInternalStorage.last_research.contains("bluetooth")) {
                    ManagerDebug.syso(
                        "Go to bluetooth research",
                        object {}.javaClass.enclosingMethod?.name,
                        this@SplashScreen.localClassName
                    )
                    mainIntent =
                        Intent(this@SplashScreen.applicationContext, Devices::class.java)
                } else if (ManagerInternalStorage.last_research == "wifi") {
                    ManagerDebug.syso(
                        "Go to wifi research",
                        object {}.javaClass.enclosingMethod?.name,
                        this@SplashScreen.localClassName
                    )
                    mainIntent =
                        Intent(this@SplashScreen.applicationContext, DevicesWifi::class.java)
                } else {
                    ManagerDebug.syso(
                        "Go to bluetooth research (init)",
                        object {}.javaClass.enclosingMethod?.name,
                        this@SplashScreen.localClassName
                    )
                    mainIntent =
                        Intent(this@SplashScreen.applicationContext, Devices::class.java)
                }
                startActivity(mainIntent)

                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ManagerInternalStorage.LoadData(
            ManagerInternalStorage.filename_skip_splash_screen,
            this
        )
        ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_last_research, this)
        ManagerDebug.syso(
            "skip_splash_screen = ${ManagerInternalStorage.skip_splash_screen}",
            object {}.javaClass.enclosingMethod?.name,
            this@SplashScreen.localClassName
        )
        ManagerDebug.syso(
            "last_research = ${ManagerInternalStorage.last_research}",
            object {}.javaClass.enclosingMethod?.name,
            this@SplashScreen.localClassName
        )
        // Only the exact text "true" skips. None of the messages this class writes equals it, so
        // after this run the check fails until "true" is stored again.
        if (ManagerInternalStorage.skip_splash_screen.toString() == "true") {
            ManagerInternalStorage.SaveData(
                "skipping splash screen",
                ManagerInternalStorage.filename_skip_splash_screen,
                this
            )

            // Defaults to Devices, so a last_research other than exactly bluetooth or wifi still
            // has a target. Unlike in mRunnable, bluetooth must match exactly here.
            var mainIntent: Intent? = Intent(applicationContext, Devices::class.java)
            if (ManagerInternalStorage.last_research.toString() == "bluetooth") {
                ManagerDebug.syso(
                    "Go to bluetooth research",
                    object {}.javaClass.enclosingMethod?.name,
                    this@SplashScreen.localClassName
                )
                mainIntent = Intent(applicationContext, Devices::class.java)
            } else if (ManagerInternalStorage.last_research.toString() == "wifi") {
                ManagerDebug.syso(
                    "Go to wifi research",
                    object {}.javaClass.enclosingMethod?.name,
                    this@SplashScreen.localClassName
                )
                mainIntent = Intent(applicationContext, DevicesWifi::class.java)
            }
            startActivity(mainIntent)


            // The code below still runs after finish, so the layout is set up and mRunnable is
            // posted. The isFinishing check in mRunnable keeps it from navigating a second time.
            finish()
        } else {
            ManagerInternalStorage.SaveData(
                "not skipping splash screen",
                ManagerInternalStorage.filename_skip_splash_screen,
                this
            )
        }

        super.onCreate(savedInstanceState)
        // This call must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.splash_screen)
        val typeface = ResourcesCompat.getFont(this, R.font.nunito_semibold)
        val browiltext = findViewById<TextView>(R.id.old_CCEI_BigTitle_1)
        browiltext.setTypeface(typeface)

        // The no-argument Handler is bound to the current thread's looper, here the main thread,
        // so mRunnable runs on the UI thread.
        val mDelayHandler = Handler()
        this.mDelayHandler = mDelayHandler

            mDelayHandler.postDelayed(mRunnable, SPLASH_DELAY)

        findViewById<WaveLoadingView>(R.id.wl).setShape(WaveLoadingView.Shape.NONE)
        findViewById<WaveLoadingView>(R.id.wl).setWaveVelocity(0.075f)
        findViewById<WaveLoadingView>(R.id.wl).setProcess(60)
        findViewById<WaveLoadingView>(R.id.wl).setWaveAmplitude(0.15f)
        findViewById<WaveLoadingView>(R.id.wl).setWaveBackgroundColor(Color.TRANSPARENT)
        findViewById<WaveLoadingView>(R.id.wl).setText("")

        // Only the night and day values are handled. An undefined night mode sets no wave colour
        // and leaves the view's default.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(
                Color.rgb(
                    30,
                    94,
                    123
                )
            ) // COULEUR NIGHT MODE
            Configuration.UI_MODE_NIGHT_NO -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(
                Color.rgb(
                    156,
                    225,
                    255
                )
            ) // COULEUR DAY MODE
        }
    }

    public override fun onDestroy() {

        // Stops a pending mRunnable from starting an activity or rewriting the flag after this
        // activity is gone.
        mDelayHandler?.removeCallbacks(mRunnable)

        super.onDestroy()
    }
}
