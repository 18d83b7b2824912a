package app.state

import androidx.lifecycle.MutableLiveData
import p0.FamilyAdCallback
import td.VoAdArea
import java.util.concurrent.ConcurrentHashMap

/**
 * App's name for the family-ad state in SharedState: the cross-promotion ("family") ad areas by
 * placement type that App parses from remote config at start-up (SharedState.cache), the flag that
 * turns true once every type has been tried (SharedState.primaryFlag, which the family ad views
 * observe) and the family-ad callback (SharedState.controller).
 */
object FamilyAdManager {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val adAreas: ConcurrentHashMap<String, VoAdArea> = SharedState.cache as ConcurrentHashMap<String, VoAdArea>

    /** Set when App starts parsing the ad areas. */
    @JvmField
    var initialized = false

    var adCallback: FamilyAdCallback?
        get() = SharedState.controller
        set(value) {
            SharedState.controller = value
        }

    @JvmField
    val loaded: MutableLiveData<Boolean> = SharedState.primaryFlag
}
