/*
 * Plural id for read time; resolve it with getQuantityString and the count.
 */
package bridge

import com.cysanix.isg.predictor.R

object BridgeStrings {
    val readMinutes = R.plurals.bridge_read_minutes
}
