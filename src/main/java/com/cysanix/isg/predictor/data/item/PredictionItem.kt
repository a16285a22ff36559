/*
 * Answer option for a question, carrying player and team details and a mutable selection state.
 */
package com.cysanix.isg.predictor.data.item

import android.graphics.Color

data class PredictionItem(
    val id: String,
    val label: String,
    val firstName: String,
    val lastName: String,
    val uiIndex: String,
    val teamId: String,
    val teamName: String,
    val position: String,
    var isSelected: Boolean,
    var teamColorString: String?
) {
    /**
     * Parsed on every read, with black when teamColorString is null; Color.parseColor throws
     * IllegalArgumentException on an unrecognised string.
     */
    val teamColor: Int
        get() = Color.parseColor(teamColorString ?: "#000000")
    /**
     * Declared outside the constructor, so this and questionMetaData are left out of equals,
     * hashCode and copy.
     */
    var podiumIcon: Int? = null
    var questionMetaData: QuestionMetaData? = null
}
