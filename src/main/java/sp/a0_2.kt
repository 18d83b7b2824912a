package sp

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Merged Runnable of the compiled build. Kind 0 is Guava's Futures.addCallback listener: once
 * [first] (the future) is done it hands the result, or the failure's cause, to [second] (the
 * FutureCallback).
 */
class a0_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val future = first as Future<Any?>
        val callback = second as FutureCallback<Any?>
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        } catch (e: Error) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
