/*
 * Shows a full-screen gallery image preview. Callers build the launch Intent with createIntent. On
 * first creation an ImagePreviewFragment is placed in the host container, built from the images,
 * index and title read back from that Intent. Clicking the layout's image view finishes the
 * activity.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FragmentHostBinding
import app.gallery.GalleryImage
import app.gallery.ImagePreviewFragment

class BridgeGalleryPreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * These extra keys must match the ones read in showGalleryFragment; index selects the
         * starting image within images.
         */
        fun createIntent(
            context: Context,
            images: List<GalleryImage>,
            index: Int,
            title: String?
        ): Intent {
            val intent = Intent(context, BridgeGalleryPreviewActivity::class.java)
            // putParcelableArrayListExtra requires an ArrayList, so the incoming List is wrapped
            // in one.
            intent.putParcelableArrayListExtra("images", ArrayList(images))
            intent.putExtra("index", index)
            intent.putExtra("title", title)
            return intent
        }
    }

    private lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.image.setOnClickListener(::onCloseClicked)

        if (null === savedInstanceState) {
            showGalleryFragment()
        }
    }

    private fun showGalleryFragment() {
        val fragmentManager = supportFragmentManager.beginTransaction()
        // If an extra is missing, the fragment gets an empty image list, index 0 and a null title.
        fragmentManager.replace(
            binding.fragmentContainer.id,
            ImagePreviewFragment.newInstance(
                intent.getParcelableArrayListExtra<GalleryImage>("images")?.toList() ?: emptyList(),
                intent.getIntExtra("index", 0),
                intent.getStringExtra("title")
            )
        )
        fragmentManager.commit()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
