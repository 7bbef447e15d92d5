/*
 * Shows a two-column grid of YouTube videos and hands loading to a presenter injected with this
 * activity as its view. onCreate sets up the toolbar and the recycler adapter before calling
 * loadVideos, so the presenter's callbacks find the adapter ready. The presenter then drives the
 * progress bar, the empty view, the list data and the error toast through the View methods. A
 * tapped video opens its detail screen through the navigator.
 */
package com.norvevik.besoccer.app.videos.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.YoutubeVideo
import com.norvevik.besoccer.app.videos.view.adapters.delegates.VideosAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VideosActivity : BaseActivity(), VideosContract.View, YoutubeVideoOnClickListener {

    override fun getLayoutResId() = R.layout.activity_videos

    /**
     * Koin receives this activity as the parameter, so the presenter reports back to this
     * instance.
     */
    val presenter: VideosContract.Presenter by inject { parametersOf(this) }
    private lateinit var recyclerAdapter: RecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()
        setTitle(resources.getString(R.string.videos))
        // This must run before loadVideos, because onLoadVideosData uses the lateinit adapter set
        // here.
        setRecyclerAdapter()

        presenter.loadVideos()
    }

    fun setRecyclerAdapter() {
        // Two spans per row give the grid its two columns.
        val gridLayoutManager = GridLayoutManager(baseContext, 2)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = gridLayoutManager
        recyclerAdapter = RecyclerAdapter.with(VideosAdapterDelegate(this))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    override fun showLoading(show: Boolean) {
        // If the layout lacks this view, the call changes nothing.
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        findViewById<View>(R.id.emptyView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoadVideosData(data: List<GenericItem>) {
        recyclerAdapter.swapItems(data)
    }

    override fun onLoadVideosFailed(error: String?) {
        showToast(error ?: "", Toast.LENGTH_SHORT)
    }

    override fun onYoutubeVideoClicked(youtubeVideo: YoutubeVideo) {
        // Opens the detail screen for the tapped video's id.
        navigator.toVideoDetailActivity(youtubeVideo.video_id!!).navigate()
    }

    /**
     * Channel taps do nothing on this screen.
     */
    override fun onYoutubeChannelClicked(channel: String) { }

    companion object {
        fun newIntent(context: Context) = Intent(context, VideosActivity::class.java)
    }
}
