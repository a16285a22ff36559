/*
 * Shows gallery images in a staggered grid with pull-to-refresh and an empty state. The presenter
 * decides when to call each GalleryListView method here. The activity reports the screen
 * orientation at creation and on each configuration change, and the presenter hands back a span
 * count through showGrid. The grid adapter holds the same presenter. Opening an image starts
 * GalleryDetailActivity with the full list and the chosen index.
 */
package com.cysanix.cms.ui.gallery.list

import analytics.Analytics
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.ui.gallery.detail.GalleryDetailActivity
import gallerylist.GalleryListAdapter
import gallerylist.GalleryListContract
import gallerylist.GalleryListPresenterImpl
import gallerylist.GalleryListView
import resource.LayoutIds
import resource.ViewIds
import tracking.EventPayload
import tracking.TrackingEvent
import util.fastLazy

class GalleryListActivity : AppCompatActivity(), GalleryListView {

    private val presenter: GalleryListContract.Presenter by fastLazy {
        GalleryListPresenterImpl(
            activity = this,
            galleryRepository = ICCmsCore.galleryRepository
        )
    }

    /**
     * The adapter receives the presenter so that item interactions are routed to it.
     */
    private val adapter: GalleryListAdapter by fastLazy {
        GalleryListAdapter(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_gallery_list)
        // For example, a landscape start passes false here, and the presenter may then ask for a
        // different span count.
        presenter.setPortrait(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)

        val refreshLayout = findViewById<SwipeRefreshLayout?>(ViewIds.ic_cms__swipe_refresh_view)
        refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override
            fun onRefresh() {
                presenter.onRefresh()
                // The spinner is cleared right after onRefresh returns, not when new data arrives.
                findViewById<SwipeRefreshLayout>(ViewIds.ic_cms__swipe_refresh_view).isRefreshing = false
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.gallery_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun showGrid(images: List<ContentImage>, spanCount: Int) {
        findViewById<RecyclerView?>(ViewIds.ic_cms__recycler_view)?.apply {
            // A fresh layout manager is created on every call, so a new span count replaces the
            // old one.
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            // The images go into the same adapter instance that appendImages uses, before that
            // adapter is attached to the list.
            this@GalleryListActivity.adapter.addImages(images)
            adapter = this@GalleryListActivity.adapter
        }
    }

    override fun appendImages(images: List<ContentImage>) {
        adapter.addImages(images)
    }

    override fun openDetail(position: Int, images: List<ContentImage>) {
        Intent(this, GalleryDetailActivity::class.java).apply {
            putExtra(GalleryDetailActivity.CONTENT_POSITION_EXTRA, position)
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            putParcelableArrayListExtra(GalleryDetailActivity.CONTENT_IMAGES_EXTRA, ArrayList(images))
            startActivity(this)
        }
    }

    override fun setListVisible(isVisible: Boolean) {
        // Unlike showGrid, this lookup is non-null and throws if the layout has no recycler view.
        findViewById<RecyclerView>(ViewIds.ic_cms__recycler_view).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setEmptyStateVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(ViewIds.ic_cms__empty_state_container).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Android calls this only when the activity handles orientation changes itself instead of
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun trackScreen(screenName: String) {
        // The screen category is fixed, and the presenter supplies only the screen name.
        Analytics.getGlobalTracker().track(
            TrackingEvent(
                payload = EventPayload.ScreenView("News Gallery", screenName),
                context = this
            )
        )
    }
}
