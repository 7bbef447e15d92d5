/*
 * Shows news items in an endlessly scrolling list and acts as the view for an injected presenter,
 * which is handed this fragment. After the adapter is attached, the first page loads. Each time
 * the last item is reached, another page loads from the current count. Each result either fills an
 * empty list or is appended to it.
 */
package com.norvevik.besoccer.app.news.view.list

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.InfiniteScrollDelegationAdapter
import com.norvevik.besoccer.app.app_core.delegates.RecyclerInfiniteAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.News
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewsFragment : BaseFragment(), NewsContract.View, NewsOnClickListener,
    InfiniteScrollDelegationAdapter.OnLastItemListener {

    lateinit var recyclerAdapter: RecyclerInfiniteAdapter

    /**
     * Koin resolves this lazily on first access and passes this fragment as the view, so the
     * presenter is created by the load call in onViewCreated.
     */
    val presenter: NewsContract.Presenter by inject { parametersOf(this) }

    companion object {
        fun newInstance(): NewsFragment {
            val args = Bundle()
            val fragment = NewsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_list_generic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loading, since setNewsData reads the lateinit recyclerAdapter and
        // would throw if a result arrived first.
        setRecyclerAdapter()
        presenter.loadNews()
    }

    override fun setRecyclerAdapter() {
        recyclerAdapter = RecyclerInfiniteAdapter.with(NewsAdapterDelegate(this))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // Lets the adapter report when the last item is reached, which triggers onLastItem.
        recyclerAdapter.setOnLastItemListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerAdapter
    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        requireView().findViewById<View>(R.id.emptyView)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun setNewsData(data: List<GenericItem>?) {
        // Null data, as sent on failure, leaves the list untouched but still refreshes the empty
        // view. A page that arrives while the adapter is empty replaces its contents, and later
        // pages are appended, so 20 shown items plus a page of 20 gives 40.
        data?.let { newsList ->
            if (recyclerAdapter.isEmpty()) {
                recyclerAdapter.swapItems(newsList)
            } else {
                recyclerAdapter.addAll(newsList)
            }
        }
        showEmptyView(recyclerAdapter.isEmpty())
    }

    override fun onLoadNewsFailed(error: String) {
        // If the fragment is no longer attached, activity is null and no toast is shown.
        activity?.showToast(error, Toast.LENGTH_SHORT)
    }

    override fun onNewsClick(news: News, view: View) {
        // A missing id or image is passed on as an empty string rather than null.
        navigator
            .toNewsDetailActivity(news.id ?: "", news.img ?: "", view)
            .navigate()
    }

    // Requests the next page, offset by the items already loaded
    override fun onLastItem(adapter: RecyclerView.Adapter<*>?, position: Int) {
        presenter.loadNews(init = recyclerAdapter.getRealCountItems())
    }

}
