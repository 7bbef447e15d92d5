/*
 * Base screen that sets its layout from the subclass and then hands the launch extras to a hook,
 * so subclasses read arguments after the content view exists. It offers toolbar, status bar,
 * elevation, keyboard and fragment helpers, maps the toolbar home button to back, and clears the
 * injected disposable container when the activity is destroyed.
 */
package com.norvevik.besoccer.app.app_core

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.navigation.Navigator
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Koin supplies the navigator with this activity as its parameter.
     */
    val navigator: Navigator by inject{ parametersOf(this)}
    val compositeDisposable: CompositeDisposable by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        getBundleArguments(intent.extras)
    }

    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    fun setupStatusBarColor(idColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status must be cleared and system bar backgrounds enabled for
            // statusBarColor to take effect; below Lollipop nothing changes.
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.window.statusBarColor = ContextCompat.getColor(this, idColor)
        }
    }

    fun enableTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        }
    }

    fun setHomeAsUpEnabled() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow reports android.R.id.home, so it is treated as a back press.
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun enableToolbarElevation(enable: Boolean) {
        // The elevation is 4 dp when enabled and 0 otherwise, and it is converted to pixels before
        // being applied to the action bar.
        var elevation = 0.0f
        if (enable) {
            elevation = 4.0f
        }
        val pixels = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, elevation)
        supportActionBar?.elevation = pixels.toFloat()
    }

    fun replaceFragment(screen: BaseFragment, id: Int, tag: String? = null): Boolean {
        val ft = supportFragmentManager.beginTransaction()
        if (tag !=null) {
            ft.replace(id, screen, tag)
        }else{
            ft.replace(id, screen)
        }
        // commit schedules the replacement rather than running it immediately; the method returns
        // true in every case.
        ft.commit()
        return true
    }

    open fun hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager
                .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    protected open fun findFragment(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    abstract fun getLayoutResId(): Int

    open fun getBundleArguments(extras: Bundle?) {}

    public open fun clearDisposable() {
        // clear disposes every held subscription but leaves the container usable for new ones.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the superclass tears the activity down.
        clearDisposable()
        super.onDestroy()
    }
}
