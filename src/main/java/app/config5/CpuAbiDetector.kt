package app.config5

import app.util3.TaggedLogger
import app.dispatch.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the ARM ISA variant from system properties into DeviceConfig.cpuVariant and then loads the
 * data source, whether or not the lookup succeeded.
 */
class CpuAbiDetector(private val scope: TaggedLogger,
                     private val dataSource: ActionDispatcher) {
   suspend fun detect() {
       val commands = arrayOf("sh", "-c", "getprop | grep arm")
       var process: Process? = null
       try {
           process = Runtime.getRuntime().exec(commands)

           val lines = process.inputStream.bufferedReader().use { it.readLines() }
           // Drain the error stream so the process can finish
           process.errorStream.bufferedReader().use { it.readLines() }
           process.waitFor()

           val armKey = "dalvik.vm.isa.arm64.variant"
           val defKey = "dalvik.vm.isa.arm.variant"

           // Prefer the 64-bit ISA variant, fall back to the 32-bit one
           val targetLine = lines.firstOrNull { it.contains(armKey) }
               ?.split(":")
               ?.takeIf { it.size == 2 }
               ?: lines.firstOrNull { it.contains(defKey) }
                   ?.split(":")
                   ?.takeIf { it.size == 2 }

           // getprop prints "[key]: [value]", so "[dalvik.vm.isa.arm.variant]: [armv8-a]" becomes
           // "armv8-a"; a line with another ':' fails the size check and leaves the variant empty.
           val cleanValue = targetLine?.get(1)?.replace("[", "")?.replace("]", "")?.trim()
           DeviceConfig.cpuVariant = cleanValue.orEmpty()
       } catch (e: Exception) {
           e.printStackTrace()
       } finally {
           // Runs even when exec or parsing throws, so collectors of cpuStateFlow are always
           // released.
           process?.destroy()
           DeviceConfig.cpuStateFlow.value = true
       }
       scope.logMessage { "cpuVariant=${DeviceConfig.cpuVariant}" }
       withContext(Dispatchers.Main) {
           dataSource()
       }
   }
}

/**
 * Classifies the device under this logger's tag: detects the CPU variant off the main thread, then
 * runs [dataSource] on the main thread.
 */
suspend fun TaggedLogger.load(dataSource: ActionDispatcher) = CpuAbiDetector(this, dataSource).detect()
