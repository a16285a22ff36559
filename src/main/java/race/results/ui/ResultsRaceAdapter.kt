/*
 * Shows race result items in a list, inflating one data-bound row per item and passing row taps to
 * a listener. The diff callback lets the base list adapter match old and new rows by id and redraw
 * only rows whose contents changed.
 */
package race.results.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.RaceResultItem
import app.databinding.RaceResultBinding
import app.ui.list.BindingListAdapter
import app.predictor.AppExecutors

class ResultsRaceAdapter(
    appExecutors: AppExecutors,
    private val callback: OnResultClickListener
) : BindingListAdapter<RaceResultItem, RaceResultBinding>(
    appExecutors,
    object : DiffUtil.ItemCallback<RaceResultItem>() {

        // Compares the whole item
        override fun areContentsTheSame(oldItem: RaceResultItem, newItem: RaceResultItem): Boolean {
            return oldItem == newItem
        }

        // Compares only the item ids
        override fun areItemsTheSame(oldItem: RaceResultItem, newItem: RaceResultItem): Boolean {
            // Matching by id means an item whose other fields change is updated in place rather
            // than removed and reinserted.
            return oldItem.id == newItem.id
        }
    }
) {

    interface OnResultClickListener {
        fun onResultClicked(item: RaceResultItem)
    }

    override fun bindItem(binding: RaceResultBinding, item: RaceResultItem, position: Int) {
        binding.item = item
        // The lambda captures this item, so a recycled row reports whichever item it was last
        // bound to.
        binding.root.setOnClickListener { callback.onResultClicked(item) }
    }

    override fun createBinding(layoutId: Int, parent: ViewGroup): RaceResultBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
    }

    override fun getLayoutId(position: Int): Int {
        // Every position returns the same layout, so all rows share one view type.
        return R.layout.layout_results_race_item
    }
}
