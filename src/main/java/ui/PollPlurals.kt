/*
 * Holds plural string resource ids for minutes, hours, days and votes.
 */
package ui

import com.cysanix.isg.predictor.R

object PollPlurals {
    val minutes = R.plurals.bridge_poll_minutes
    val hours = R.plurals.bridge_poll_hours
    val days = R.plurals.bridge_poll_days
    val votes = R.plurals.bridge_poll_votes
}
