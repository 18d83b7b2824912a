package com.google.android.gms.internal.consent_sdk

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Obfuscated holder of the User Messaging Platform that the compiled build called for
 * UserMessagingPlatform.getConsentInformation(context): a(context).b() gives the consent
 * information.
 */
class zzc private constructor(private val context: Context) {

    fun b(): ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @JvmStatic
        fun a(context: Context): zzc = zzc(context)
    }
}
