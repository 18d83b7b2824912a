/*
 * Rebuilds the drawer menu entries or reports a flag, depending on kind. invoke returns Any, so
 * callers cast to List<DrawerMenuEntity> or Boolean.
 */
package app.main

import app.services2.ServiceLocator
import app.ui.model.DrawerMenuEntity
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * kind:
 * 0 -> reinitialize
 * else -> isEmptyOrFlagged
 */
class SettingsItemsMapper(
    private val kind: Int,
    private val items: List<DrawerMenuEntity>,
    private val showFeedback: Boolean,
    private val isLoggedIn: Boolean
) {

    fun invoke(): Any = when (kind) {
        0 -> reinitialize()
        else -> isEmptyOrFlagged()
    }

    fun reinitialize(): List<DrawerMenuEntity> {
        return items.map { current ->
            when (current.menuId) {
                // The title is always set to feedback; the feedback manager is told only when the
                // entry is shown.
                2 -> {
                    if (showFeedback) {
                        ServiceLocator.feedbackManager.onEntryShown(from = EntrySource.SETTING)
                    }
                    current.copy(
                        titleResId = R.string.feedback
                    )
                }
                // Title and icon both follow isLoggedIn, so a logged-in user sees logout.
                10 -> {
                    current.copy(
                        titleResId = if (isLoggedIn) R.string.logout_x else R.string.login_x,
                        iconResId = if (isLoggedIn) R.drawable.menu_logout else R.drawable.menu_login
                    )
                }
                else -> current
            }
        }
    }


    /**
     * True for an empty list or when either flag is set; with items present and both flags false,
     * it is false.
     */
    fun isEmptyOrFlagged(): Boolean {
        return items.isEmpty() || showFeedback || isLoggedIn
    }
}
