/*
 * Serializable race result: a total, an integer per string key, and a nullable user value.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class RaceResult(
    val total: Int,
    val correctAnswers: Map<String, Int>,
    val user: Int?
)
