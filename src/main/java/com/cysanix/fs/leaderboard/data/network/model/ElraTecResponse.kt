/*
 * Generic serializable wrapper pairing a status string with typed data.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class ElraTecResponse<T>(val status: String, val data: T)
