/*
 * Base list adapter for data-binding rows, with diffs run on the disk executor. Subclasses give a
 * layout id per position, create the binding for it and fill it.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.predictor.AppExecutors

abstract class BindingListAdapter<T : Any, V : ViewDataBinding>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BindingViewHolder<V>>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(appExecutors.diskIO)
        .build()
) {

    @LayoutRes
    protected abstract fun getLayoutId(position: Int): Int

    protected abstract fun bindItem(binding: V, item: T, position: Int)

    protected abstract fun createBinding(viewType: Int, parent: ViewGroup): V

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val binding = createBinding(viewType, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        bindItem(holder.binding, getItem(position), position)
        // Applies the bound values now instead of on the next frame, so the row is measured with
        // the new item.
        holder.binding.executePendingBindings()
    }

    /**
     * The layout id serves as the view type, so createBinding receives it as viewType.
     */
    override fun getItemViewType(position: Int) = getLayoutId(position)
}
