/*
 * Shows a bar's banner image and passes its clicks, window attach and window detach to a presenter
 * created for this view. The BarView overrides either clear the image or load one from a URL.
 */
package com.cysanix.fs.bar.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.o_2

import com.cysanix.fs.bar.core.network.model.BarModel

import fanscorebar.BarPresenter
import fanscorebar.BarPresenterFactory
import fanscorebar.BarView

import kb.t_2

class ElraTecBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : o_2(context, attrs, defStyleAttr), BarView {
  /**
   * The presenter is built before the init block runs, so the click listener set there can already
   * reach it.
   */
  private var presenter: BarPresenter = BarPresenterFactory.create(this)

  init {
    setOnClickListener { presenter.onBarClicked() }
  }

  override fun clearImage() {
    setImageDrawable(null)
  }

  override fun loadImage(url: String) {
    o2.c_2.t(context).p(url).q(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The presenter is told about the attach only after the superclass has finished attaching the
    // view.
    presenter.onAttach()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.onDetach()
  }

  /**
   * This only forwards the listener to the presenter, which is given the clicked bar's Type.
   */
  fun setOnBarClickListener(onBarClicked: (type: BarModel.Type) -> t_2) {
    presenter.setOnBarClickListener(onBarClicked)
  }
}
