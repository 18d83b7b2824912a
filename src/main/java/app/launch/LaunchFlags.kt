package app.launch

/**
 * Launch-time switch of the splash: while active the splash skips the launch paywall and waits
 * 1 s instead of 500 ms before it moves on. Nothing in the built code turns it on.
 */
object LaunchFlags {
    @Volatile
    var active = false

    fun isActive(): Boolean = active
}
