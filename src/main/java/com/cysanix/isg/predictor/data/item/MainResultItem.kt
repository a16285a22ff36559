/*
 * Immutable data class tying one round's predictions to a named entry and country.
 */
package com.cysanix.isg.predictor.data.item

data class MainResultItem(
    val id: String,
    val country: String,
    val name: String,
    val predictions: String,
    val round: Int,
    val isDisabled: Boolean
)
