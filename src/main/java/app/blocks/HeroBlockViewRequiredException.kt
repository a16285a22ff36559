/*
 * Thrown by ToolbarBlockRenderer.createView, because only getContentView receives the toolbar
 * animation inputs.
 */
package app.blocks

class HeroBlockViewRequiredException : Exception(
    "We must invoke `getContentView(parent: ViewGroup, viewLifecycleOwner: LifecycleOwner? = null, verticalOffset: MutableLiveData<Float>? = null, toolbarTitle: TextView? = null): View?` for Hero blocks to handle toolbar animations",
)
