/*
 * Checks that MyApplication starts Koin and that every concrete activity and fragment in the app's
 * package can resolve each of its lazily injected fields. screens finds the classes by walking the
 * compiled class directories, injected collects their Lazy fields, and the test then forces each
 * Lazy, collecting failures so a single run reports them all.
 */
package com.norvevik.besoccer.app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class KoinModulesTest : AppTest() {

    /**
     * Every `by inject` of every activity and fragment resolves from the Koin that MyApplication
     * started, with the screen itself as the view parameter, as the screen asks for it. BaseFragment's
     * own (navigator, disposable) take the host activity; BaseActivity's same ones stand for them.
     */
    @Test
    fun myApplicationStartsKoinAndEveryScreenInjectionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        assertTrue(KoinContextHandler.getOrNull() != null)
        val failures = mutableListOf<String>()
        var resolved = 0
        for (screen in screens()) {
            val fields = injected(screen)
            // Screens with no Lazy field are never instantiated.
            if (fields.isEmpty()) continue
            // Activities come from buildActivity without create, so no lifecycle step runs;
            // fragments use their no-argument constructor, and one lacking it throws outside the
            // try and ends the test.
            val instance: Any = if (Activity::class.java.isAssignableFrom(screen))
                Robolectric.buildActivity(screen.asSubclass(Activity::class.java)).get()
            else screen.getDeclaredConstructor().newInstance()
            for (field in fields) {
                // Reading value is what makes Koin resolve the dependency; building the screen
                // alone does not.
                try {
                    (field.get(instance) as Lazy<*>).value
                    resolved++
                } catch (e: Exception) {
                    failures += "${screen.simpleName}.${field.name}: $e"
                }
            }
        }
        assertEquals("", failures.joinToString("\n"))
        // Guards against a scan that finds no screens, which would otherwise pass with zero
        // failures.
        assertTrue("only $resolved injections found", resolved > 40)
    }

    /**
     * Stops before BaseFragment and Object, so BaseFragment's own fields are skipped, while an
     * activity's chain, BaseActivity included, is searched in full.
     */
    private fun injected(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != BaseFragment::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.type == Lazy::class.java }
            .onEach { it.isAccessible = true }
            .toList()

    /** The app's concrete classes that Koin's inject serves (activities and fragments). */
    private fun screens(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        // Only directory roots are walked and jar roots are skipped; a file such as
        // home/view/HomeFragment.class under a root becomes the package prefix plus
        // home.view.HomeFragment. Classes are loaded without initialization, and distinct drops
        // names found under more than one root.
        return loader.getResources("com/norvevik/besoccer/app").toList()
            .filter { it.protocol == "file" }
            .flatMap { root -> File(root.toURI()).walk().filter { it.name.endsWith(".class") }
                .map { "com.norvevik.besoccer.app." + it.relativeTo(File(root.toURI())).path.removeSuffix(".class").replace(File.separatorChar, '.') } }
            .distinct()
            .map { Class.forName(it, false, loader) }
            .filter { (Activity::class.java.isAssignableFrom(it) || Fragment::class.java.isAssignableFrom(it)) && !Modifier.isAbstract(it.modifiers) }
    }
}
