/*
 * Creates a match detail presenter. Its first constructor argument is the first injection
 * parameter supplied by the caller, and its second is the repository resolved from the scope.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.model.MatchDetailRespository
import com.norvevik.besoccer.app.match_detail.view.MatchDetailPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MatchDetailPresenterFactory : Function2<Scope, DefinitionParameters, MatchDetailPresenter> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchDetailPresenter {
    return MatchDetailPresenter(parameters.component1(),scope.get(MatchDetailRespository::class, null, null))
  }
}
