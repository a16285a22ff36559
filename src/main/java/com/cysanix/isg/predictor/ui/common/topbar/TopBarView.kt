/*
 * Custom top bar that inflates its data-binding layout into itself and passes each assigned config
 * through a mapper into the binding's item variable.
 */
package com.cysanix.isg.predictor.ui.common.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TopBarItemBinding
import app.predictor.TopBarConfig
import com.cysanix.isg.predictor.R
import mapper.TopBarStateMapper

class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val stateMapper = TopBarStateMapper()
    /**
     * Inflated with attachToParent true during construction, so the binding exists before any
     * state is assigned.
     */
    private val binding =
            DataBindingUtil.inflate<TopBarItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_top_bar_view,
                    this,
                    true
            )

    var state: TopBarConfig? = null
        set(value) {
            field = value
            // Null is passed to the mapper too, and the binding is refreshed on every assignment,
            // even of an equal value.
            binding.item = stateMapper.map(value)
        }

}
