/*
 * Shows league items in a data-binding list: each row gets its item bound and a click handler that
 * forwards the item to the LeagueClickListener passed in. Rows are diffed by id for identity and
 * by equality for contents, so a league whose item is unchanged is not reported as changed.
 */
package leagues

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.LeagueItemBinding
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.LeagueItem

class LeaguesAdapter(appExecutors: AppExecutors, private val listener: LeagueClickListener) :
        BindingListAdapter<LeagueItem, LeagueItemBinding>(
                appExecutors,
                diffCallback = object : DiffUtil.ItemCallback<LeagueItem>() {
                    override fun areItemsTheSame(oldItem: LeagueItem, newItem: LeagueItem): Boolean {
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(oldItem: LeagueItem, newItem: LeagueItem): Boolean {
                        return oldItem == newItem
                    }
                }
        ) {
    override fun bindItem(binding: LeagueItemBinding, item: LeagueItem, position: Int) {
        binding.item = item

        // Set on every bind so a recycled row's handler refers to its current item, not the one it
        // showed before.
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    override fun createBinding(viewType: Int, parent: ViewGroup): LeagueItemBinding {
        // viewType is inflated as a layout resource id; getLayoutId gives the same layout for
        // every position.
        val binding = DataBindingUtil.inflate<LeagueItemBinding>(
                LayoutInflater.from(parent.context),
                viewType, parent, false)

        return binding
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.layout_league_item
    }

    private fun onItemClick(item: LeagueItem, view: View) {
        listener.onLeagueClick(item)
    }

    interface LeagueClickListener {
        fun onLeagueClick(item: LeagueItem)
    }
}
