/*
 * Generic envelope that puts its payload under a data key; kotlinx.serialization needs a
 * serializer for T.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
class LeaguesResponse<T>(
    val data: T
)
