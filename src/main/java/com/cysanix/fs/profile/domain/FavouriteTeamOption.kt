/*
 * Turns a favourite-team network model into a domain option by flattening its optional metadata
 * into plain fields.
 */
package com.cysanix.fs.profile.domain

import com.cysanix.fs.profile.data.model.FavouriteTeamNetworkModel

/**
 * One favourite-team choice; EMPTY stands for no team.
 */
data class FavouriteTeamOption(
    val id: Int,
    val name: String,
    val nickname: String?,
    val optaId: String,
    val rugbyVizId: String?,
    val selected: Boolean,
    val compId: String?,
    val rugbyVizCompId: String?,
    val hidden: Boolean,
    val crestUrl: String?
) {
    companion object {
        /**
         * Data-class equality decides "no team", so any option with exactly these field values
         * counts as EMPTY.
         */
        val EMPTY = FavouriteTeamOption(-1, "", null, "", null, false, null, null, false, null)

        /** Null when the option has no id or no name. */
        fun from(model: FavouriteTeamNetworkModel): FavouriteTeamOption? {
            val id = model.id ?: return null
            val name = model.value ?: return null
            val metadata = model.metadata
            // Missing metadata gives an empty optaId and hidden false, and the other metadata
            // fields stay null.
            return FavouriteTeamOption(
                id, name, metadata?.nickName, metadata?.optaId.orEmpty(), metadata?.rugbyVizId,
                model.selected, metadata?.compId, metadata?.rugbyVizCompId, metadata?.hidden ?: false,
                metadata?.crestUrl
            )
        }
    }
}
