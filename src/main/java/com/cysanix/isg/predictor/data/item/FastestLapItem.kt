/*
 * Data class holding a fastest lap's speed, lap number and time as strings.
 */
package com.cysanix.isg.predictor.data.item

data class FastestLapItem(
    val avgSpeed: String,
    val lapNo: String,
    val lapTime: String
)
