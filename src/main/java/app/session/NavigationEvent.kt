package app.session

/**
 * Locations the user can navigate to.
 */
enum class NavigationTarget {
    /**
     * navigate publishes these values, and subscribers of getEvents decide how each one is
     * handled.
     */
    SIGN_IN, SIGN_UP, HOME, LOGOUT, EDIT_EMAIL, EDIT_PASSWORD, SETTINGS, PRIZES
}
