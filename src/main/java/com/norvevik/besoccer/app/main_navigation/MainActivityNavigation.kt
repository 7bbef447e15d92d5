/*
 * Hosts the app's bottom-tab screen. Each tab selection swaps one fragment into a single
 * container, and a toolbar avatar reflects the current session. On creation, launch extras may
 * first open a match or news detail screen. The toolbar is then set and the bottom bar listener is
 * wired, which loads the home tab through that same listener. The last selected tab id is kept in
 * one field so reselecting a tab does not rebuild its fragment. OK results from the start-lineup
 * screen show a fading forecast card with points and are passed on to the home fragment, found by
 * its class-name tag.
 */
package com.norvevik.besoccer.app.main_navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.audio.RadioFragment
import com.norvevik.besoccer.app.home.callbacks.OnHomeListener
import com.norvevik.besoccer.app.home.view.HomeFragment
import com.norvevik.besoccer.app.matches.view.MatchesFragment
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.more_menu.view.MenuFragment
import com.norvevik.besoccer.app.start_lineup.view.StartLineupActivity
import com.norvevik.besoccer.app.teams.view.TeamsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Registers itself both as the bottom bar listener and as the listener given to each new
 * HomeFragment.
 */
class MainActivityNavigation : BaseActivity(), MainNavigationContract.View, BottomNavigationView.OnNavigationItemSelectedListener, OnHomeListener {

    /**
     * Id of the tab whose fragment is currently shown. It stays MENU_ITEM_NONE (-1) until the
     * first selection, and that value is what makes bindBottomBarNavigation pick the home tab.
     */
    private var currentMenuItemId = MENU_ITEM_NONE
    /**
     * Resolved lazily by Koin with this activity as its parameter, on first use in bindLoginUser.
     */
    val sessionManager: SessionManager by inject { parametersOf(this) }

    //region Override LifeCycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the toolbar and tabs are bound, so a detail screen requested by the launch
        // extras is started while this activity still builds its home tab underneath.
        checkBundle()

        // Load Toolbar into BaseActivity
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)

        // Bind BottomBarNavigation
        bindBottomBarNavigation()

    }

    private fun checkBundle() {
        intent?.let {
            val bundle = it.extras

            bundle?.let {
                if (bundle.containsKey("type")) {
                    // A missing or non-numeric type becomes 0, which matches no branch, so the
                    // activity just opens normally. For example, type "2" with a non-blank newsId
                    // opens that news item, while a blank newsId opens nothing.
                    when (bundle.getString("type")?.toIntOrNull() ?: 0) {
                        1 -> {
                            //Load match
                            val matchId = bundle.getString("matchId")
                            val year = bundle.getString("year")
                            // Both values must be non-blank; if either is missing or blank, the
                            // match screen is not opened.
                            if (!matchId.isNullOrBlank() && !year.isNullOrBlank()) {
                                navigator.toMatchDetailActivity(matchId, year, true).navigate()
                            }
                        }
                        2 -> {
                            //Load News
                            val newsId = bundle.getString("newsId")
                            if (!newsId.isNullOrBlank()) {
                                navigator.toNewsDetailActivity(newsId).navigate()
                            }
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region Methods to manage Fragments
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Detects if menuITem was selected before to avoid fragment restart.
        if (currentMenuItemId == menuItem.itemId) {
            // Returning here skips the replace, so the existing fragment and its state stay as
            // they are.
            return false
        }
        // Saves the item selected... ;-)
        currentMenuItemId = menuItem.itemId

        // The id is recorded before this branch, so even an unmatched id that returns false is
        // still remembered. Each branch returns replaceFragment's result, which the bottom bar
        // uses to decide whether to show the item as selected.
        return when (menuItem.itemId) {
            R.id.navigation_home -> {
                val fragment = HomeFragment.newInstance()
                // Set on every instance because each home selection creates a fresh fragment.
                fragment.onHomeListener = this
                // The class simple name is the tag that onActivityResult later passes to
                // findFragment to reach this fragment.
                replaceFragment(fragment, FRAGMENT_CONTAINER_ID, HomeFragment::class.java.simpleName)
            }
            R.id.navigation_matches -> replaceFragment(MatchesFragment.newInstance(), FRAGMENT_CONTAINER_ID, MatchesFragment::class.java.simpleName)
            R.id.navigation_radio -> replaceFragment(RadioFragment.newInstance(), FRAGMENT_CONTAINER_ID, RadioFragment::class.java.simpleName)
            R.id.navigation_teams -> replaceFragment(TeamsFragment.newInstance(), FRAGMENT_CONTAINER_ID, TeamsFragment::class.java.simpleName)
            R.id.navigation_more -> replaceFragment(MenuFragment.newInstance(), FRAGMENT_CONTAINER_ID, MenuFragment::class.java.simpleName)
            else -> false
        }
    }
    //endregion

    //region Methods that implements MainNavigationContract.View
    override fun bindBottomBarNavigation() {
        // The listener must be set before selectedItemId below, because selecting an item in code
        // calls it, and that call is what loads the home fragment.
        findViewById<BottomNavigationView>(R.id.bottomNavigation)?.setOnNavigationItemSelectedListener(this)
        // Set the start selected item
        if (currentMenuItemId == MENU_ITEM_NONE) {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.selectedItemId = R.id.navigation_home
        }
    }

    override fun bindLoginUser() {
        // Bind user preferences to display on toolbar
        if (sessionManager.isLoggedIn() && sessionManager.userAvatar != null) {
            // Logged-in users with an avatar get it loaded into the toolbar image, with
            // nofoto_user passed as the display option. Everyone else sees nofoto_user directly.
            RFImageLoader().displayImage(this, sessionManager.userAvatar, findViewById<CircleImageView>(R.id.toolbarUser), RFDisplayImageOptions(R.drawable.nofoto_user))
        } else {
            findViewById<CircleImageView>(R.id.toolbarUser).setImageResource(R.drawable.nofoto_user)
        }

        // Set OnClickListener to start loginActivity
        findViewById<CircleImageView>(R.id.toolbarUser).setOnClickListener {
            // Reassigned on every resume. Tapping the avatar opens the login screen whatever the
            // session state.
            navigator.toLoginActivity(false).navigate()
        }
    }
    //endregion

    fun setSnackBarForecast(points: UserPoints?) {
        // A null result changes nothing and shows no card.
        if (points == null) return

        // Set Forecast current points
        points.points?.let {
            val text = resources.getString(R.string.forecast_points_gain, it)
            findViewById<TextView>(R.id.snackbar_forecast_tv_points).text = text
        }

        // Set Forecast total points.
        points.total_points?.let {
            findViewById<TextView>(R.id.snackbar_forecast_tv_total_points).text = it.toString()
        }

        showForecastSnakBar()
    }

    fun showForecastSnakBar() {
        // Show layout if needed
        if (findViewById<CardView>(R.id.homeForecastContainer).visibility == View.VISIBLE) return
        findViewById<CardView>(R.id.homeForecastContainer).visibility = View.VISIBLE

        // Fading it to appear
        findViewById<CardView>(R.id.homeForecastContainer).alpha = 0.0f
        findViewById<CardView>(R.id.homeForecastContainer).animate().alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Delay the disappear of the layout.
                object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        hideForecastSnakBar()
                    }
                }.start()
            }
        })

        // Animate the Logo with rotation
        val anim = AnimationUtils.loadAnimation(this, R.anim.rotation)
        // The shine keeps this animation until hideForecastSnakBar clears it.
        findViewById<ImageView>(R.id.snackbar_forecast_iv_shine).startAnimation(anim)
    }

    fun hideForecastSnakBar() {
        // Fading the layout
        findViewById<CardView>(R.id.homeForecastContainer).animate().alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Inmediate dissapear
                findViewById<CardView>(R.id.homeForecastContainer).visibility = View.INVISIBLE
            }
        })

        // Clear the animation
        findViewById<ImageView>(R.id.snackbar_forecast_iv_shine).clearAnimation()
    }


    override fun loadMatches() {
        // Setting selectedItemId goes through onNavigationItemSelected, so the matches fragment
        // loads exactly as it would after a tap.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_matches
    }

    override fun loadNews() {
        // Selects the radio tab through the same listener path.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_radio
    }
    //region Override Fragments lifecycle methods

    override fun onResume() {
        super.onResume()
        // Each time onResume is called, we reload the user info
        bindLoginUser()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the start-lineup screen updates the forecast card and reaches the
        // home fragment.
        if (requestCode == StartLineupActivity.MODIFY_START_LINEUP_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {

            // If user points were returned, update layout
            if (data!!.hasExtra("com.cdbajadjoz.besoccer.app.extras.user_points")) {
                // The extra is read as a Parcelable and cast to UserPoints before display.
                val points: Parcelable = data.getParcelableExtra<Parcelable>("com.cdbajadjoz.besoccer.app.extras.user_points")!!
                setSnackBarForecast(points as UserPoints)
            }

            // Search HomeFragment
            val homeFragment =
                    findFragment(HomeFragment::class.java.simpleName)
            // No call is made when no fragment has the HomeFragment tag, for example after another
            // tab replaced it.
            homeFragment?.onActivityResult(requestCode, resultCode, data)

        }
        // Request code 1005 with an OK result is only forwarded to the home fragment, with no
        // forecast update.
        if (requestCode == 1005 &&
                resultCode == Activity.RESULT_OK) {

            // Search HomeFragment
            val homeFragment =
                            findFragment(HomeFragment::class.java.simpleName)
            homeFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    //endregion

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }


    companion object {
        /**
         * Every tab fragment replaces whatever this one container holds.
         */
        const val FRAGMENT_CONTAINER_ID = R.id.container
        const val CURRENT_TAB = "current_bottom_navigation_view_status"
        const val MENU_ITEM_NONE = -1

        //region Intent Factory
        /**
         * Convenience method to provide intent to open activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivityNavigation::class.java)
        }

        /**
         * The extras end up in the intent that checkBundle reads in onCreate, such as type,
         * matchId, year or newsId.
         */
        fun newIntent(context: Context, extras: Bundle): Intent {
            return Intent(context, MainActivityNavigation::class.java).putExtras(extras)
        }
        //endregion
    }
}
