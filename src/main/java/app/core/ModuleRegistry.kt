package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's registry of changed config keys: modules (the parse module) add a listener and are
 * told each key a realtime remote config update changes.
 */
class ModuleRegistry {
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun addListener(listener: (String) -> Unit) {
        listeners.add(listener)
    }

    fun notifyChanged(key: String) {
        listeners.forEach { it(key) }
    }

    companion object {
        private val registry = ModuleRegistry()

        fun current(): ModuleRegistry? = registry
    }
}
