package app.support2

import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2

import o1.*

import lanrimex.twitter.videoindir.savegif.twdown.R

/*
 * The drawer's theme dialog, moved here word for word from AppHelpersKt.kt (which stays out of the
 * build): themeDialog shows it while visible, themeOptions lists one option for each theme type.
 */

fun themeOptions(
    currentThemeType: mh.h_2,
    onThemeSelected: (mh.h_2) -> Unit,
    onDismissRequest: () -> Unit,
    composer: n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Z(-1590662280)
    val dirty = (if (composerImpl.d(currentThemeType.ordinal)) 4 else 2) or changed or
            (if (composerImpl.h(onThemeSelected)) 32 else 16) or (if (composerImpl.h(onDismissRequest)) 256 else 128)
    if ((dirty and 0x93) == 146 && composerImpl.B()) {
        composerImpl.S()
    } else {
        // One option is shown per entry of mh.h_2, and it is marked selected when it equals
        // currentThemeType.
        for (theme in mh.h_2.entries) {
            val title = a.a_2.S(composerImpl, qh.a_2.u(theme))
            var dismissChanged = true
            val selected = currentThemeType == theme
            composerImpl.X(-1746271574)
            val selectChanged = ((dirty and 0x70) == 32) or composerImpl.d(theme.ordinal)
            if ((dirty and 0x380) != 256) {
                dismissChanged = false
            }
            val invalid = dismissChanged or selectChanged
            var action = composerImpl.M()
            // The select action is rebuilt when either callback's flags report a change, when the
            // theme ordinal check reports one, or when nothing is remembered yet.
            if (invalid || action == m.a) {
                action = ba.d_2(onThemeSelected, theme, onDismissRequest, 7)
                composerImpl.i0(action)
            }
            val onSelect = action as () -> Unit
            composerImpl.p(false)
            com.bumptech.glide.c_2.m(title, selected, onSelect, composerImpl, 0)
        }
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = bh.t_2(changed, 9, currentThemeType, onThemeSelected, onDismissRequest)
    }
}

fun themeDialog(
    currentThemeType: mh.h_2,
    visible: Boolean,
    onThemeSelected: (mh.h_2) -> Unit,
    onDismissRequest: () -> Unit,
    composer: n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Z(-400293627)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.d(currentThemeType.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(visible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onThemeSelected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismissRequest)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composerImpl.B()) {
        composerImpl.S()
    } else if (visible) {
        com.bumptech.glide.c_2.d(
            a.a_2.S(composerImpl, R.string.themes), a.a_2.S(composerImpl, R.string.ok), false,
            a.a_2.S(composerImpl, R.string.cancel), onDismissRequest, false, false, null, null,
            w1.g_2.d(1819079572, bg.g_2(currentThemeType, onThemeSelected, onDismissRequest, 2), composerImpl),
            composerImpl, ((dirty shl 3) and 0xe000) or 0x30000000, 484
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = cg.d_2(currentThemeType, visible, onThemeSelected, onDismissRequest, changed, 1)
    }
}
