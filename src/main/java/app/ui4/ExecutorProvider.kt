/*
 * Component factories that turn a container's qualified Executor into a coroutine dispatcher
 * through BuildersKt.toDispatcher. index selects the qualifier: 0 is Background, 1 Lightweight, 2
 * Blocking, and any other value UiThread. The companion holds one shared factory per index, so
 * registrations can reuse provider0 to provider3 instead of building new ones.
 */
package app.ui4

import components.ComponentFactory
import components.Qualified

import container.ComponentContainer

import coroutines.BuildersKt

import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

class ExecutorProvider(
    private val index: Int,
) : ComponentFactory {

    override fun create(container: ComponentContainer): Any? {
        // Each create call asks the container again and wraps whatever it returns for that
        // qualifier; a result that is not an Executor throws ClassCastException.
        return when (index) {
            0 -> container.get(Qualified(Background::class.java, java.util.concurrent.Executor::class.java)).let {
                BuildersKt.toDispatcher(it as java.util.concurrent.Executor)
            }

            1 -> container.get(Qualified(Lightweight::class.java, java.util.concurrent.Executor::class.java)).let {
                BuildersKt.toDispatcher(it as java.util.concurrent.Executor)
            }

            2 -> container.get(Qualified(Blocking::class.java, java.util.concurrent.Executor::class.java)).let {
                BuildersKt.toDispatcher(it as java.util.concurrent.Executor)
            }

            else -> container.get(Qualified(UiThread::class.java, java.util.concurrent.Executor::class.java)).let {
                BuildersKt.toDispatcher(it as java.util.concurrent.Executor)
            }
        }
    }

    companion object {
        @JvmField
        val provider0 = ExecutorProvider(0)
        @JvmField
        val provider1 = ExecutorProvider(1)
        @JvmField
        val provider2 = ExecutorProvider(2)
        @JvmField
        val provider3 = ExecutorProvider(3)
    }

}
