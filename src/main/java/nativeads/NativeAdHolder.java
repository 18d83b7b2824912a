/*
 * Receives native-ad load callbacks and holds the cancellable continuation, AdListener and ad unit
 * id it was built with. The callback body is empty, so none of the fields are touched when an ad
 * arrives.
 */
package nativeads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlinx.coroutines.CancellableContinuation;

public final class NativeAdHolder implements NativeAd.OnNativeAdLoadedListener {
    public final CancellableContinuation adSource;
    public final AdListener listener;
    public final String adUnitId;


    public NativeAdHolder(CancellableContinuation adSource, AdListener listener, String adUnitId) {
        super();
        this.adSource = adSource;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    // Loaded ads are not handled here.
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

    }
}
