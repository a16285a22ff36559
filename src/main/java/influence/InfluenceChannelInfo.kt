package influence

import influencemodel.InfluenceChannel

/**
 * Influence Channel Info
 * @param influenceId - Identifier of the influence
 * @param channel - Channel of the influence
 */
open class InfluenceChannelInfo(open val influenceId: String, open val channel: InfluenceChannel)
