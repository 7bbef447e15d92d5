// Stand-in for PermissionsDispatcher's request types (permissions.dispatcher), which the Maven
// registry does not serve: a pending permission request, as the app's generated code implements it.
package permissions.dispatcher

interface PermissionRequest {
    fun proceed()
    fun cancel()
}

interface GrantableRequest : PermissionRequest {
    fun grant()
}
