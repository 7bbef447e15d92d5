package com.norvevik.besoccer.app.player_detail.view

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.player_detail.PlayerInfo

/**
 * View/presenter pair for the player detail screen.
 */
object PlayerDetailContract {

    interface View {
        fun bindPlayerHeader(info: PlayerInfo?)
        /**
         * Both lists may be null. The pager adapter receives them as given.
         */
        fun bindViewPager(carrer:List<GenericItem>?,globalStats:List<GenericItem>?)
        fun showLoading(show: Boolean)
        fun onLoadDataError(error: String)
    }

    interface Presenter {
        /**
         * The id comes straight from the launching intent extras and may be null.
         */
        fun loadPlayerDetail(playerId: String?)
    }
}
