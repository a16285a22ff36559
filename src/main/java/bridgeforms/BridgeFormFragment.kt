/*
 * newInstance stores the form id in the arguments. Once the view exists, a coroutine tied to the
 * view's lifecycle fetches the form as an article and takes its first block. The progress view
 * hides when the fetch ends either way, and a failure is logged before the error text shows.
 */
package bridgeforms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.bridge.ICBridge
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.isg.predictor.R
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Shows one CMS form (title, description) in a dialog; MainActivity opens it for a form reference
 * from an article. A form that cannot be loaded shows the error text.
 */
class BridgeFormFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bridge_form_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.bridgeFormTitle)
        val description = view.findViewById<TextView>(R.id.bridgeFormDescription)
        val progress = view.findViewById<View>(R.id.bridgeFormProgress)
        view.findViewById<View>(R.id.bridgeFormClose).setOnClickListener { dismiss() }
        // The view lifecycle scope cancels the fetch when the view is destroyed, so the later
        // updates never reach a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error, an empty block list or a first block of another type all end as null
            // and show the error text.
            val form = runCatching {
                ICBridge.bridgeClient.getFormAsArticle(
                    getString(R.string.bridge_client_id),
                    requireArguments().getString(FORM_ID_KEY, ""),
                    null
                ).blocks.firstOrNull() as? ContentBlock.FormBlock
            }.onFailure(Logger::e).getOrNull()
            progress.visibility = View.GONE
            if (form == null) {
                title.setText(R.string.bridge_form_error)
                return@launch
            }
            title.text = form.title
            description.text = form.description
        }
    }

    companion object {
        private const val FORM_ID_KEY = "formId"

        /**
         * Create the fragment through this so the id survives recreation: arguments are restored
         * with the fragment, unlike constructor fields.
         */
        fun newInstance(formId: String) = BridgeFormFragment().apply {
            arguments = bundleOf(FORM_ID_KEY to formId)
        }
    }
}
