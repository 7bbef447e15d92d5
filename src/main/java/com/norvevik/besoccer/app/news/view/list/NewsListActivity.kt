/*
 * Hosts the news list fragment in a container below a toolbar that has an up arrow and the
 * latest-news title. Other screens start it through the intent that newIntent builds.
 */
package com.norvevik.besoccer.app.news.view.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity

class NewsListActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_base

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, NewsListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById(R.id.toolbar))
        setHomeAsUpEnabled()
        setTitle(resources.getString(R.string.last_news))
        // A new fragment is created on every onCreate call, including when the activity is
        // recreated with saved state.
        replaceFragment(NewsFragment.newInstance(), R.id.container)
    }
}
