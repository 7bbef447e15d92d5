/*
 * Fragment that only shows the fragment_empty layout, created through newInstance and identified
 * by its class-name tag.
 */
package com.norvevik.besoccer.app.app_core

import com.norvevik.besoccer.app.R

class EmptyFragment : BaseFragment(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_empty
    }

    companion object {
        val TAG: String = EmptyFragment::class.java.simpleName

        fun newInstance(): EmptyFragment {
            return EmptyFragment()
        }
    }

}
