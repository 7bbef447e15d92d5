// Stand-in for the annotations of PermissionsDispatcher (permissions.dispatcher), which the Maven
// registry does not serve. The app ships the code they would generate (*PermissionsDispatcher.kt),
// so here they only mark the methods.
package permissions.dispatcher

@Target(AnnotationTarget.CLASS)
annotation class RuntimePermissions

@Target(AnnotationTarget.FUNCTION)
annotation class NeedsPermission(vararg val value: String)

@Target(AnnotationTarget.FUNCTION)
annotation class OnPermissionDenied(vararg val value: String)

@Target(AnnotationTarget.FUNCTION)
annotation class OnNeverAskAgain(vararg val value: String)
