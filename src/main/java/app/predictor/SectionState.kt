package app.predictor

import bridge.ui2.BridgeFragment

/**
 * Carries a section id and the toolbar state to show it with.
 */
class SectionState(
    val id: String,
    val toolbarState: BridgeFragment.ToolbarState = BridgeFragment.ToolbarState.HERO
) : LoadState()
