/*
 * Hosts the app's navigation. On create it shows the Shadow web view and banner, asks for a light
 * status bar and calls the view model's initialInfo. It then inflates the layout and ties the
 * toolbar and bottom navigation to the nav host's NavController. A destination listener shows or
 * hides the toolbar and bottom bar for each screen. Emissions of the model's phoneActive jump to
 * the phone activation screen, and resume and pause are reported to MobclickAgent.
 */
package com.example.administrator.excelthetutorial

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.example.administrator.excelthetutorial.sub.MainViewModel
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shadow.lib.Shadow
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivity : AppCompatActivity() {
    /**
     * 获取主model
     */
    private val model by lazy {
        getViewModel<MainViewModel>()
    }
    /**
     * Picks bar visibility per destination through changeNavViewState(toolbar, bottom bar).
     * Account, info and web-style screens keep the toolbar but hide the bottom bar. courseFragment
     * hides only the toolbar, although it is a top-level destination. home, explore, mine and any
     * unlisted destination show both bars. hotKey, preview and policy hide both.
     */
    private val onDestinationChange: (controller: NavController, destination: NavDestination, arguments: Bundle?) -> Unit = { _, destination, _ ->
        when (destination.id) {
            R.id.loginFragment,
            R.id.registerFragment,
            R.id.phoneActiveFragment,
            R.id.opinionFragment,
            R.id.aboutFragment,
            R.id.protocolFragment,
            R.id.moreFragment,
            R.id.forgetFragment,
            R.id.removeFragment,
            R.id.noticeFragment,
            R.id.docsFragment,
            R.id.webFragment,
            R.id.playFragment,
            R.id.payFragment,
            R.id.collectFragment,
            R.id.tempFragment,
            R.id.userInfoFragment -> {
                changeNavViewState(nShow = false)
            }

            R.id.courseFragment -> changeNavViewState(false)

            R.id.homeFragment,
            R.id.exploreFragment,
            R.id.mineFragment -> {
                changeNavViewState()
            }

            R.id.hotKeyFragment,
            R.id.previewFragment,
            R.id.policyFragment -> changeNavViewState(false, false)
            else -> changeNavViewState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //显示Shadow的WebView和横幅
        Shadow.sharedInstance().apply {
            showWebView(this@MainActivity)
            showBanner(this@MainActivity)
        }

        //浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.run {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // initialInfo runs before the layout is inflated. setContentView must come before
        // initialToolbar and the findViewById calls below, because they read views from that
        // layout.
        model.run {
            initialInfo()
            setContentView(R.layout.activity_main)
            setSupportActionBar(findViewById(R.id.toolbar))
            initialToolbar()

            findViewById<BottomNavigationView>(R.id.nav_view).apply {
                // A null tint list keeps each menu icon's own colours instead of tinting them by
                // selection state.
                itemIconTintList = null

                val controller = findNavController(R.id.nav_host_fragment)
                // These four IDs are top-level destinations, so the action bar shows no Up arrow
                // on them. When navigateUp cannot go further, the fallback returns false, and no
                // drawer is used.
                val configuration = AppBarConfiguration(
                    setOf(
                        R.id.homeFragment,
                        R.id.courseFragment,
                        R.id.exploreFragment,
                        R.id.mineFragment
                    ),
                    fallbackOnNavigateUpListener = { false },
                    drawerLayout = null
                )
                setupActionBarWithNavController(controller, configuration)
                setupWithNavController(controller)
                controller.addOnDestinationChangedListener(onDestinationChange)
                // Replaces the toolbar's navigation click so that it calls navigateUp on the same
                // controller.
                this@MainActivity.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                    controller.navigateUp()
                }

                // Each emission navigates through the global action to the phone activation
                // screen, whatever the current destination is.
                phoneActive.observe(this@MainActivity) {
                    controller.navigate(R.id.action_global_phoneActiveFragment)
                }


            }
        }
    }

    /**
     * Makes the status bar immersive with dark icons through UltimateBar. It then sets the system
     * status_bar_height dimension as the toolbar's top padding, so the toolbar content sits below
     * the status bar. If the identifier lookup returns 0, the padding is left unchanged.
     */
    private fun initialToolbar() {
        UltimateBar.with(this)
            .statusDark(true)
            .create()
            .immersionBar()

        application.resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.let { identifier ->
                resources.getDimensionPixelSize(identifier)
            }?.let { px ->
                findViewById<Toolbar>(R.id.toolbar).setPadding(
                    findViewById<Toolbar>(R.id.toolbar).paddingLeft,
                    px,
                    findViewById<Toolbar>(R.id.toolbar).paddingRight,
                    findViewById<Toolbar>(R.id.toolbar).paddingBottom
                )
            }
    }

    /**
     * 状态切换
     */
    private fun changeNavViewState(tShow: Boolean = true, nShow: Boolean = true) {
        // GONE rather than INVISIBLE, so a hidden bar also gives up its layout space.
        findViewById<Toolbar>(R.id.toolbar).visibility = if (tShow) View.VISIBLE else View.GONE
        findViewById<BottomNavigationView>(R.id.nav_view).visibility =
            if (nShow) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Starts the page session for analytics and is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
