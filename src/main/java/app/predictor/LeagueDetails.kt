/*
 * A navigation event that carries a league's id, name and pin strings.
 */
package app.predictor

class LeagueDetails (val leagueId: String, val leagueName: String, val pin: String) : NavigationEvent()
