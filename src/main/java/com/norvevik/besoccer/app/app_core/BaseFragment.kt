/*
 * Base fragment that inflates the subclass layout, passes its arguments to a hook in onCreate, and
 * forwards swipe-to-refresh gestures to an overridable onRefresh. Subscriptions in the injected
 * container are cleared when the view is destroyed, so they live only as long as the view.
 */
package com.norvevik.besoccer.app.app_core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvevik.besoccer.app.app_core.navigation.Navigator
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseFragment : Fragment() {


    /**
     * Both dependencies are resolved by Koin with the host activity as parameter.
     */
    val navigator: Navigator by inject() { parametersOf(activity) }
    val compositeDisposable: CompositeDisposable by inject() { parametersOf(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromArguments(arguments)
    }

    open fun setRecyclerAdapter() {}

    abstract fun getLayoutId(): Int

    open fun scrollToFirstPosition() {}

    open fun getDataFromArguments(args: Bundle?) {}

    fun setOnSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@BaseFragment.onRefresh()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    open fun onRefresh() {}

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
