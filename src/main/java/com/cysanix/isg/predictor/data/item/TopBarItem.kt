package com.cysanix.isg.predictor.data.item

/**
 * Item that encapsulates data for the top bar
 */
data class TopBarItem(
    val titleIsVisible: Boolean,
    val logoIsVisible: Boolean,
    val iconIsVisible: Boolean,
    val title: String?,
    val iconRes: Int?,
    val onIconClicked: (() -> Unit)?
)
