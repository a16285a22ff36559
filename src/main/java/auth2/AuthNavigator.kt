/*
 * Declares the auth navigation calls, each of which AuthFragment implements by replacing its child
 * screen.
 */
package auth2

interface AuthNavigator {

    fun showCompleteProfile()

    fun showSignUpScreen()

    fun showEmailVerification(email: String)

    fun showSignInScreen(client: String? = null)

    fun showWelcome()

    fun showLoginOptions()

}
