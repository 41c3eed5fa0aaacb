/*
 * Shared base for the Robolectric tests. Each test gets a fresh app whose API roots point at one
 * lazily started StubServer. resetServer clears that server before every test, and Koin is stopped
 * afterwards so the next test's application can start it again. Tests call launchMain first, which
 * waits until the config answer is stored in Paper. They then drive navigation with nav, open and
 * shown, and poll for results that arrive on other threads with waitUntil.
 */
package com.example.administrator.excelthetutorial

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.standin.server.StubServer
import io.paperdb.Paper
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: Robolectric starts the real MyApplication (Koin, Paper) for each test,
 * and the app's API settings point at the stub server, started once for all tests.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also {
                val root = "http://127.0.0.1:${it.port()}/"
                System.setProperty("app.api.url", root)
                System.setProperty("video.api.url", root)
                System.setProperty("sub.api.url", root + "api/v1/")
            }
        }
    }

    @Before
    fun resetServer() = server.reset()

    @After
    fun stopApp() {
        // Koin's context is global, so it is stopped after each test to let the next test's
        // application start Koin again.
        stopKoin()
    }

    /** Runs the main looper until [done] holds: the server answers on other threads. */
    fun waitUntil(done: () -> Boolean) {
        // Each round runs whatever is queued on the main looper, then checks. It sleeps 20 ms
        // between rounds and fails with "timed out" after 15 seconds.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** MainActivity, once the config server's answer is stored; [state] is stored after it. */
    fun launchMain(vararg state: Pair<String, Any>): MainActivity {
        // ScreensTest shows that a stored false is what confirming the policy dialog leaves
        // behind, so screens launched here start without that dialog.
        Paper.book().write("start_flag", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A stored free_time is taken as the sign that the config answer has been written.
        waitUntil { Paper.book().read<Int>("free_time") != null }
        state.forEach { Paper.book().write(it.first, it.second) }
        return activity
    }

    fun MainActivity.nav(): NavController = findNavController(R.id.nav_host_fragment)

    /** Navigates and returns the destination's fragment with its view laid out. */
    fun MainActivity.open(action: Int, args: android.os.Bundle? = null): Fragment {
        nav().navigate(action, args)
        return shown()
    }

    fun MainActivity.shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // The looper is idled first so a pending navigation has committed.
        // primaryNavigationFragment of the nav host's child manager is the current destination's
        // fragment.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    }
}
