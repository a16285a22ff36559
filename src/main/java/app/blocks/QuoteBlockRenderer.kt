/*
 * Fills a detail header layout with a quote. The quote text goes into label, while title and
 * author are shown only when they are non-empty. A sponsor, if present, is passed as a one-element
 * list to the inner sponsor panel.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sponsors.populateSponsors
import app.ui.binding.DetailHeaderBinding
import app.util2.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock

class QuoteBlockRenderer(
    private val block: ContentBlock.QuoteBlock
) : BlockRenderer<ContentBlock.QuoteBlock> {

    override fun createView(parent: ViewGroup): View {
        return DetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            label.text = block.text
            textViewA.text = block.title
            textViewA.setVisible(block.title.isNullOrEmpty().not())
            textViewB.text = block.author
            textViewB.setVisible(block.author.isNullOrEmpty().not())

            block.sponsor?.let {
                inner.populateSponsors(listOf(it))
            }

            root
        }
    }
}
