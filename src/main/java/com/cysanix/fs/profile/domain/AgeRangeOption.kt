/*
 * Domain form of one age-range choice, mapped from its network model.
 */
package com.cysanix.fs.profile.domain

import com.cysanix.fs.profile.data.model.AgeRangeNetworkModel

data class AgeRangeOption(
    val id: Int,
    val name: String?,
    val selected: Boolean,
    val sourceId: String?
) {
    companion object {
        /**
         * Maps the network value to name and takes sourceId from the optional metadata, giving
         * null when metadata is absent.
         */
        internal fun from(model: AgeRangeNetworkModel) = AgeRangeOption(
            model.id,
            model.value,
            model.selected,
            model.metadata?.sourceId
        )
    }
}
