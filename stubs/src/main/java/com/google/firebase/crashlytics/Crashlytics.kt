// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by the registries): the Firebase.crashlytics extension.
@file:JvmName("FirebaseCrashlyticsKt")

package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
