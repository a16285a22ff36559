/*
 * Shows articles in a RecyclerView, one ProfileBinding row per article, filled from the article's
 * hero block. Lists handed to the ListAdapter are diffed on the shared executor: rows match by
 * articleId and contents compare by hash code. onCreateViewHolder inflates a holder, and
 * onBindViewHolder passes the current item to bind, which pulls out the hero fields and hands them
 * to bindViews. Tapping a row sends a ViewArticleEvent carrying that article through BridgeConfig.
 */
package article.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.blocks.loadImage
import app.navigation.event.NavigationEvent
import app.ui.binding.ProfileBinding
import app.ui.style.formatRelativeTime
import app.util2.setVisible

import bridge.ui.BridgeConfig

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.getHeroBlock

import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * Diffs run on a single background thread shared by all instances of this adapter, so list updates
 * are computed off the main thread, one at a time.
 */
class ArticleListAdapter : ListAdapter<Article, ArticleListAdapter.ArticleViewHolder>(
    AsyncDifferConfig.Builder<Article>(DIFF_CALLBACK)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // getItem reads from the differ's latest list snapshot, so the position is relative to
        // that list.
        val article = getItem(position)
        holder.bind(article)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        return ArticleViewHolder.create(parent)
    }

    class ArticleViewHolder(
        private val binding: ProfileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(article: Article) {
            // Articles without a hero block are bound with empty fields. A video thumbnail wins
            // over the image, and the source badge needs both source fields.
            article.blocks.getHeroBlock()?.let { hero ->
                bindViews(
                    article = article,
                    title = hero.title,
                    imageUrl = hero.videoThumbnail ?: hero.imageUrl,
                    category = hero.category,
                    date = hero.date,
                    hasSource = hero.sourceSystem != null && hero.sourceSystemId != null
                )
            } ?: bindViews(article, null, null, null, null, false)
        }

        /**
         * Text and visibility are set on every call, nulls included, because holders are recycled
         * and would otherwise keep an earlier article's values.
         */
        private fun bindViews(article: Article, title: String?, imageUrl: String?, category: String?, date: LocalDateTime?, hasSource: Boolean) {
            binding.apply {
                status.text = title
                loadImage(imageUrl ?: "", avatar, loadingView, fadeIn = false)
                // A null date leaves the old text in place, so hiding the view is what keeps a
                // recycled row from showing a stale time.
                date?.let { email.text = it.formatRelativeTime(root.context) }
                email.setVisible(date != null)
                name.text = category
                divider.setVisible(hasSource)
                badge.setVisible(hasSource)
                // The listener is replaced on each bind so it captures this row's current article.
                root.setOnClickListener { openArticle(article, it) }
            }
        }

        private fun openArticle(article: Article, view: View) {
            BridgeConfig.dispatchEvent(NavigationEvent.ViewArticleEvent(article))
        }

        companion object {
            fun create(parent: ViewGroup): ArticleViewHolder {
                // attachToRoot is false because RecyclerView attaches item views itself.
                val binding = ProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ArticleListAdapter.ArticleViewHolder(binding)
            }
        }
    }


    companion object {
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article>() {
            // Contents count as unchanged when hash codes match, so whether a row is rebound
            // depends on how Article implements hashCode.
            override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem.hashCode() == newItem.hashCode()
            // A matching articleId lets the row be moved or updated in place rather than removed
            // and reinserted.
            override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.articleId == newItem.articleId
        }
    }
}
