/*
 * Tells whether a poll is a plain poll or a quiz.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class BridgePollType {
    POLL, QUIZ
}
