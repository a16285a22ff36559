/*
 * Shows languages as a list of buttons and passes a tap on any row that is not highlighted to the
 * owner's callback. The highlight position lives in the adapter, not in the list data, and starts
 * at row 0. A tap moves it, calls the callback, then rebinds every row so the old and new rows
 * swap width and selected state.
 */
package app.ui.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.SingleButtonBinding
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import app.util2.dpToPx
import com.cysanix.isg.predictor.R
import com.cysanix.localisation.data.model.Language

class LanguageAdapter(
  appExecutors: AppExecutors,
  private val onLanguageSelected: (Language) -> Unit
) : BindingListAdapter<Language, SingleButtonBinding>(
  appExecutors,
  object : DiffUtil.ItemCallback<Language>() {
    /**
     * Items match on their language field, and their contents count as unchanged when their hash
     * codes are equal.
     */
    override fun areItemsTheSame(oldItem: Language, newItem: Language) = oldItem.language == newItem.language
    override fun areContentsTheSame(oldItem: Language, newItem: Language) = oldItem.hashCode() == newItem.hashCode()
  }
) {
  // Position of the highlighted language
  private var selectedIndex: Int = 0

  override fun bindItem(binding: SingleButtonBinding, item: Language, position: Int) {
    binding.actionButton.text = item.name
    if (selectedIndex == position) {
      binding.actionButton.isSelected = true
      binding.actionButton.layoutParams.width = 300.dpToPx
      // A highlighted row has no listener, so tapping it again does nothing.
      binding.root.setOnClickListener(null)
    } else {
      binding.actionButton.isSelected = false
      binding.actionButton.layoutParams.width = 250.dpToPx
      binding.root.setOnClickListener {
        selectedIndex = position
        onLanguageSelected(item)
        notifyDataSetChanged()
      }
    }
  }

  override fun createBinding(layoutId: Int, parent: ViewGroup): SingleButtonBinding =
    DataBindingUtil.inflate<SingleButtonBinding>(
      LayoutInflater.from(parent.context), layoutId, parent, false
    )

  @LayoutRes
  override fun getLayoutId(position: Int): Int = R.layout.item_language
}
