package com.norvevik.besoccer.app.main_navigation

object MainNavigationContract {

    /**
     * Implemented by MainActivityNavigation: bindBottomBarNavigation runs in onCreate,
     * bindLoginUser in every onResume.
     */
    interface View  {

        /** Method to load the bottomBarNavigation after Activity.onCreate(). **/
        fun bindBottomBarNavigation()

        /** Method that checks user session and bind avatar on toolbar and OnClick listener **/
        fun bindLoginUser()
    }

}
