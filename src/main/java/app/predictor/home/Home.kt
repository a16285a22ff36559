package app.predictor.home

/**
 * No live race and no fixture: HomeFragment shows the end-of-season screen.
 */
object Home : Screen()
