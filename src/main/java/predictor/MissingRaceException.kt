package predictor

/**
 * The requested race is not in the race list.
 */
class MissingRaceException : Exception()
