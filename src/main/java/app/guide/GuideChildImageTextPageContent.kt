/*
 * Composable body that reads the app config from the composition, resolves its how-to-download
 * string and hands it to DownloadUtils.shareToAppSheet; when the changed flags report no change
 * and the composer allows skipping, it skips instead.
 */
package app.guide

import config.AppConfig
import app.config4.ConfigHolder
import app.download.ui.DownloadUtils
import res.getStringResource

object GuideChildImageTextPageContent : (k0.u_2, o1.n_2, Int) -> Unit {

    override fun invoke(scope: k0.u_2, composer: o1.n_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as o1.s_2).B()) {
            composer.S()
        } else {
            val impl = composer as o1.s_2
            // Resolves the guide text resource from the current composition config
            val config = impl.j(ConfigHolder.current) as AppConfig
            val text = getStringResource(impl, config.guideRes.howToDownload)
            DownloadUtils.shareToAppSheet(text, impl, 0)
        }
    }
}
