package app.core

import android.content.Context
import app.network.NetworkComponents
import app.services2.ServiceLocator

/** Short reads of the locator's account components and the application context. */
object AppGlobals {
    fun accountManager(): NetworkComponents = ServiceLocator.networkComponents

    fun context(): Context = ServiceLocator.getContext()
}
