/*
 * Runs the app's search screen on top of the platform search framework. A query submitted from the
 * toolbar SearchView comes back as an ACTION_SEARCH intent: through onCreate at launch, or through
 * onNewIntent when the activity is reused. Both paths hand the intent to handleIntent, which shows
 * the query in a toast and stores it in the recent-query table served by SearchProvider.
 * onCreateOptionsMenu binds the SearchView to the searchable configuration of this component and
 * expands it at once.
 */
package com.norvevik.besoccer.app.app_core.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.showToast

class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val toobar:Toolbar = findViewById(R.id.toolbar)
        this.setToolbar(toobar)
        this.setHomeAsUpEnabled()

        val intent = intent
        handleIntent(intent)

        // Keys typed while nothing else handles them start a local search, so typing on this
        // screen opens the search UI.
        this.setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest query instead of the
        // launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {

        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            if(query != null){
                this.showToast(query)

                //save the entry on the suggestions
                val suggestions =  SearchRecentSuggestions(this,
                        SearchProvider.AUTHORITY, SearchProvider.MODE)

                // The authority and mode must match those SearchProvider registers, and the null
                // second line fits its query-only mode.
                suggestions.saveRecentQuery(query,null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?) : Boolean {

        this.menuInflater.inflate(R.menu.menu_search, menu)

        //search setup
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu?.findItem(R.id.search)

        val searchView : SearchView = searchMenuItem?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        //Open the searchview if it's not open yet
        searchView.isIconified = false

        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.search_activity
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }
    }
}
