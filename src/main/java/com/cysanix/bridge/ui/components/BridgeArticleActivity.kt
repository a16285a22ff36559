/*
 * Hosts an article screen. onCreate inflates the layout, and on first creation only, a
 * BridgeFragment built from the launch Intent's extras is placed into the article container.
 */
package com.cysanix.bridge.ui.components

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bridge.ui2.BridgeFragment
import app.ui.binding.BridgeArticleBinding

class BridgeArticleActivity : AppCompatActivity() {

    private lateinit var binding: BridgeArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BridgeArticleBinding.inflate(layoutInflater);

        setContentView(binding.root);

        // A saved state means the fragment manager restores the existing fragment, so replacing it
        // again would discard that instance.
        if (null === savedInstanceState) {
            showArticleFragment()
        }
    }

    private fun showArticleFragment() {
        val fragmentManager = supportFragmentManager.beginTransaction()
        // requireNotNull throws if articleId or clientId is missing; language may be null; the
        // toolbar state extra is cast without a null check.
        fragmentManager.replace(
            binding.articleFragmentContainer.id,
            BridgeFragment.newInstance(
                requireNotNull(intent.getStringExtra("articleId")),
                requireNotNull(intent.getStringExtra("clientId")),
                intent.getStringExtra("language"),
                intent.getSerializableExtra(
                    "TOOLBAR_STATE_KEY"
                ) as BridgeFragment.ToolbarState
            )
        )
        fragmentManager.commit()
    }

    companion object
}
