/*
 * Full-screen pager over a list of gallery images, started with the list and a start index in its
 * intent extras. In onCreate the activity hands both to the presenter. The presenter then calls
 * back into the GalleryDetailView methods here to fill the pager, title, caption, counter and
 * share sheet. Page swipes and share taps go back to the presenter as pager indices, so the
 * presenter and the adapter must index the same list.
 */
package com.cysanix.cms.ui.gallery.detail

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.model.ContentImage
import gallerydetail.GalleryDetailContract
import gallerydetail.GalleryDetailPresenterImpl
import gallerydetail.GalleryDetailView
import gallerypage.DetailPageFactory
import resource.LayoutIds
import resource.StringIds
import resource.ViewIds
import util.fastLazy

class GalleryDetailActivity : AppCompatActivity(), GalleryDetailView {

    /**
     * Built on first access, which happens in onCreate after the layout is set, so any callback it
     * makes can already find the views.
     */
    private val presenter: GalleryDetailContract.Presenter by fastLazy {
        GalleryDetailPresenterImpl(
            activity = this,
            galleryDetailRepository = ICCmsCore.galleryDetailRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_gallery_detail)
        // The !! throws if the activity is started without extras; GalleryListActivity.openDetail
        // sets both keys, and a missing position falls back to 0.
        presenter.loadImages(
            images = intent.extras!!.getParcelableArrayList(CONTENT_IMAGES_EXTRA),
            position = intent.extras!!.getInt(CONTENT_POSITION_EXTRA, 0)
        )

        findViewById<ImageView>(ViewIds.share_button).setOnClickListener {
            // The pager index is read at click time, so it reflects the page the user has swiped
            // to.
            presenter.onShareClicked(findViewById<ViewPager>(ViewIds.ic_cms__viewpager).currentItem)
        }

        findViewById<ImageView>(ViewIds.gallery_close_button).setOnClickListener {
            onBackPressed()
        }
    }

    override fun showHomeAsUp() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun shareLink(title: String, link: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, link)
            // Wrapping the intent in a chooser makes the system show the app picker on every share
            // instead of reusing a default app.
            startActivity(Intent.createChooser(this, "Share link using"))
        }
    }

    override fun setTitle(title: String?) {
        // A null title leaves whatever text the view already shows.
        title?.let {
            findViewById<TextView>(ViewIds.ic_cms__title_text_view).text = it
        }
    }

    override fun setCaption(caption: String?) {
        caption?.let {
            findViewById<TextView>(ViewIds.ic_cms__caption_text_view).text = it
        }
    }

    override fun setCount(selected: Int, total: Int) {
        findViewById<TextView>(ViewIds.ic_cms__count_text_view).text = getString(StringIds.gallery_image_count_text, selected, total)
    }

    override fun showImages(images: List<ContentImage>, position: Int) {
        // The nullable lookup makes this a no-op when the layout has no pager.
        findViewById<ViewPager?>(ViewIds.ic_cms__viewpager)?.apply {
            adapter = ImagePagerAdapter(images)
            // The start position is applied after the adapter is set, so the pager has pages to
            // select.
            currentItem = position

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    presenter.onPageSelected(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Inner so it can use the activity's supportFragmentManager; the state adapter releases
     * off-screen page fragments and keeps only their saved state.
     */
    inner class ImagePagerAdapter(private val images: List<ContentImage>) : FragmentStatePagerAdapter(supportFragmentManager) {
        override fun getCount(): Int = images.size

        override fun getItem(position: Int): Fragment {
            // DetailPageFactory decides which Fragment type represents each image.
            return DetailPageFactory.get(images[position])
        }
    }

    companion object {
        /**
         * These keys are shared with GalleryListActivity, which writes the same two extras.
         */
        const val CONTENT_IMAGES_EXTRA = "CONTENT_IMAGES_EXTRA"
        const val CONTENT_POSITION_EXTRA = "CONTENT_POSITION_EXTRA"
    }
}
