package app.auth.signup

/**
 * Step emitted by the view model; handleNavigation maps each value to one parent screen.
 */
enum class ProfileStep {
    CREATE_PROFILE, CREATE_PROFILE_ADDRESS
}
