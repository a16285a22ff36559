/*
 * Shows prediction options as a list of buttons through BindingListAdapter; a tap reports the item
 * to the PredictionListener and then rebinds every row. Rows are matched by id and count as
 * unchanged only when the old and new items are equal.
 */
package questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.PredictionItemBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem

class PredictionButtonAdapter(
    appExecutors: AppExecutors,
    private val onPredictionSelectedListener: PredictionListener
) : BindingListAdapter<PredictionItem, PredictionItemBinding>(
        appExecutors,
        object : DiffUtil.ItemCallback<PredictionItem>() {
            override fun areItemsTheSame(oldItem: PredictionItem, newItem: PredictionItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PredictionItem, newItem: PredictionItem): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    private fun onItemClick(item: PredictionItem, view: View) {
        onPredictionSelectedListener.onPredictionChanged(item)
        // The whole list is redrawn, not just the tapped row, so every button can reflect whatever
        // selection the listener applied.
        notifyDataSetChanged()
    }

    override fun bindItem(binding: PredictionItemBinding, item: PredictionItem, position: Int) {
        binding.item = item
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    /** The options of the question shown; null clears the list. */
    fun setOptions(options: List<PredictionItem>?) = submitList(options)

    // Same effect as setOptions; both hand the list to submitList.
    fun setItems(items: List<PredictionItem>?) = submitList(items)

    override fun getLayoutId(position: Int) = R.layout.layout_prediction_option_button

    // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
    override fun createBinding(layoutId: Int, parent: ViewGroup): PredictionItemBinding {
        val layoutInflator = LayoutInflater.from(parent.context)
        return DataBindingUtil.inflate(layoutInflator, layoutId, parent, false)
    }
}
