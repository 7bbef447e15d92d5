/*
 * Holds an Int init that defaults to 0; @JvmOverloads gives Java callers a no-argument constructor
 * too.
 */
package com.norvevik.besoccer.app.models.news

class NewsListRequest @JvmOverloads constructor(val init: Int = 0)
