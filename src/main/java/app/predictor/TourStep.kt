package app.predictor

/**
 * Opens the onboarding tour at slide [tourId].
 */
class TourStep(val tourId: Int) : NavigationEvent()
