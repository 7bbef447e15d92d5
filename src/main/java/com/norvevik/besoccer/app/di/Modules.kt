/*
 * Gathers the app's Koin modules into one list so they can be loaded together; only networkModule
 * is imported from another package, so every other name here resolves to a module declared in this
 * di package.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.network.networkModule
import org.koin.core.module.Module

val appModules: List<Module> = listOf(appModule, networkModule, splashModule, homeModule, matchesModule, newsModule, matchDetailModule, matchStatisticModule, matchLiveModule, matchLineupsModule, matchHistoricalModule,
    teamsModule, teamDetailModule, classificationModule, promoModule, playerDetailModule, sponsorRrssModule, loginModule, siginModule, profileModule, resetPasswordModule, startLineupModule,
    editProfileModule, menuMoreModule, quizPagerModule, quizQuestionModule, notificationHomeModule, notificationModalModule, teamsWithnotificationsModule, associationsModule, videosModule, rememberPassModule)
