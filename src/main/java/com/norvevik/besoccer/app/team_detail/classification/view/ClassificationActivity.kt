/*
 * Screen that shows a competition's classification table inside a ClassificationFragment.
 * newIntent packs six string extras, getBundleArguments reads them back into the nullable fields,
 * and onCreate sets up the toolbar, titles the screen with the competition name and hands every
 * field to the fragment placed in R.id.container.
 */
package com.norvevik.besoccer.app.team_detail.classification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity

class ClassificationActivity : BaseActivity() {

    /**
     * Each field stays null when its extra is absent or the arguments bundle is null.
     */
    var leagueId: String? = null
    var year: String? = null
    var group: String? = null
    var round: String? = null
    var competitionName: String? = null
    var date: String? = null

    /**
     * Layout id given to the base class; it must contain the toolbar and container views that
     * onCreate looks up.
     */
    override fun getLayoutResId(): Int = R.layout.activity_classification

    /**
     * The keys here must match those written in newIntent exactly, or the value reads as null.
     */
    override fun getBundleArguments(args: Bundle?) {

        leagueId = args?.getString("com.cdbajadjoz.besoccer.app.extras.competition_id")
        year = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
        group = args?.getString("com.cdbajadjoz.besoccer.app.extras.Group")
        round = args?.getString("com.cdbajadjoz.besoccer.app.extras.Round")
        competitionName = args?.getString("com.cdbajadjoz.besoccer.app.extras.nombre_competition")
        date = args?.getString("com.cdbajadjoz.besoccer.app.extras.Date")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set up the toolbar with up navigation
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        // Uses competitionName as read from the extras, so the title is whatever newIntent was
        // given.
        title = competitionName

        // The club is the fragment's teamId; the activity's leagueId is the fragment's leagueId.
        replaceFragment(screen = ClassificationFragment.newInstance(teamId = "12219",
                                                                        year = year,
                                                                        leagueId = leagueId,
                                                                        round = round,
                                                                        group = group,
                                                                        leagueName = competitionName,
                                                                        date = date),
                        id = R.id.container)
    }


    companion object {

        /**
         * Builds the launch intent; all six values are non-null here, yet the receiving side still
         * treats each one as optional.
         */
        fun newIntent(context: Context, leagueId: String, year: String, group: String, round: String, competitionName: String,
                      date: String): Intent {
            val intent = Intent(context, ClassificationActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.competition_id", leagueId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", year)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Group", group)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Round", round)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.nombre_competition", competitionName)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Date", date)

            return intent
        }
    }
}
