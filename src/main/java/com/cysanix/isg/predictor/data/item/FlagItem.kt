/*
 * Data class for a round's flag; isDisabled and isSelected are mutable yet still count in equals
 * and hashCode.
 */
package com.cysanix.isg.predictor.data.item

data class FlagItem(
    val id: String,
    val round: Int,
    val flagUrl: String,
    val status: String,
    var isDisabled: Boolean,
    var isSelected: Boolean
)
