package gallerylist

/**
 * The gallery grid's presenter, as its screen and its adapter call it.
 */
interface GalleryListContract {
    interface Presenter {
        fun setPortrait(isPortrait: Boolean)
        fun onOrientationChanged(isPortrait: Boolean)
        fun onRefresh()
        fun onImageClicked(position: Int)
    }
}
