/*
 * Shows the address a password reset was sent to, with a back button that returns to the sign-in
 * screen. newInstance stores the address in the argument bundle, onCreate reads it into email, and
 * onViewCreated writes it into the text view. The fragment must therefore come from newInstance,
 * so that email is set before the view exists.
 */
package app.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import auth2.AuthLayouts
import auth2.AuthNavigator
import auth2.AuthViewIds

class ConfirmEmailFragment : Fragment() {

    private lateinit var email : String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AuthLayouts.confirmEmailFragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readEmailArgument()
    }

    private fun readEmailArgument() {
        arguments?.let {
            // A bundle without the key gives an empty string.
            this.email = it.getString(EXTRA_EMAIL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(AuthViewIds.emailText).text = email
        requireView().findViewById<Button>(AuthViewIds.backButton).setOnClickListener { onBackClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works only inside a parent fragment that implements AuthNavigator; any other parent makes
     * the cast throw.
     */
    private fun onBackClick(v: View) {
        (parentFragment as AuthNavigator).showSignInScreen()
    }

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"

        fun newInstance(email : String) : ConfirmEmailFragment {
            val fragment = ConfirmEmailFragment()
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            fragment.arguments = args
            return fragment
        }
    }
}
