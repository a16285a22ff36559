package app.predictor

/**
 * A screen the app is asked to show. The four tab events carry the index of the bottom
 * navigation item they select; other events select none.
 */
abstract class NavigationEvent {
    open val tabIndex: Int = -1
}
