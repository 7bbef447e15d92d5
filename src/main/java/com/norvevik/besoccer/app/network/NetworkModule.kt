/*
 * Registers RetrofitAPI, built from the Android context, as the single shared BadajozAPI.
 */
package com.norvevik.besoccer.app.network

import com.norvevik.besoccer.app.network.retrofit.RetrofitAPI
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val networkModule = module {

    single<BadajozAPI> {
        RetrofitAPI(androidContext())
    }

}
