/*
 * Shows a list of menu options and turns a tapped option into navigation, a browser link or an
 * email chooser. When the view is created, it builds the recycler adapter and then asks the
 * injected presenter to load options. The presenter reports back through the View methods, which
 * toggle the progress bar and empty view, swap the adapter items or toast an error. Option taps
 * arrive through the click listener handed to the options delegate and are dispatched by numeric
 * id. The report email is assembled from device, app, session and push-token details.
 */
package com.norvevik.besoccer.app.more_menu.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionItem
import com.norvevik.besoccer.app.models.session.User
import com.norvevik.besoccer.app.more_menu.callbacks.MenuOptionsOnClickListener
import com.norvevik.besoccer.app.more_menu.view.adapters.delegates.MenuOptionHeaderAdapterDelegate
import com.norvevik.besoccer.app.more_menu.view.adapters.delegates.MoreOptionsAdapterDelegates
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MenuFragment : BaseFragment(), MenuContract.View, MenuOptionsOnClickListener {

    /**
     * Set in setRecyclerAdapter and read by setMenuData, so setRecyclerAdapter must run first or
     * the lateinit access throws.
     */
    private lateinit var recyclerAdapter: RecyclerAdapter

    companion object {
        /**
         * Attaches an empty argument Bundle; nothing in this class reads the arguments.
         */
        fun newInstance(): MenuFragment {
            val args = Bundle()
            val fragment = MenuFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each injection passes this fragment as a definition parameter and is resolved lazily on
     * first access.
     */
    val presenter: MenuPresenter by inject { parametersOf(this) }
    val sharedPreferenceHelper: SharedPreferenceHelper by inject { parametersOf(this) }
    val sessionManager: SessionManager by inject { parametersOf(this) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_more_menu
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built before loading starts so that a presenter callback arriving
        // afterwards has an adapter to swap items into.
        setRecyclerAdapter()

        presenter.loadMenuOptions()
    }

    override fun setRecyclerAdapter() {
        // The options delegate receives this fragment, the MenuOptionsOnClickListener whose
        // onMenuOptionsSelected handles the taps.
        recyclerAdapter = RecyclerAdapter.with(MenuOptionHeaderAdapterDelegate(), MoreOptionsAdapterDelegates(this))


        // requireView throws if the view does not exist yet; here it is reached from
        // onViewCreated, after the view exists.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    override fun showLoading(show: Boolean) {
        // Does nothing if called after the view is destroyed, e.g. by a late repository
        // callback.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        view?.findViewById<android.view.View>(R.id.emptyView)?.visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun setMenuData(data: List<GenericItem>) {
        // Replaces the adapter's items with the list; the presenter calls this only with a
        // non-empty list.
        recyclerAdapter.swapItems(data)
    }

    override fun onLoadMenuOptionsFailed(error: String) {
        activity?.let {
            showToast(it, error, 0)
        }
    }

    override fun onMenuOptionsSelected(menuOptions: MenuOptionItem) {
        // Ids without a branch are ignored, since the when has no else.
        when (menuOptions.id) {
            1 -> {
                //NOTIFICATIONS
                navigator.toNotificationHomeActivity().navigate()
            }

            2 -> {
                //NEWS
                navigator.toNewsListActivity().navigate()
            }

            4 -> {
                navigator.toPromotionsActivity().navigate()
            }

            5 -> {
                // Opens the link only when the url is non-null and not empty; context!! requires
                // the fragment to be attached at tap time.
                menuOptions.url?.let {
                    if (it != "") {
                        openLinkInWebBrowser(it, context!!)
                    }
                }
            }
            // A null url becomes an empty string, and the title is passed through unchanged.
            6 -> {
                //CLUB ONLINE
                navigator.toClubWebActivity(
                    menuOptions.url
                        ?: "", menuOptions.title
                ).navigate()
            }

            7 -> {
                //SPONSORS
                navigator.toSponsorsActivity().navigate()
            }
            8 -> {
                //ASSOCIATIONS
                navigator.toAssociationsActivity().navigate()
            }

            // A null email becomes an empty recipient string.
            11 -> {
                //CONTACT
                launchContact(
                    menuOptions.email
                        ?: ""
                )
            }
            // Passes the stored user details; launchReport uses them only while the session
            // reports a logged-in user.
            12 -> {
                //LETTER TO CLUB
                launchReport(
                    sessionManager.userDetails,
                    menuOptions.email
                        ?: ""
                )
            }

            14 -> {
                //SOCIAL NETWORKS
                navigator.toSocialNetworksActivity().navigate()
            }

            18 -> {
                navigator.toVideosActivity().navigate()
            }
        }
    }

    private fun launchContact(email: String) {

        // Sends with a text/html type and the single address as EXTRA_EMAIL; the chooser title
        // comes from the email string resource.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

        startActivity(Intent.createChooser(intent, resources.getString(R.string.email)))

    }

    fun launchReport(user: User?, email: String) {
        // Stays empty if the package lookup throws NameNotFoundException, so the report still goes
        // out with a blank app version.
        var appVer = ""
        try {
            val context = requireActivity()
            val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVer = pinfo.versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        val lang = MyApplication.sLang
        val region = MyApplication.sIsocode
        val timezone = MyApplication.sTimeZone
        val deviceName = ResourcesManager.getDeviceName()
        val version = Build.VERSION.RELEASE
        val token = NotificationUtils.getToken(sharedPreferenceHelper)

        var userName = ""
        var userId = ""

        // Name and id stay empty unless the session is logged in and a user was passed; null
        // fields also yield empty strings.
        if (sessionManager.isLoggedIn() && user != null) {
            userName = user.userName ?: ""
            userId = user.id ?: ""
        }

        // The body is a dashed block of "key = value" lines, followed by the write_feedback prompt
        // and two newlines.
        val text = "--------------------------------------------------------------" +
                "\nDevice = " + deviceName +
                "\nAndroid Version = " + version +
                "\nApp version = " + appVer +
                "\nApp language = " + lang +
                "\nRegion = " + region +
                "\nTime zone = " + timezone +
                "\nUser name = " + userName +
                "\nUserId = " + userId +
                "\nToken = " + token +
                "\n--------------------------------------------------------------" +
                "\n" + resources.getString(R.string.write_feedback) + "\n\n"
        // For example, the subject reads "<bug_reporter_subject> - <app_name> - Android", with
        // each part taken from string resources.
        val subject = getString(R.string.bug_reporter_subject) + " - " + getString(R.string.app_name) + " - Android"

        val intent = Intent(Intent.ACTION_SEND)
        // The mailto: data and the message/rfc822 type aim the send at email apps, and the chooser
        // lists the matching activities.
        intent.data = Uri.parse("mailto:")
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no activity can take the chooser, the ActivityNotFoundException is caught and the tap
        // has no visible effect.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.profile_contacs)))
        } catch (ex: ActivityNotFoundException) {
        }

    }

}
