/*
 * Shows a list of Article items in a RecyclerView, each row filled from the article's hero block:
 * title, image, category, relative date and a play overlay for videos. Lists are diffed off the
 * main thread on a single executor held in the companion, so every FeedAdapter instance queues its
 * diffs on the same thread. Rows are matched by articleId, and their contents are compared by
 * hashCode. Tapping a row sends a view-article navigation event through BridgeConfig.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blocks.loadImage
import app.navigation.event.NavigationEvent
import app.ui.binding.ContentBinding
import app.ui.style.formatRelativeTime
import app.util2.setVisible
import bridge.ui.BridgeConfig
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.getHeroBlock
import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * All adapters diff their lists on one shared background thread.
 */
class FeedAdapter : ListAdapter<Article, FeedAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder == null) { return }

        holder.bindArticle(getItem(position))
    }

    companion object {
        /**
         * Created once per process and never shut down, so diffs from all adapters run one at a
         * time.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Article> = object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.articleId == newItem.articleId
            // Equal hash codes count as unchanged, so the row is not rebound.
            override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem.hashCode() == newItem.hashCode()
        }
    }

    class ViewHolder(private val viewBinding: ContentBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                return ViewHolder(ContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
                )
            }
        }

        fun bindArticle(article: Article) {
            // Articles without a hero block are bound with empty fields.
            val heroBlock = article.blocks.getHeroBlock()

            // A row counts as a video only when both the source system and its id are present. For
            // example, a source system with a null id gives false.
            bindViews(
                article,
                heroBlock?.title,
                heroBlock?.videoThumbnail ?: heroBlock?.imageUrl,
                heroBlock?.category,
                heroBlock?.date,
                heroBlock?.sourceSystem != null &&
                heroBlock?.sourceSystemId != null
            )
        }

        private fun bindViews(
            article: Article,
            title: String?,
            imageUrl: String?,
            category: String?,
            articleDate: LocalDateTime?,
            isVideo: Boolean
        ) {
            with(viewBinding) {
                caption.text = title

                loadImage(
                    imageUrl = imageUrl ?: "",
                    imageView = feedItemImage,
                    progressBar = progress
                )

                // With no date the old text stays, but the next line hides the view, so a recycled
                // row shows nothing stale.
                articleDate?.let {
                    feedItemDate.text = it.formatRelativeTime(root.context)
                }
                feedItemDate.setVisible(articleDate != null)
                
                // The category goes into the view named title, and the hero title goes into
                // caption.
                this.title.text = category

                feedImageGradient.setVisible(isVideo)

                feedVideoPlayIcon.setVisible(isVideo)

                // Set again on every bind, so a recycled row opens its current article.
                this.root.setOnClickListener {
                    BridgeConfig.dispatchEvent(NavigationEvent.ViewArticleEvent(article))
                }
            }
        }
    }
}
