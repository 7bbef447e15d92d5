/*
 * Wraps the app configuration object under the key config; it is null when absent.
 */
package com.norvevik.besoccer.app.models.config

class AppConfigurationWrapper {
    //Class properties
    var config: AppConfig? = null
}
