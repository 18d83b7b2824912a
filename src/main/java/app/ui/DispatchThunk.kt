package app.ui

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.media3.ui.compose.ext.core.PlayStateSource

import app.analytics3.Analytics
import app.download.state.TabInfo
import app.download.state.UserVideos
import app.download.state.VideoPageData
import app.download.state.VideoPageItems
import app.firebase.FirebaseUploader
import app.services2.ServiceLocator
import app.support.MultiHolder
import app.util3.TaggedLogger
import deviceid.DeviceIdStore

import java.io.File
import java.util.concurrent.Callable

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import com.android.now.uid.model.LoginResultModel
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipUpgradeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

// Runs one of several small deferred actions, chosen by switchId.
class DispatchThunk(@JvmField val payload: Any?, @JvmField val switchId: Int) : () -> Any? {
    /**
     * Each branch casts payload to its own type; a payload that does not match its switchId fails
     * with ClassCastException.
     */
    override fun invoke(): Any? = when (switchId) {
        0 -> a0.e_2.m((payload as mw.y_2).J())
        1 -> (payload as a8.o_2).s.value as k8.h_2
        2 -> (payload as q8.u_2).a.d.value as u8.g_2
        3 -> run {
            val context = (payload as ab.e_2).a_5
            ab.o_2.b.getValue(context, ab.o_2.a[0]) as o5.h_2
        }
        4 -> ("generateUid: ${payload as LoginResultModel}")
        5 -> (" ConfigUpdateListener error: ${payload as FirebaseRemoteConfigException}")
        6 -> (" config update: ${(payload as rr.a_2).a}")
        7 -> androidx.lifecycle.y0_2.g(payload as androidx.lifecycle.k1_2)
        8 -> PlayStateSource.b(payload as PlayStateSource)
        9 -> { (payload as Runnable).run() }
        // Exceptions from call() propagate unchanged.
        10 -> ((payload as Callable<Any?>).call())
        11 -> run {
            val statement = payload as androidx.room.f1_2
            val query = statement.b()
            (statement.b as androidx.room.u0_2).compileStatement(query)
        }
        12 -> run {
            val configuration = payload as b7.i_2
            // A file name with d set is placed under noBackupFilesDir, which Android's auto backup
            // excludes.
            val helper: SQLiteOpenHelper = if (configuration.b != null && configuration.d) {
                val file = File(configuration.a.noBackupFilesDir, configuration.b)
                b7.h_2(
                    configuration.a,
                    file.absolutePath,
                    l7.j_2(7),
                    configuration.c,
                    configuration.e
                )
            } else {
                b7.h_2(
                    configuration.a,
                    configuration.b,
                    l7.j_2(7),
                    configuration.c,
                    configuration.e
                )
            }
            // WAL mode is set before the helper is returned, so it holds from the first open.
            helper.setWriteAheadLoggingEnabled(configuration.g)
            helper
        }
        13 -> run {
            val options = BitmapFactory.Options()
            val request = payload as b8.e_2
            val imageSource = request.a
            val exceptionCatchingSource = b8.b_2(imageSource.source(), 0)
            val bufferedSource = y9.a_2.A(exceptionCatchingSource)

            // Decode only the image bounds to fetch the size of the image.
            options.inJustDecodeBounds = true
            // Read failures are recorded on exceptionCatchingSource, not thrown by BitmapFactory,
            // so the wrapper is checked after every decode.
            BitmapFactory.decodeStream(ay.g_2(bufferedSource.d(), 1), null, options)
            (exceptionCatchingSource.b as Exception?)?.let { throw it }
            // This must be reset before the real decode, otherwise the second decodeStream returns
            // no pixels.
            options.inJustDecodeBounds = false

            val outMimeType = options.outMimeType
            val readExif = when (request.d.name) {
                "RESPECT_PERFORMANCE" -> outMimeType != null && b8.q_2.a.contains(outMimeType)
                "IGNORE" -> false
                "RESPECT_ALL" -> true
                else -> throw NoWhenBranchMatchedException()
            }
            val exifInfo = if (readExif) {
                // Read the orientation from a peeked copy so the main source is left untouched.
                val exif = x5.g_2(b8.m(ay.g_2(bufferedSource.d(), 1), 0))
                val orientation = exif.c()
                // EXIF orientations 2, 4, 5 and 7 are the mirrored variants.
                val flip = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                b8.l(flip, exif.l())
            } else {
                b8.l.c
            }

            (exceptionCatchingSource.b as Exception?)?.let { throw it }

            options.inMutable = false
            val decodeOptions = request.b
            decodeOptions.c?.let { options.inPreferredColorSpace = it }
            options.inPremultiplied = decodeOptions.h

            // Set up the decode options.
            val rotationDegrees = exifInfo.b
            val flipHorizontally = exifInfo.a
            var config = decodeOptions.b
            // If the image will be transformed it must be a software bitmap.
            if ((flipHorizontally || rotationDegrees > 0) &&
                (config == null || config == Bitmap.Config.HARDWARE)
            ) {
                // A HARDWARE bitmap cannot be the source of the software Canvas draw used for the
                // transform below.
                config = Bitmap.Config.ARGB_8888
            }
            if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                // JPEG carries no alpha, so when decodeOptions.g is set the 16-bit config halves
                // memory.
                config = Bitmap.Config.RGB_565
            }
            // outConfig comes from the bounds pass; an F16 source keeps F16 unless HARDWARE was
            // requested.
            options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }

            val sourceMetadata = imageSource.h()
            val context = decodeOptions.a
            val size = decodeOptions.d
            // With a source density and size equal to l8.g_2.c, sizing is left to BitmapFactory's
            // density conversion to the display density.
            if (sourceMetadata is b8.d0_2 && size == l8.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = sourceMetadata.f
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                // `options.outWidth/Height` do not account for the exif rotation, so swap them.
                val imageWidth = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    options.outHeight
                } else {
                    options.outWidth
                }
                val imageHeight = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    options.outWidth
                } else {
                    options.outHeight
                }

                val scale = decodeOptions.e
                // With size l8.g_2.c the target is the image's own oriented size.
                val width = if (size == l8.g_2.c) imageWidth else p8.g_2.d(size.a, scale)
                val height = if (size == l8.g_2.c) imageHeight else p8.g_2.d(size.b, scale)

                // Power of two scaling - the decoder will only decode every Nth pixel in each dimension.
                val widthPercent = Integer.highestOneBit(imageWidth / width)
                val heightPercent = Integer.highestOneBit(imageHeight / height)
                val scaleMapping = b8.i_2.`$SwitchMap$l8$f_2`
                var sampleSize = when (scaleMapping[scale.ordinal]) {
                    // Taking the smaller factor keeps both subsampled sides at or above the
                    // target.
                    1 -> min(widthPercent, heightPercent)
                    2 -> max(widthPercent, heightPercent)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize

                // Linear scaling to reach the exact dimensions after subsampling.
                val output = width / (imageWidth / sampleSize.toDouble())
                val outputHeight = height / (imageHeight / sampleSize.toDouble())
                var adjustedScale = when (scaleMapping[scale.ordinal]) {
                    // The two mappings mirror the sample-size choice: max makes both sides cover
                    // the target, min makes both sides fit inside it.
                    1 -> max(output, outputHeight)
                    2 -> min(output, outputHeight)
                    else -> throw NoWhenBranchMatchedException()
                }

                // Only upscale the image if the options allow it.
                if (decodeOptions.f && adjustedScale > 1.0) {
                    adjustedScale = 1.0
                }

                val unscaled = adjustedScale == 1.0
                options.inScaled = !unscaled
                if (!unscaled) {
                    if (adjustedScale > 1.0) {
                        // Upscaling: derive the density from the inverted scale factor.
                        options.inDensity = (Int.MAX_VALUE / adjustedScale).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        // Downscaling: derive the target density from the scale factor.
                        options.inDensity = Int.MAX_VALUE
                        // Example: adjustedScale 0.5 gives inTargetDensity 1073741824 against
                        // inDensity 2147483647, halving both sides.
                        options.inTargetDensity = (Int.MAX_VALUE * adjustedScale).roundToInt()
                    }
                }
            } else {
                // Something's gone wrong - don't scale.
                options.inSampleSize = 1
                // The bounds pass gave no usable size, so the image decodes at full size.
                options.inScaled = false
            }

            // use closes the source even when the decode throws.
            val decodedBitmap = bufferedSource.use {
                BitmapFactory.decodeStream(ay.g_2(it, 1), null, options)
            }
            (exceptionCatchingSource.b as Exception?)?.let { throw it }
            if (decodedBitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // With the bitmap density matching the display, BitmapDrawable applies no further
            // density scaling.
            decodedBitmap.density = context.resources.displayMetrics.densityDpi

            // Apply any required transformations.
            var outBitmap: Bitmap = decodedBitmap
            if (flipHorizontally || rotationDegrees > 0) {
                val matrix = Matrix()

                val centerX = decodedBitmap.width / 2f
                val centerY = decodedBitmap.height / 2f
                // Flip the bitmap about the vertical axis.
                if (flipHorizontally) {
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }

                // Rotate the bitmap clockwise about the image center.
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }

                // Clear out negative coordinates to avoid clipping the image.
                val boundsF = RectF(
                    0f,
                    0f,
                    decodedBitmap.width.toFloat(),
                    decodedBitmap.height.toFloat(),
                )
                matrix.mapRect(boundsF)
                // Rotating about the center can move the bounds into negative coordinates; this
                // shifts them back to the origin.
                if (boundsF.left != 0f || boundsF.top != 0f) {
                    matrix.postTranslate(-boundsF.left, -boundsF.top)
                }

                // Create a new bitmap to apply the matrix to.
                val bitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(
                        decodedBitmap.width,
                        decodedBitmap.height,
                        decodedBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                } else {
                    Bitmap.createBitmap(
                        decodedBitmap.height,
                        decodedBitmap.width,
                        decodedBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                }

                // Draw the bitmap and apply the matrix.
                Canvas(bitmap).drawBitmap(decodedBitmap, matrix, b8.o_2.a)

                // Recycle the old bitmap
                decodedBitmap.recycle()

                outBitmap = bitmap
            }

            // The flag is true whenever the decode subsampled or density-scaled.
            b8.h_2(
                BitmapDrawable(context.resources, outBitmap),
                options.inSampleSize > 1 || options.inScaled
            )
        }
        14 -> run {
            val request = payload as b8.v_2
            val bufferedSource = y9.a_2.A(b8.s_2(request.b.source()))
            val movie: Movie? = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
            // A null result or a zero-sized movie both count as a decode failure.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }

            val decodeOptions = request.c
            // An opaque movie needs no alpha, so the 16-bit config applies when decodeOptions.g is
            // set.
            val config = if (movie.isOpaque && decodeOptions.g) {
                Bitmap.Config.RGB_565
            } else {
                val requested = decodeOptions.b
                // Movie frames are drawn through a Canvas, which cannot target a HARDWARE bitmap.
                if (requested == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else requested
            }

            val drawable = d8.a_2(movie, config, decodeOptions.e)
            val parameters = decodeOptions.l_2
            parameters.b("coil#repeat_count")
            drawable.q = -1
            parameters.b("coil#animation_start_callback")
            parameters.b("coil#animation_end_callback")
            parameters.b("coil#animated_transformation")
            drawable.r = null
            drawable.s = n8.a_2.UNCHANGED
            drawable.t = false
            // Redraws so the field changes above take effect.
            drawable.invalidateSelf()
            b8.h_2(drawable, false)
        }
        // The cast is nullable, so a null payload prints "null" instead of throwing.
        15 -> "user videos: ${(payload as UserVideos?)?.videos?.size}"
        16 -> "match all video: ${(payload as kotlin.jvm.internal.w_2).a}"
        17 -> "video data: ${payload as VideoPageData}"
        18 -> "video page items: ${payload as VideoPageItems}"
        19 -> " final request user info url: ${payload as lx.w_2}"
        20 -> " current tabInfo:${payload as TabInfo}"
        21 -> run {
            val buildInfo = ServiceLocator.instance().buildInfo
            val valueInfo = listOf(
                "App version: ${buildInfo.appVersionName}(${buildInfo.appVersionCode})",
                "Application Id: ${buildInfo.appPackage}",
                "northwindUid: ${ServiceLocator.accountStore.value.currentAccount().uid}",
                "appCustomUserId: ${DeviceIdStore.getId("app_custom_user_id")}",
                "AdId: ${DeviceIdStore.getId("advert_id")}",
                "Android Id: ${DeviceIdStore.getId("android_id")}"
            )
            val userProperties = Analytics.userProperties()

            val propertyLines = userProperties.map { entry -> "${entry.key}: ${entry.value}" }
            val allInfoList = propertyLines.plus(valueInfo)
            // The leading newline starts the first entry on its own line; analytics properties
            // come before the fixed build and id lines.
            allInfoList.joinToString(separator = "\n", prefix = "\n")
        }
        22 -> run {
            val dependencies = payload as MultiHolder
            FirebaseUploader(
                (dependencies.second as Lazy<*>).value as com.google.firebase.storage.b_2,
                TaggedLogger("log-upload")
            )
        }
        23 -> run {
            (payload as pw.n1_2).k(null, false)
            Unit
        }
        // Gives an empty string when the intent or the extra is missing.
        24 -> ((payload as PurchaseActivity).intent?.getStringExtra("key_page_from") ?: "")
        25 -> run {
            val activity = payload as VipMemberShipActivity
            activity.startActivity(
                Intent(
                    activity,
                    VipUpgradeActivity::class.java
                ).putExtra("from", "vip_member_center")
            )
            Analytics.logEvent("member_center_upgrade_click", null)
            Unit
        }
        26 -> "Unexpected end of input: yet to parse ${(payload as bx.j_2).b()}"
        27 -> "Unexpected end of input: yet to parse '${(payload as bx.r_2).a}'"
        28 -> run {
            (payload as c0.s0_2).K?.invoke()
            // Returns true whether or not K was set.
            true
        }
        else -> run {
            // Every switchId outside 0–28 lands here, so payload must then be a c0.n2_2.
            val local = c0.a2_2.a
            val node = payload as c0.n2_2
            val factory = z2.f_2.i(node, local) as c0.u_2?
            node.A = factory
            // B is null exactly when A is null.
            node.B = if (factory != null) {
                c0.t_2(factory.a, factory.b, factory.c, factory.d)
            } else {
                null
            }
            Unit
        }
    }
}
