package common

import com.cysanix.isg.predictor.data.domain.AnswerBody

/** Keeps the answers given while signed out until they can be posted. */
interface LocalStorage {
    fun save(answers: List<AnswerBody>)
    fun load(): List<AnswerBody>
    fun clear()
}
