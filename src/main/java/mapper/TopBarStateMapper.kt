package mapper

import app.predictor.TopBarConfig
import com.cysanix.isg.predictor.data.item.TopBarItem

/**
 * Maps a screen's top bar config to what the bar shows: the title when there is one, else the
 * logo, and the share icon when the screen gives one.
 */
class TopBarStateMapper {

    fun map(config: TopBarConfig?): TopBarItem {
        val title = config?.title
        return TopBarItem(
            titleIsVisible = title != null,
            logoIsVisible = title == null,
            iconIsVisible = config?.shareIcon != null,
            title = title,
            iconRes = config?.shareIcon,
            onIconClicked = config?.shareAction
        )
    }
}
