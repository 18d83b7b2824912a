/*
 * Sorts the device into a DeviceLevel using build properties, the ABI list, the core count and the
 * CPU variant text that CpuAbiDetector stores in cpuVariant. Each lazy check is computed on first
 * read and then cached. cpuVariant is read fresh on every getDeviceLevel call, so a call made
 * before cpuStateFlow turns true classifies without the variant. getMemoryLevel reports total RAM
 * separately from the level.
 */
package app.config5

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.android.now.appcontext.AppContextHolder
import app.support2.AppHelpersKt.unsafeLazy
import kotlinx.coroutines.flow.MutableStateFlow

object DeviceConfig {

    internal val defaultLevel by unsafeLazy { DeviceLevel.NORMAL }

    /**
     * Takes the first space-separated token of Build.HARDWARE, so "abc def" gives "abc" and a
     * value with no spaces is returned whole.
     */
    val cpuAbi: String by unsafeLazy {
        "".takeIf { Build.HARDWARE.split(" ").isEmpty() }
            ?: Build.HARDWARE.split(" ")[0]
    }

    private val arm64Flag: Boolean by unsafeLazy {
        Build.SUPPORTED_ABIS.any { it.contains("arm64") || it.contains("aarch64") }
    }

    val isEmulator: Boolean by unsafeLazy {
        Build.PRODUCT.contains("sdk", true)
                || Build.HARDWARE.contains("goldfish", true)
                || Build.HARDWARE.contains("ranchu", true)
                || Build.MODEL.contains("Emulator")
    }


    private val isBlocked by unsafeLazy {
        // True on a device whose ABIs are all non-ARM, such as an x86-only image.
        Build.SUPPORTED_ABIS.none { it.startsWith("arm") }
    }

    private val isLowerTier by unsafeLazy {
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
    }

    private val isSlowCpu by unsafeLazy {
        Runtime.getRuntime().availableProcessors() < 4
    }

    /**
     * True whenever no supported ABI names arm64 or aarch64.
     */
    private val isOldDevice by unsafeLazy {
        !isArm64Device()
    }

    private val isMediumTier by unsafeLazy {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P
    }

    private val trackedPackages = unsafeLazy {
        setOf(
            "v7",
            "erv7a",
            "armv8",
            "armv9",
            "aarch64",
        )
    }

    var cpuVariant: String = ""

    /** The level classified once the CPU variant lookup has finished; NORMAL until then. */
    @get:JvmName("classifiedDeviceLevel")
    var deviceLevel: DeviceLevel = DeviceLevel.NORMAL

    // Set to true once the CPU variant lookup has finished
    val cpuStateFlow = MutableStateFlow(false)

    /**
     * The first matching branch wins, so BAD checks beat LOWER, and LOWER beats MEDIUM. An arm64
     * emulator on a new SDK is BAD. An SDK 23 phone with eight cores is LOWER. An SDK 27 arm64
     * phone with eight cores is MEDIUM.
     */
    fun getDeviceLevel(): DeviceLevel {
        return when {
            isEmulator -> DeviceLevel.BAD
            isBlocked -> DeviceLevel.BAD
            // The variant must equal one of the set's entries exactly; a substring match does not
            // count.
            trackedPackages.value.firstOrNull {
                it == cpuVariant
            } != null -> DeviceLevel.BAD
            isLowerTier -> DeviceLevel.LOWER
            isSlowCpu -> DeviceLevel.LOWER
            isOldDevice -> DeviceLevel.LOWER
            isMediumTier -> DeviceLevel.MEDIUM
            else -> defaultLevel
        }
    }

    fun isArm64Device(): Boolean = arm64Flag

    @JvmName("readCpuAbi")
    fun getCpuAbi(): String =
        cpuAbi

    /**
     * The device's total memory rounded up to whole gigabytes ("1GB", "2GB", ...); empty when the
     * system reports none.
     */
    fun getMemoryLevel(): String {
        val manager = AppContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return ""
        val info = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        if (info.totalMem <= 0L) return ""
        val gigabyte = 1024L * 1024 * 1024
        // Rounds up to whole GiB: 3.5 GiB becomes 4GB, and exactly 4 GiB stays 4GB.
        return "${(info.totalMem + gigabyte - 1) / gigabyte}GB"
    }
}
