/*
 * Shows FlagItem rows in a RecyclerView through BindingListAdapter, using DiffUtil to match rows
 * by id and passing each tap on a row to a FlagSelectionListener.
 */
package predictor.league.ui

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FlagItemBinding
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.FlagItem

class FlagsAdapter(
    appExecutors: AppExecutors,
    private val callback: FlagSelectionListener
) : BindingListAdapter<FlagItem, FlagItemBinding>(
    appExecutors,
    object : DiffUtil.ItemCallback<FlagItem>() {
        override fun areContentsTheSame(oldItem: FlagItem, newItem: FlagItem): Boolean {
            // Only the selection state is compared, so a change to any other field of an item with
            // the same id does not rebind its row.
            return oldItem.isSelected == newItem.isSelected
        }

        override fun areItemsTheSame(oldItem: FlagItem, newItem: FlagItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {

    override fun getLayoutId(position: Int): Int = R.layout.layout_flag_item

    override fun bindItem(binding: FlagItemBinding, item: FlagItem, position: Int) {
        binding.item = item
        // The listener captures the item bound here and is replaced on every rebind, so a tap
        // reports the item currently shown in that row.
        binding.root.setOnClickListener {
            callback.onFlagSelected(item)
        }
    }

    override fun createBinding(layoutId: Int, parent: ViewGroup): FlagItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
    }

    interface FlagSelectionListener {
        fun onFlagSelected(flag: FlagItem)
    }
}
