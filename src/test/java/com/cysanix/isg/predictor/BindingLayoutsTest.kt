package com.cysanix.isg.predictor

import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 4: every layout of the app's data-binding mapper inflates into its binding. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesThroughDataBindingUtil() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        val inflater = LayoutInflater.from(activity)
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, null, false)
            assertNotNull(activity.resources.getResourceEntryName(layout), binding)
        }
    }
}
