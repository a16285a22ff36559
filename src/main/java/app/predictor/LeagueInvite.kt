/*
 * A navigation event that carries a league name and pin, with no id.
 */
package app.predictor

class LeagueInvite(val leagueName: String, val pin: String) : NavigationEvent()
