/*
 * Describes one selectable answer for a question; every property except id accepts a JSON null.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class QuestionOption (
    val id: String,
    val label: String?,
    val firstName: String?,
    val lastName: String?,
    val uiIndex: Int?,
    val teamId: String?,
    val teamName: String?,
    val position: String?
)
