/*
 * Applies one settings or download action, chosen by kind, to the view model and shared services.
 * The theme branch updates the in-memory theme, its storage and the night mode. The selection
 * branch toggles a URL in the shared selected set. The download branch may show an interstitial
 * first and park the variants on the view model.
 */
package app.main

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.darktheme.DarkThemeRepository
import app.darktheme.DarkThemeType
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind:
 * 0 -> cacheSizeText
 * 1 -> themeChangeAction
 * 2 -> toggle the selection of a variant
 * 3 -> startDownload, deferred while an interstitial ad is shown
 * else -> selected app type
 */
class SettingsHandler(
    private val viewModel: MainViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val size = t as String
                viewModel.cacheSizeText.value = size
            }
            1 -> {
                val darkThemeType = t as DarkThemeType
                with(DarkThemeRepository.instance) {
                    // The cached type changes at once; persisting runs on GlobalScope, so it
                    // continues even if the view model is cleared.
                    cachedThemeType = darkThemeType
                    GlobalScope.launch(Dispatchers.IO) {
                        updateThemeType(darkThemeType)
                    }
                }
                // 1 and 2 match AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES.
                val mode = when (darkThemeType) {
                    DarkThemeType.Light -> 1
                    DarkThemeType.Dark -> 2
                    DarkThemeType.Default -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
                viewModel.viewModelScope.launch {
                    AppCompatDelegate.setDefaultNightMode(mode)
                }
                ServiceLocator.settingsEvents.onThemeChange(darkThemeType.name)
            }
            2 -> {
                val variantEntry = t as VariantEntry
                val variant = variantEntry.variant
                val postRepository = ServiceLocator.postRepository
                // update retries the lambda until its write succeeds; with {a} and URL a, the set
                // becomes {}, and with URL b it becomes {a, b}.
                postRepository.selectedVariants.update { set ->
                    if (variant.resourceUrl in set) set - variant.resourceUrl else set + variant.resourceUrl
                }
                // Quality is recorded only when an animated variant becomes selected; deselecting
                // leaves any earlier entry in variantIntegers.
                if (variant.isAnimated && variant.resourceUrl in postRepository.selectedVariants.value) {
                    val videoId = variant.videoId
                    if (!videoId.isNullOrEmpty()) {
                        postRepository.variantIntegers[videoId] =
                            variant.getEffectiveQuality()
                    }
                }
            }
            3 -> {
                val variants = t as List<VariantEntry>
                val variantList = variants.map { it.variant }
                var skipDownload = false
                // Ads are considered only for users who are neither pro nor on the no-ads plan,
                // and only once the Ads SDK is initialized.
                if (!ProPlan.isPro() && !PlanController.isNoAds) {
                    if (Ads.isInitialized()) {
                        Ads.loadInterstitialAd()
                        if (Ads.requestInterstitialAd(listOf(""), "InterstitialDownload")) {
                            Ads.loadInterstitialAd()
                            skipDownload = Ads.showInterstitialAd("InterstitialDownload")
                        }
                    }
                }
                // When the interstitial was shown, the variants are stored with showAd set for a
                // later download; otherwise the download starts immediately.
                if (skipDownload) {
                    viewModel.showAd = true
                    viewModel.postList = variantList
                } else {
                    MainViewModel.startDownload(variantList)
                }
            }
            else -> {
                val appType = t as AppType
                viewModel.selectedAppType.value = appType
            }
        }
    }
}
