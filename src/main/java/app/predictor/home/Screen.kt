package app.predictor.home

/**
 * What the Play tab shows: the next race ([Idle]), a live round ([IndexSelected]) or the end of
 * the season ([Home]).
 */
sealed class Screen
