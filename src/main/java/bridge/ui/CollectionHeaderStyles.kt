/*
 * Style ids for collection headers; the top header has its own.
 */
package bridge.ui

object CollectionHeaderStyles {
    val headerAppearance = R.style.BridgeCollectionHeader
    val topHeaderAppearance = R.style.BridgeCollectionHeader_Top
}
