package app.feedback2

/**
 * The device fields that go with a feedback form; ui.membership.DeviceInfoCollector fills them.
 */
class FeedbackDeviceInfo {
    var versionName: String = ""
    var packageName: String = ""
    var androidSDKVersion: String = ""
    var deviceModel: String = ""
    var locale: String = ""
    var simCountry: String = ""
    var advertId: String = ""
    var androidId: String = ""
    var customUserId: String = ""

    /** The fields under their names, in the order above. */
    fun toMap(): Map<String, String> = linkedMapOf(
        "versionName" to versionName,
        "packageName" to packageName,
        "androidSDKVersion" to androidSDKVersion,
        "deviceModel" to deviceModel,
        "locale" to locale,
        "simCountry" to simCountry,
        "advertId" to advertId,
        "androidId" to androidId,
        "customUserId" to customUserId,
    )
}
