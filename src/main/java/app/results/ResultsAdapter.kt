/*
 * Shows a list of results as data-bound rows and reports which row was tapped. A DiffUtil callback
 * tells the base adapter which items match and which changed, createBinding inflates each row, and
 * bindItem puts the item on the binding and sets a click handler that passes the item's round and
 * country to the ResultClickListener given in the constructor.
 */
package app.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.MainResultBinding
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.MainResultItem

class ResultsAdapter(
    appExecutors: AppExecutors,
    private val callback: ResultClickListener
) : BindingListAdapter<MainResultItem, MainResultBinding>(appExecutors, object : DiffUtil.ItemCallback<MainResultItem>() {
    /**
     * Items count as the same row when their ids are equal, so an item whose other fields change
     * is updated in place instead of being removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: MainResultItem, newItem: MainResultItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Rows are redrawn only when MainResultItem's equals reports a difference.
     */
    override fun areContentsTheSame(oldItem: MainResultItem, newItem: MainResultItem): Boolean {
        return oldItem == newItem
    }
}) {

    private fun onItemClick(item: MainResultItem, view: View) {
        callback.onResultClick(item.round, item.country)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_results_item
    }

    // The viewType argument is used directly as the layout resource id to inflate. The row is not
    // attached to the parent, because the RecyclerView attaches it itself.
    override fun createBinding(viewType: Int, parent: ViewGroup): MainResultBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType, parent, false
        )
    }

    // A new click listener is set on each bind, so a recycled row reports the item it currently
    // shows and not the one it showed before.
    override fun bindItem(binding: MainResultBinding, item: MainResultItem, position: Int) {
        binding.result = item
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    interface ResultClickListener {
        fun onResultClick(round: Int, country: String)
    }
}
