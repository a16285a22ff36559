/*
 * Small extensions for wrapping values, converting dp to pixels, re-emitting LiveData and
 * restarting into MainActivity.
 */
package app.predictor

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.cysanix.isg.predictor.ui.main.MainActivity

fun <T : Any?> T.wrap(): Optional<T> = Optional(this)

fun Int.dpToPx(): Int {
	val density = Resources.getSystem().displayMetrics.density
	// The result is truncated, so 10 dp at density 2.625 gives 26.
	return (this * density).toInt()
}

fun <T> MutableLiveData<T>.reemit() {
	// Setting the same value again makes observers receive it once more.
	value = value
}

fun Activity.restartToMain() {
	Intent(this, MainActivity::class.java)
		.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
		.apply {
			startActivity(this)
			finish()
		}
}
