/*
 * Bottom sheet dialog that inflates a scrollable container layout and, once its view exists,
 * places a PrizesFragment for the current LocaleManager language into it. The child transaction
 * runs from onViewCreated because frag_container must already be inflated.
 */
package playmain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ScrollViewBinding
import app.prizes.PrizesFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.isg.predictor.R
import localisation.LocaleManager

class PrizeSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ScrollViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_play_main_prize_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContentFragment()
    }

    private fun showContentFragment() {
        // Using replace rather than add keeps a single PrizesFragment in frag_container, even when
        // the child manager has restored one after recreation.
        childFragmentManager
            .beginTransaction()
            .replace(
                com.cysanix.isg.predictor.R.id.frag_container,
                PrizesFragment.newInstance(LocaleManager.instance.language),
                PrizesFragment::class.java.simpleName
            )
            .commit()
    }

    companion object {
        fun newInstance() = PrizeSheetFragment()
    }
}
