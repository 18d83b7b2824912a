/*
 * Shows the "InterstitialDownload" placement through the provider named in settings unless the
 * bootstrap config matches it; if no provider is found, nothing is shown.
 */
package app.parser3

import app.ads.bootstrap.AdBootstrap

public class InterstitialDownloadAction {
    public suspend operator fun invoke(params: Long) {
        if (!AdBootstrap.matches(AdBootstrap.config(), "InterstitialDownload", false, false)) {
            AdBootstrap.findProvider(AdBootstrap.settings().providerName, "")
                ?.show("InterstitialDownload", params)
        }
    }
}
