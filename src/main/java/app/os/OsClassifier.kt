package app.os

/**
 * Which OS the device runs: HarmonyOS reports itself through com.huawei.system.BuildEx, every
 * other device counts as Android.
 */
object OsClassifier {
    enum class OsType { ANDROID, HARMONY }

    val osType: OsType by lazy {
        val brand = runCatching {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            buildEx.getMethod("getOsBrand").invoke(buildEx) as? String
        }.getOrNull()
        if ("harmony".equals(brand, ignoreCase = true)) OsType.HARMONY else OsType.ANDROID
    }
}
