/*
 * Displays summary items in a recycler list, using one data-binding layout per item kind.
 * getLayoutId picks a layout from the item's type, and createBinding inflates whatever layout id
 * arrives as the view type. bindItem then casts the binding to the matching generated class and
 * sets the item. The three methods must agree, because a type mapped to a layout whose binding
 * class differs from the cast in bindItem throws ClassCastException.
 */
package app.predictions.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.SummaryAnswerLongItem
import com.cysanix.isg.predictor.data.item.SummaryAnswerShortItem
import com.cysanix.isg.predictor.data.item.SummaryHeaderItem
import com.cysanix.isg.predictor.data.item.SummaryItem

import app.databinding.AbstractSummaryAnswerLongBinding
import app.databinding.SummaryAnswerShortBinding
import app.databinding.TitleBinding

import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter

class SummaryAdapter(appExecutors: AppExecutors) :
    BindingListAdapter<SummaryItem, ViewDataBinding>(
        appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<SummaryItem>() {
            /**
             * Both callbacks return false, so DiffUtil treats every item as new and each submitted
             * list rebinds all rows.
             */
            override fun areItemsTheSame(oldItem: SummaryItem, newItem: SummaryItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: SummaryItem, newItem: SummaryItem): Boolean {
                return false
            }

        }) {
    override fun createBinding(viewType: Int, parent: ViewGroup): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
    }

    override fun getLayoutId(position: Int): Int {
        val item = getItem(position)
        // Anything not a header or short answer, including unknown subclasses, falls through to
        // the long layout.
        return when (item) {
            is SummaryHeaderItem -> R.layout.layout_prediction_header_item
            is SummaryAnswerShortItem -> R.layout.layout_prediction_option_short_item
            else -> R.layout.layout_prediction_option_long_item
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: SummaryItem, position: Int) {
        // An item matching none of these branches still gets the long layout but is left unbound.
        when (item) {
            is SummaryHeaderItem -> {
                (binding as TitleBinding)
                    .setTitle(item.header)
            }
            is SummaryAnswerShortItem -> {
                (binding as SummaryAnswerShortBinding).setItem(item)
            }
            is SummaryAnswerLongItem -> {
                (binding as AbstractSummaryAnswerLongBinding).setItem(item)
            }
        }
    }
}
