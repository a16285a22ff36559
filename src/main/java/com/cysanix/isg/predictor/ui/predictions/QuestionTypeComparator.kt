/*
 * Orders questions by the natural ordering of their type, for sorting summary rows.
 */
package com.cysanix.isg.predictor.ui.predictions

import com.cysanix.isg.predictor.data.domain.ApiQuestion

internal class QuestionTypeComparator : Comparator<ApiQuestion> {
    override fun compare(o1: ApiQuestion, o2: ApiQuestion): Int {
        return compareValues(o1.type, o2.type)
    }
}
