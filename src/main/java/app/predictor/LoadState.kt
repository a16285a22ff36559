package app.predictor

/**
 * Load states that are also published as navigation events (a refresh, an empty screen, a
 * section to open).
 */
abstract class LoadState : NavigationEvent()
