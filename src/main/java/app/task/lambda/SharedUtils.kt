package app.task.lambda

import android.graphics.Path
import media.MediaType2
import data.post.PostVariantEntity
import java.util.ArrayList
import kotlin.math.abs

/**
 * The app's parts of a class that the build merged with library code. The library parts (Glide's
 * application lifecycle and no-op listeners, a Firebase Performance provider, a Play Billing
 * function, Material's calendar item style, Okio's timeout watchdog, and a Room insert binder for
 * an entity the app no longer has) are left out: none of those libraries is on the classpath with
 * those members, and nothing in the app calls them.
 */
class SharedUtils {

    public final fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The URL comes back unchanged, null included, whatever the media type.
     */
    public final fun transformUrl(url: String?, mediaType: MediaType2): String? {
        return url
    }

    public companion object {
        // Prefers the variant nearest to the width within 240, else the first one at least as wide.
        public final fun findClosest(expectedWidth: Int, list: ArrayList<*>): PostVariantEntity? {
            // For example, expectedWidth 720 with widths 480, 900, 1080 picks 900 (180 < 240).
            // With only 480 and 1080, 480 is not strictly within 240, so the fallback picks 1080.
            // The result is null for an empty list or when every width is narrower. On a tie,
            // minByOrNull keeps the first.
            val closeObjs = list.filter { abs((it as PostVariantEntity).width - expectedWidth) < 240 }
            val bestResult = closeObjs.minByOrNull { abs((it as PostVariantEntity).width - expectedWidth) } as PostVariantEntity?
            if (bestResult == null) {
                return list.firstOrNull { (it as PostVariantEntity).width >= expectedWidth } as PostVariantEntity?
            }
            return bestResult
        }

        public final fun makeLine(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }
    }
}
