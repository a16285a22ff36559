/*
 * Holds a question's id, type and validity range as mutable fields.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.isg.predictor.data.domain.QuestionType

data class QuestionMetaData(var id: String, var type: QuestionType, var validFrom: String, var validTo: String)
