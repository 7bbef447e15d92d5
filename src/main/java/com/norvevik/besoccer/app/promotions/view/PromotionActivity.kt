/*
 * Hosts the promotions screen. It installs the layout's toolbar with an up button, then places a
 * new promotions fragment in the container view; newIntent builds the intent that starts this
 * activity.
 */
package com.norvevik.besoccer.app.promotions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity

class PromotionActivity: BaseActivity(){

    override fun getLayoutResId(): Int = R.layout.activity_generic_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        replaceFragment(PromotionsFragment.newInstance(), R.id.container)
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, PromotionActivity::class.java)
    }

}
