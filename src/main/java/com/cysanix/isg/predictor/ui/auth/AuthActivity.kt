/*
 * Hosts the sign-in or sign-up screen by placing one AuthFragment, built from an AuthFlow passed
 * in the launching Intent, into the layout's fragment container. Callers build that Intent with
 * createIntent, and onCreate reads the same extra key back, so the two must stay in step. Back
 * presses go to the fragment first and fall back to the default behaviour.
 */
package com.cysanix.isg.predictor.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import auth2.AuthFragment
import activity.LocaleAwareActivity
import com.cysanix.isg.predictor.R

class AuthActivity : LocaleAwareActivity() {

    private lateinit var authFragment: AuthFragment

    /**
     * handleBack returns true when the fragment consumed the press, for example by stepping back
     * inside its own flow, so the activity only closes when it returns false.
     */
    override fun onBackPressed() {
        if (!authFragment.handleBack()) {
            super.onBackPressed()
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        // The cast is to a non-null type, so starting this activity without EXTRA_FLOW, other than
        // through createIntent, throws here.
        authFragment = AuthFragment.newInstance(
            intent?.extras?.getSerializable(EXTRA_FLOW) as AuthFragment.AuthFlow)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frag_container, authFragment)
            .commit()
    }

    companion object {
        private const val EXTRA_FLOW = "EXTRA_FLOW"

        /**
         * Stores the flow as a Serializable extra, matching the getSerializable read in onCreate.
         */
        fun createIntent(context: Context, authFlow: AuthFragment.AuthFlow): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(EXTRA_FLOW, authFlow)
            return intent
        }
    }
}
