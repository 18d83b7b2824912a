package com.synerix.android.downloader.app.parent

import android.content.pm.ProviderInfo
import android.provider.MediaStore
import androidx.startup.InitializationProvider
import app.config.UidServer
import backend.LocalBackend
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.imageDecoderEnabled
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import java.nio.file.Files
import java.nio.file.Paths
import zj.HttpClientKt

/**
 * Robolectric runs this in place of the manifest's App. It does what the device does before
 * App.onCreate and Robolectric leaves out: the manifest's providers (Firebase's and androidx-startup's)
 * run, the device's media store is there (DeviceMediaStore), and the server setting points the app's
 * back-end calls at a local stand-in.
 */
class TestApp : App() {

    override fun onCreate() {
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.firebaseinitprovider" })
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        HttpClientKt.serverOverride = backend
        UidServer.serverOverride = backend
        super.onCreate()
    }

    /** Robolectric's ImageDecoder reads no content uri ("unimplemented"): images decode through BitmapFactory instead. */
    override fun newImageLoader(context: PlatformContext): ImageLoader =
        super.newImageLoader(context).newBuilder().imageDecoderEnabled(false).build()

    companion object {
        /** The folder the stand-in serves: -Dapp.backend=FOLDER, else a new temporary one that tests fill. */
        val folder by lazy { System.getProperty("app.backend")?.let { Paths.get(it) } ?: Files.createTempDirectory("backend") }
        val backend by lazy { LocalBackend(folder, 0).url().toHttpUrl() }
    }
}
