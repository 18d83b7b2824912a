package b8

import android.media.MediaMetadataRetriever
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options

/**
 * The decoder factory that the app's Coil image loader (SupplierFactory kind 17) adds first: saved
 * videos have no thumbnail URL (PostVariantWithPostInfo.getPreviewUri falls back to the saved file's
 * URI), so a video source is decoded to its first frame. Other sources are left to the other
 * decoders.
 */
class f0_2 : Decoder.Factory {

    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
        if (result.mimeType?.startsWith("video/") != true) return null
        return Decoder {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(result.source.file().toFile().path)
                val frame = retriever.getFrameAtTime(0L) ?: return@Decoder null
                DecodeResult(frame.asImage(), false)
            } finally {
                retriever.release()
            }
        }
    }
}
