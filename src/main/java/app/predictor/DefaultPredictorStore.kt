package app.predictor

/**
 * The app's one top bar state.
 */
object DefaultPredictorStore : AppState()
