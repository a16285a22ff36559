/*
 * Robolectric test that opens PrizesFragment with "en" after setting up the Picasso-based image
 * loader. It waits until the prizes container holds exactly one child, an ImageView.
 */
package account

import android.app.Application
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.prizes.PrizesFragment
import com.cysanix.isg.predictor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrizesTest {

    @Test
    fun prizesShowThePrizeImage() {
        val application = startAccount()
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(application))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PrizesFragment.newInstance("en")).commitNow()
        waitUntil {
            val container = activity.findViewById<LinearLayout>(R.id.prizes_container)
            // Exactly one ImageView child counts as the prize image being shown, and waitUntil
            // fails if this does not happen within 10 s.
            container.childCount == 1 && container.getChildAt(0) is ImageView
        }
    }
}
