package androidx.lifecycle

/** ProcessLifecycleOwner under the obfuscated names the app.x download service uses: k_3 is the process's lifecycle owner. */
object K_2 {
    val k_3: LifecycleOwner
        get() = ProcessLifecycleOwner.get()
}
