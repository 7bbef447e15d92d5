/*
 * Pairs a shortcut title with the tab number it refers to.
 */
package com.norvevik.besoccer.app.models.home

class Shortcuts(val title: String, val tab: Int) {
}
