/*
 * Builds application objects on demand from an integer selector: each call to invoke runs the
 * branch chosen by kind and returns the result typed as Any, so callers must cast it. Most
 * branches construct a fresh object per call, while some hand back values already held by
 * ServiceLocator or the library, such as the default font family. The two API client branches pass
 * further ProviderFactory instances in as their key suppliers. Those suppliers are not invoked
 * while the client is built, so the keys are fetched through this same dispatch only when the
 * client calls them. Any kind without a branch falls through to the default scheme.
 */
package app.dispatch

import app.darktheme.DarkThemeRepository
import app.darktheme.darkThemeDataStore
import app.darktheme.defaultScheme
import app.main.BannerRepository
import app.media.model.LanguageItem
import app.services2.ServiceLocator
import app.ui.common.logThrowable
import app.ui.model.DrawerMenuEntity
import app.util3.TaggedLogger
import com.synerix.android.secretkey.aws.AwsKeyProvider
import java.util.Locale
import java.util.UUID
import loader.Logger
import device.DeviceInfo
import network.ApiClient
import language.LanguageSource
import layout.Viewport
import androidx.compose.ui.text.font.FontFamily as FontFamilies
import androidx.compose.material3.Typography
import store.HistoryStore
import androidx.compose.runtime.mutableStateOf as wrapState
import probe.DeviceProbe
import cache.CacheStore
import lanrimex.twitter.videoindir.savegif.twdown.R
import com.android.now.appcontext.AppContextHolder

/**
 * Creates the object selected by [kind] each time it is invoked.
 */
class ProviderFactory(val kind: Int) : () -> Any {
  /**
   * The when is re-evaluated on every call, so for example kind 1 yields a new RequestQueue each
   * time; a caller that needs one shared instance must keep the first result itself.
   */
  override fun invoke(): Any = when (kind) {
    0 -> UUID.randomUUID()
    1 -> RequestQueue()
    2 -> TaskRegistry()
    3 -> CacheStore(0)
    4 -> FontFamilies.Default
    // The explicit import of the material3 Typography takes precedence over the class of the same
    // name in this package, so this branch builds the library's type.
    5 -> Typography()
    6 -> ServiceLocator.remoteConfig().storageScanConfig()
    7 -> TaggedLogger("app-disk-analyzer:upload")
    8 -> DeviceInfo.load()
    9 -> Viewport(0, 0)
    // A failed library load is only logged and swallowed, and the provider is constructed
    // afterwards either way, so the caller still receives an object even when loading threw.
    10 -> {
      // The key provider needs its native library loaded first
      try {
        val context = AppContextHolder.appContext
        val loader = Logger(3)
        Logger.log("Beginning load of %s...", "keyprovider_aws")
        loader.load(context, "keyprovider_aws")
      } catch (t: Throwable) {
        logThrowable(t)
      }
      AwsKeyProvider()
    }
    // Headers are computed on every invocation from the current app config origin and
    // BannerRepository, while kinds 13 and 14 are handed over as factories rather than as key
    // strings.
    11 -> ApiClient(
      hostName = "https://api.service.example",
      apiKeyProvider = ProviderFactory(13),
      secretKeyProvider = ProviderFactory(14),
      headers = mapOf(
        "app_platform" to "Android",
        "Synerix-Origin" to ServiceLocator.getAppRes().config.origin,
        "Synerix-AuthorID" to BannerRepository.buildAdvertKey(),
      )
    )
    // Same shape as kind 11 but with another host and with kinds 15 and 16 as suppliers, which
    // call the same two getters on the same provider as 13 and 14.
    12 -> ApiClient(
      hostName = "https://gateway.service.example",
      apiKeyProvider = ProviderFactory(15),
      secretKeyProvider = ProviderFactory(16),
      headers = mapOf(
        "app_platform" to "Android",
        "Synerix-Origin" to ServiceLocator.getAppRes().config.origin,
        "Synerix-AuthorID" to BannerRepository.buildAdvertKey(),
      )
    )
    // Kinds 13 to 16 require BannerRepository.primaryServer to hold an AwsKeyProvider at call
    // time; otherwise the cast throws and nothing here catches it.
    13 -> (BannerRepository.primaryServer.value as AwsKeyProvider).getAwsKey()
    14 -> (BannerRepository.primaryServer.value as AwsKeyProvider).getAwsSecretKey()
    15 -> (BannerRepository.primaryServer.value as AwsKeyProvider).getAwsKey()
    16 -> (BannerRepository.primaryServer.value as AwsKeyProvider).getAwsSecretKey()
    17 -> "onResume -----> checkAutoParse"
    // Each of kinds 18 to 23 returns a new Compose mutable state starting at false, so two
    // invocations never share a flag.
    18 -> wrapState(false)
    19 -> wrapState(false)
    20 -> wrapState(false)
    21 -> wrapState(false)
    22 -> wrapState(false)
    23 -> wrapState(false)
    // This returns whatever value the locator holds at this moment rather than building one.
    24 -> ServiceLocator.hlsPlaylistLoader.value
    // Each item pairs a native-script name with a string resource and the Locale to apply, and the
    // list keeps the order written here when passed to HistoryStore.of.
    25 -> LanguageSource(
      AppContextHolder.appContext,
      HistoryStore.of(
        listOf(
          LanguageItem("English", R.string.hl_english, Locale.ENGLISH),
          LanguageItem("हिन्दी", R.string.hl_india_hindi, Locale("hi")),
          LanguageItem("Indonesia ", R.string.hl_indonesian, Locale("in")),
          LanguageItem("Português", R.string.hl_portuguese, Locale("pt")),
          LanguageItem("Español", R.string.hl_spanish, Locale("es")),
          LanguageItem("русский ", R.string.hl_russian, Locale("ru")),
          LanguageItem("فارسی", R.string.hl_persian, Locale("fa")),
          LanguageItem("Deutsch ", R.string.hl_german, Locale.GERMANY),
          LanguageItem("عَرَبِيّ", R.string.hl_arabic, Locale("ar")),
          LanguageItem("Français ", R.string.hl_french, Locale("fr")),
          LanguageItem("Bahasa Melayu ", R.string.hl_malay, Locale("ms")),
          LanguageItem("ภาษาไทย ", R.string.hl_thai, Locale("th")),
          LanguageItem("Tiếng Việt ", R.string.hl_vietnamese, Locale("vi")),
          LanguageItem("Italiano ", R.string.hl_italian, Locale("it")),
          LanguageItem("Türkçe ", R.string.hl_turkish, Locale("tr")),
          LanguageItem("日本語", R.string.hl_japanese, Locale.JAPAN),
          LanguageItem("한국어 ", R.string.hl_korean, Locale("ko")),
          LanguageItem("简体中文 ", R.string.hl_chinese_simp, Locale.CHINA),
          LanguageItem("繁体中文 ", R.string.hl_chinese_trad, Locale.TAIWAN),
        )
      )
    )
    // listOfNotNull drops every null slot, so the list always holds the ten fixed entries and
    // grows to eleven or twelve as the gif and login flags are on; the order is the written order,
    // not the order of menuId.
    26 -> listOfNotNull(
      DrawerMenuEntity(R.string.download_history, "/Storage/Download/" + ServiceLocator.getAppRes().config.downloadDirName, iconResId = R.drawable.ic_menu_download_history, menuId = 0),
      if (ServiceLocator.getAppRes().config.gifFormatEnabled) {
        DrawerMenuEntity(R.string.download_gif_format, "", iconResId = R.drawable.label_gif_format, menuId = 7)
      } else {
        null
      },
      null,
      DrawerMenuEntity(R.string.how_to_download, "", iconResId = R.drawable.ic_drawer_menu_how, menuId = 1),
      DrawerMenuEntity(R.string.feedback, "", iconResId = R.drawable.ic_drawer_menu_feedback, menuId = 2),
      DrawerMenuEntity(R.string.themes, "", iconResId = R.drawable.ic_drawer_menu_theme, menuId = 3),
      DrawerMenuEntity(R.string.language, "", iconResId = R.drawable.ic_drawer_menu_language, menuId = 4),
      if (ServiceLocator.getAppRes().config.loginEnabled) {
        // The login title gets its format arguments from the config's loginTags array, converted
        // to a list.
        DrawerMenuEntity(
          R.string.login_x, "",
          iconResId = R.drawable.menu_login, menuId = 10,
          titleFormatArgs = ServiceLocator.getAppRes().config.loginTags.asList()
        )
      } else {
        null
      },
      DrawerMenuEntity(R.string.rate_us, "", iconResId = R.drawable.ic_drawer_menu_rate, menuId = 11),
      DrawerMenuEntity(R.string.recommend_to_friends, "", iconResId = R.drawable.ic_drawer_menu_friend, menuId = 5),
      DrawerMenuEntity(R.string.subscription_management, "", iconResId = R.drawable.ic_drawer_menu_pay, menuId = 9),
      DrawerMenuEntity(R.string.privacy, "", iconResId = R.drawable.ic_drawer_menu_privacy, menuId = 6),
      DrawerMenuEntity(R.string.clean_cache, "", iconResId = R.drawable.ic_drawer_menu_clean, menuId = 13),
    )
    27 -> DarkThemeRepository(AppContextHolder.appContext.darkThemeDataStore)
    // Kind 28 probes the device; every other value, negatives and anything above 28 included, goes
    // to defaultScheme.
    28 -> DeviceProbe.probe()
    else -> defaultScheme()
  }
}
