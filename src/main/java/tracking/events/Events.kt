package tracking.events

/** The tracking events under the package the predictor code imports them from. */
typealias AnalyticsScreen = events.AnalyticsScreen
typealias ContentShareEvent = events.ContentShareEvent
typealias EventTrack = events.EventTrack
typealias PredictorData = events.PredictorData
typealias PredictorSelectedEvent = events.PredictorSelectedEvent
typealias ScreenViewEvent = events.ScreenViewEvent
