/*
 * Returns string resource IDs, not text, for confirmation captions by login state.
 */
package app.predictor

class ConfirmCaptions {

	fun getLoggedInCaption() = com.cysanix.isg.predictor.R.string.confirm_caption_logged_in

	fun getNotLoggedInCaption() = com.cysanix.isg.predictor.R.string.confirm_caption_not_logged_in

}
