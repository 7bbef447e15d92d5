/*
 * Shows a player's detail screen: a collapsing header with avatar, age, height, role, flag and
 * squad number, and a tabbed pager of career and global stats. Callers build the launch intent
 * with newIntent, whose extra keys getBundleArguments reads back. onCreate sets up the toolbar,
 * may postpone the shared-element enter transition until the preloaded avatar is drawn, and asks
 * the presenter to load the player. The presenter then calls back bindPlayerHeader, bindViewPager
 * or onLoadDataError through the contract's View interface.
 */
package com.norvevik.besoccer.app.player_detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoaderListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerInfo
import com.norvevik.besoccer.app.player_detail.view.adapter.PlayerDetailPagerAdapter

import kotlinx.android.synthetic.main.activity_player_detail.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PlayerDetailActivity : BaseActivity(),PlayerDetailContract.View,ViewPager.OnPageChangeListener {

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its view.
     */
    val presenter by inject<PlayerDetailPresenter> { parametersOf(this) }
    private var playerId: String? = null
    private var name: String? = null
    private var year:String? =null
    private var mPreloadImg: String? = null
    private var pagerAdapter:PlayerDetailPagerAdapter?=null



    override fun getLayoutResId() = R.layout.activity_player_detail


    /**
     * These keys must match the ones written in newIntent; any missing extra leaves its field
     * null.
     */
    override fun getBundleArguments(args: Bundle?) {
        this.playerId = args?.getString("com.cdbajadjoz.besoccer.app.extras.id")
        this.name = args?.getString("com.cdbajadjoz.besoccer.app.extras.player_name")
        this.year = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
        this.mPreloadImg = args?.getString("com.cdbajadjoz.besoccer.app.extras.imageId")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        preloadImgNews()
        collapse_toolbar?.title = name
        presenter.loadPlayerDetail(playerId)
    }

    /**
     * The enter transition is postponed only when a preload image exists, and both loader
     * callbacks restart it, so it does not stay paused.
     */
    private fun preloadImgNews(){
        if(!hasPreloadImgNews()) { return }
        supportPostponeEnterTransition()
        RFImageLoader().displayImage(this,mPreloadImg,player_iv_avatar,
            object : RFImageLoaderListener() {
                override fun onSuccess() {
                    // Waiting for the next pre-draw starts the transition once the loaded avatar
                    // is laid out; the listener removes itself so this happens once.
                    player_iv_avatar.viewTreeObserver.addOnPreDrawListener(
                            object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    player_iv_avatar.viewTreeObserver.removeOnPreDrawListener(this)
                                    supportStartPostponedEnterTransition()
                                    return true
                                }
                            }
                    )
                }

                // If loading fails, the transition starts at once rather than holding the screen.
                override fun onError(e: Exception?) {
                    supportStartPostponedEnterTransition()
                }
            })
    }

    /**
     * A null info sends null to every binder, which then falls back to its default or leaves the
     * view unchanged.
     */
    override fun bindPlayerHeader(info: PlayerInfo?) {
        bindAvatar(info?.player_avatar)
        bindAgeHeight(info?.age, info?.height)
        bindRole(info?.role)
        bindFlag(info?.country_flag)
        bindSquadNumber(info?.squad_number)
    }

    /**
     * Only the first call builds the adapter; later calls leave the pager unchanged. The tabs are
     * linked after the adapter is set, so they can read its pages.
     */
    override fun bindViewPager(carrer: List<GenericItem>?,globalStats:List<GenericItem>?) {
        if (pagerAdapter == null) {
            pagerAdapter =
                PlayerDetailPagerAdapter(this, supportFragmentManager,carrer,globalStats)
            pager.addOnPageChangeListener(this)
            pager.adapter = pagerAdapter
            pager.currentItem = 0
            sliding_tabs.setupWithViewPager(pager)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onLoadDataError(error: String) {
        showToast(this,error,Toast.LENGTH_SHORT)
    }

    override fun showLoading(show: Boolean) {}

    private fun bindNick(nick: String?) {
        nick?.let {
            player_tv_name.text = it
        }
    }

    private fun bindRole(role: String?) {
        val roleToString = MatchsUtils.getPlayerRoleToString(false,role,resources)
        player_tv_role.text = roleToString
    }

    /**
     * A value is shown only when it is non-null, non-empty and not "0"; for example, age "0" with
     * height "180" shows just the height and hides the divider.
     */
    private fun bindAgeHeight(age: String?, height: String?) {
        var ageShowing = false
        var heightShowing = false
        val isEmpty = age.isNullOrEmpty() || age.equals("",true)
        val isZero = age == "0"
        if( age != null && !(isEmpty||isZero) ){
            val ageString = resources.getString(R.string.player_age,age)
            player_tv_age.text = ageString
            ageShowing = true
        }
        val isEmptyHeight = height.isNullOrEmpty() || height.equals("",true)
        val isZeroHeight = height == "0"
        if( height != null && !(isEmptyHeight||isZeroHeight) ) {
            val heightString = resources.getString(R.string.player_height,height)
            player_tv_height.text = heightString
            heightShowing = true
        }
        // The divider only separates age and height when both are shown
        if(ageShowing && heightShowing){
            player_v_divider.visibility = View.VISIBLE
        }else {
            player_v_divider.visibility = View.GONE
        }
    }

    /**
     * A null or empty number shows "-".
     */
    private fun bindSquadNumber(squadNumber: String?) {
        if( squadNumber != null && !squadNumber.equals("",true)){
            player_tv_number.text = squadNumber
        }else{
            player_tv_number.text = "-"
        }

    }

    private fun bindFlag(flag: String?) {
        flag?.let {
            RFImageLoader().displayImage(this,it,player_iv_flag)
        }
    }

    /**
     * When a preload image exists, the avatar view already holds it, so the server avatar is
     * skipped.
     */
    private fun bindAvatar(avatar: String?) {
        if(!hasPreloadImgNews() && avatar != null) {
            RFImageLoader().displayImage(this, avatar, player_iv_avatar)
        }
    }

    private fun hasPreloadImgNews(): Boolean {
        return mPreloadImg != null && !mPreloadImg.equals("",true)
    }

    companion object {
        fun newIntent(context: Context, playerId:String?,name:String?,year:String?,preloadImg: String?): Intent {
            return Intent(context, PlayerDetailActivity::class.java).apply {
                putExtra("com.cdbajadjoz.besoccer.app.extras.id",playerId)
                putExtra("com.cdbajadjoz.besoccer.app.extras.player_name",name)
                putExtra("com.cdbajadjoz.besoccer.app.extras.imageId",preloadImg)
                putExtra("com.cdbajadjoz.besoccer.app.extras.Year",year)
            }
        }

    }

    /**
     * Finishing after the transition lets the shared-element return animation run.
     */
    override fun onBackPressed() {
        finishActivityTransition()
    }

    private fun finishActivityTransition(){
        supportFinishAfterTransition()
    }


}
