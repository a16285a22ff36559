package com.cysanix.isg.predictor.data.item

/**
 * Summary item that shows a header
 */
data class SummaryHeaderItem(
    val header: String
) : SummaryItem
