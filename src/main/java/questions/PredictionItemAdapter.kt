/*
 * Shows prediction options as selectable rows through BindingListAdapter and reports a tapped row
 * to the PredictionListener. Rows match by id and count as unchanged whenever isSelected is equal,
 * so a diff does not redraw other field changes on a kept id. After a tap only the tapped row is
 * rebound; any other rows whose selection changed need setSelectedIndex.
 */
package questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractPredictionItemBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem

class PredictionItemAdapter(
    appExecutors: AppExecutors,
    private val onPredictionSelectedListener: PredictionListener
) : BindingListAdapter<PredictionItem, AbstractPredictionItemBinding>(
        appExecutors,
        object : DiffUtil.ItemCallback<PredictionItem>() {
            override fun areItemsTheSame(oldItem: PredictionItem, newItem: PredictionItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PredictionItem, newItem: PredictionItem): Boolean {
                // For example, two items with the same id that are both unselected but differ in
                // other fields count as the same content.
                return oldItem.isSelected == newItem.isSelected
            }
        }
    ) {

    private fun onItemClick(item: PredictionItem, position: Int, view: View) {
        onPredictionSelectedListener.onPredictionChanged(item)
        // This uses the position looked up at click time, not the one passed to bindItem, which
        // can be stale after items move.
        notifyItemChanged(position)
    }

    override fun bindItem(binding: AbstractPredictionItemBinding, item: PredictionItem, position: Int) {
        binding.item = item
        // The row's current adapter position is looked up at click time.
        binding.root.setOnClickListener {
            val current = (it.parent as? RecyclerView)?.getChildAdapterPosition(it) ?: RecyclerView.NO_POSITION
            // NO_POSITION means the row is not currently laid out for an item, or its parent is
            // not a RecyclerView, so the tap is dropped.
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(item, current, it)
            }
        }
    }

    /** The options of the question shown; null clears the list. */
    fun setOptions(options: List<PredictionItem>?) = submitList(options)

    fun setItems(items: List<PredictionItem>?) = submitList(items)

    /**
     * The option at [index] changed its selection in place (the list diff can't see it), so its
     * row is bound again.
     */
    fun setSelectedIndex(index: Int) = notifyItemChanged(index)

    override fun getLayoutId(position: Int): Int = R.layout.layout_prediction_option_item

    override fun createBinding(layoutId: Int, parent: ViewGroup): AbstractPredictionItemBinding {
        val layoutInflator = LayoutInflater.from(parent.context)
        return DataBindingUtil.inflate(layoutInflator, layoutId, parent, false)
    }
}
