package com.ixtevo.android.briowilv2

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The start command (README, "Start"): Robolectric plays the phone. It creates the Application
 * (activities.BrioWilV2, from the manifest), starts the launcher activity SplashScreen, then follows each
 * activity that the app itself starts, running the main looper in real time, with the box stand-in
 * running (Phone). Each screen reached (the activity, and the menu that ManagerMenu shows) is printed and
 * saved as target/screens/NN-<screen>.png, and the last one again when the run ends. It does no job of
 * the app itself.
 *
 * -Dstart.seconds=N      how long to run (default 60)
 * -Dstart.last_research  the phone's stored last search ("wifi" or "bluetooth"), as the app left it
 * -Dstart.log=true       print the app's log
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        if (System.getProperty("start.log") == "true") ShadowLog.stream = System.out
        val phone = Phone()
        System.getProperty("start.last_research")?.let { phone.lastResearch(it) }
        var shots = 0
        phone.onScreen = {
            println("SCREEN $it")
            phone.save(File("target/screens/%02d-%s.png".format(++shots, it)))
        }
        phone.start(SplashScreen::class.java)
        phone.run(1000 * (System.getProperty("start.seconds") ?: "60").toLong())
        println("END ${phone.screen()}")
        phone.save(File("target/screens/%02d-%s-end.png".format(++shots, phone.screen())))
    }
}
