/*
 * Fetches a team's detail from the API on a new thread, then on the main thread reshapes its squad
 * into display sections before handing it to the callback. transformApiData attaches to the team a
 * list of role sections built by generateSquadRoleList. That list sorts the players, splits them
 * wherever the role changes and appends one staff entry, while getHeaderText supplies the section
 * titles.
 */
package com.norvevik.besoccer.app.team_detail.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Employee
import com.norvevik.besoccer.app.models.teams.EmployeeRole
import com.norvevik.besoccer.app.models.teams.Squad
import com.norvevik.besoccer.app.models.teams.SquadRole
import com.norvevik.besoccer.app.models.teams.TeamDetail
import com.norvevik.besoccer.app.models.teams.TeamDetailRequest
import com.norvevik.besoccer.app.models.teams.TeamDetailWrapper
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TeamDetailRespositoryImpl(
    val resourcesHelper: ResourcesHelper,
    val badajozAPI: BadajozAPI,
    val disposable: CompositeDisposable
) : TeamDetailRepository {

    override fun loadTeamDetailData(
        req: TeamDetailRequest,
        callback: GenericApiResponseCallback<TeamDetail?>
    ) {

        // The subscription joins the injected CompositeDisposable, so clearing it from its owner
        // stops a pending callback. map comes after observeOn, so the transformation runs on the
        // main thread.
        disposable.add(
            this.badajozAPI.getTeamDetailData(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { transformApiData(it) }
                .subscribe({ res ->
                    callback.onApiResponseSuccess(res)
                },
                    {
                        // Any error, including one thrown by transformApiData, is reported with
                        // the same generic message, and the throwable is dropped.
                        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
                    })
        )
    }

    fun transformApiData(teamDetailWrapper: TeamDetailWrapper): TeamDetail? {

        val team = teamDetailWrapper.team

        // The team is changed in place; without a team or a squad, squadRoleList is left
        // untouched.
        team?.let {

            team.squad?.let { squadList->

                team.squadRoleList =
                    generateSquadRoleList(
                        squadList,
                        team.employees
                    )
            }
        }

        return team
    }


    /**
     * Groups players into consecutive role sections and appends staff last. An empty squadList
     * produces no player sections.
     */
    private fun generateSquadRoleList(
        squadList: List<Squad>,
        employees: ArrayList<Employee>?
    ): List<GenericItem> {

        val squadRoleList = arrayListOf<GenericItem>()
        var role = SquadRole()
        var rolePlayers = arrayListOf<Squad>()

        val squadListOrdered = squadList.sortedBy { Squad -> Squad.role }

        // Seeding with the first player's role makes the first player join a section instead of
        // closing one.
        var beforePosition = if (squadListOrdered.isEmpty()) 0 else squadListOrdered[0].role.toIntSaveMode()

        // Example: roles 1, 1, 2 first build a section of two players. At the third player that
        // section is pushed and a new one opens, which the last-iteration check then pushes, so
        // two sections result.
        for ((i, player: Squad) in squadListOrdered.withIndex()) {

            val position = player.role.toIntSaveMode()
            val roleText = getHeaderText(position) // 1= Porteros \ 2= Defensas \ 3= Medios \ 4= Delanteros

            if (beforePosition == position) { //Same position, continue adding players in the same array

                role.role = roleText
                rolePlayers.add(player)

                // Both branches need this check, since no section is pushed after the loop.
                if (i == squadListOrdered.size - 1) { // Last iteration
                    role.players = rolePlayers
                    role.numPlayers = rolePlayers.size
                    squadRoleList.add(role)
                }

            } else { //New section
                //1* Push the old section
                role.players = rolePlayers
                role.numPlayers = rolePlayers.size
                squadRoleList.add(role)
                //2* Creates new section and adds the player and increase the position
                role = SquadRole()
                rolePlayers = arrayListOf()
                role.role = (getHeaderText(position))
                rolePlayers.add(player)
                beforePosition = position

                if (i == squadListOrdered.size - 1) { // Last iteration
                    role.players = rolePlayers
                    role.numPlayers = rolePlayers.size
                    squadRoleList.add(role)
                }
            }
        }

        // Staff form a single trailing entry, added only when the list is non-null and non-empty.
        employees?.let {
            if (employees.isNotEmpty()) {
                squadRoleList.add(
                    EmployeeRole(
                        employees.size,
                        resourcesHelper.getString(R.string.technical_staff),
                        employees
                    )
                )
            }
        }

        return squadRoleList
    }

    /**
     * Maps role numbers 0 to 4 to header strings; any other number gives an empty title.
     */
    fun getHeaderText(item: Int): String {

        return when (item) {
            0 -> resourcesHelper.getString(R.string.players)
            1 -> resourcesHelper.getString(R.string.porteros)
            2 -> resourcesHelper.getString(R.string.defensas)
            3 -> resourcesHelper.getString(R.string.medios)
            4 -> resourcesHelper.getString(R.string.delanteros)
            else -> {
                ""
            }
        }
    }
}
