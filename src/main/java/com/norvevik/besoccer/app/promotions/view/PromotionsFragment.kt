/*
 * Shows the promotions list and opens a tapped promotion's link in a web browser. Once its view
 * exists, it builds the recycler adapter and then asks the presenter to load data. The presenter
 * reports back through the View methods, which toggle the progress bar and empty view and swap the
 * adapter's items. The presenter is injected lazily with this fragment as a parameter, so it is
 * first created when onViewCreated calls it.
 */
package com.norvevik.besoccer.app.promotions.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.Promotion
import com.norvevik.besoccer.app.promotions.view.adapters.delegates.PromotionNewsAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PromotionsFragment: BaseFragment(), PromotionsContract.View, OnItemClickListener {

    companion object {
        fun newInstance(): PromotionsFragment {
            val args = Bundle()
            val fragment = PromotionsFragment()
            fragment.arguments = args
            return fragment
        }
    }
    val presenter: PromotionsPresenter by inject{ parametersOf(this) }
    private var recyclerAdapter: RecyclerAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    override fun showLoading(show: Boolean) {
        // The safe call leaves a layout without a progressBar untouched, but requireView still
        // needs the fragment's view to exist.
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        requireView().findViewById<TextView>(R.id.emptyViewText)?.text = getString(R.string.empty_promotions)
        requireView().findViewById<View>(R.id.emptyView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setRecyclerAdapter() {
        recyclerAdapter = RecyclerAdapter.with(PromotionNewsAdapterDelegate(this))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be in place before loading starts, because setPromotionsLoaded quietly
        // drops data while recyclerAdapter is null.
        setRecyclerAdapter()
        presenter.loadPromotions()
    }

    override fun setPromotionsLoaded(data: List<GenericItem>) {
        recyclerAdapter?.swapItems(data)
    }

    override fun onClick(view: View?, position: Int) {
        recyclerAdapter?.let {
            // Assumes the item at this position is a Promotion; clicking a promotion without a url
            // does nothing.
            val item = it.getItem(position) as Promotion
            item.url?.let{ openLinkInWebBrowser(it, requireActivity()) }
        }
    }
}
