package app.ads.status;

/**
 * The main screen's holder, kept while the download interstitial may show
 * (app.main.ShowDownloadTipCoroutine sets it before the start toast and clears it when the paywall
 * shows instead).
 */
public final class AdStatusHolder {
    public static Object holder;

    private AdStatusHolder() {
    }
}
