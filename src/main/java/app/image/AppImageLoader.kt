package app.image

import androidx.compose.runtime.Composable
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.LocalPlatformContext

/** The app's shared image loader. */
@Composable
fun appImageLoader(): ImageLoader = SingletonImageLoader.get(LocalPlatformContext.current)
