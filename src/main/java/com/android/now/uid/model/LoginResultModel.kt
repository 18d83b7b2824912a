package com.android.now.uid.model

/**
 * The uid service's answer to a device login: data carries the uid it generated, null when the
 * service gave none.
 */
data class LoginResultModel(
    val data: Data?
) {
    data class Data(
        val uid: String?
    )
}
