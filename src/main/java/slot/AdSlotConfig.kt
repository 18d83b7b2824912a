package slot

import loader.AdFormat
import loader.LoadMode

/** Where a banner-type ad goes: its format and the slot's width and height in pixels (0: the ad's own). */
class AdSlotConfig(val format: AdFormat, private val widthPx: Int, val heightPx: Int = 0) {
    fun width(): Int = widthPx

    fun getWidth(): Int = widthPx

    /** How the slot loads: plainly. */
    @JvmField val mode: LoadMode = LoadMode.Normal
}
