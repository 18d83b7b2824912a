package app.ads.bootstrap

import com.android.now.appcontext.AppContextHolder

/** The app's consent manager, one for the process (LazyValueFactory 27). */
fun ConsentManager(): com.synerix.android.admob.consent.ConsentManager =
    com.synerix.android.admob.consent.ConsentManager.getInstance(AppContextHolder.appContext)
