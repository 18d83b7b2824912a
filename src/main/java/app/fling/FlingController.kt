/*
 * Drives scrolling and flinging from a stream of scroll deltas, and also serves as a holder for
 * profile-asset and buffer-pool work. Its untyped fields mean different things depending on which
 * constructor built the instance, and each method casts them to the type its own constructor
 * stored, so a method only works on an instance built by the matching constructor. In the scroll
 * setup, runFling merges queued deltas and scrolls inside runWithProgress. It keeps waiting for
 * further deltas from the channel while distance remains. It then launches a fling on the node's
 * owner scope, using the velocity tracked by addVelocity or a fallback derived from the leftover
 * distance.
 */
package app.fling

import app.ui.AnimationSpecs
import android.content.res.AssetManager
import android.os.Build
import app.fling.InputSource
import app.batch3.AppHelpers
import g0.DeltaChecks
import g0.MainViewModel
import g0.Orientation
import g0.ScrollDelta
import g0.ScrollLogic
import g0.ScrollNode
import g0.ScrollNodeHolder
import gm.BufferPool
import downloads.dao.AxisTrackers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import l7.ScrollSettings
import p6.ProfileCallback
import p6.ProfileVersions
import w3.OffsetScope

class FlingController {

	var result: Any? = null
	/**
	 * Set to true only while runWithProgress is running; the third constructor sets it from its
	 * argument instead.
	 */
	var busy = false
	/**
	 * Holds a ScrollLogic, an Executor or an InputSource, depending on the constructor.
	 */
	val executor: Any?
	val callback: Any?
	var path: Any? = null
	/**
	 * Holds a ScrollNodeHolder, a File or a BufferPool, depending on the constructor; runFling
	 * reads it as a ScrollNodeHolder.
	 */
	val bufferPool: Any?
	var buffer: Any? = null
	/**
	 * Only the first constructor sets this, so addVelocity and runFling need an instance built
	 * that way.
	 */
	var velocityTracker: Any? = null

	constructor(
		logic: ScrollLogic,
		settings: ScrollSettings,
		holder: ScrollNodeHolder,
		scope: OffsetScope
	) {
		executor = logic
		callback = settings
		bufferPool = holder
		buffer = scope
		// An unlimited capacity means sending a delta never suspends; runFling drains the channel
		// with sumDeltas and with receive.
		path = Channel<ScrollDelta>(Channel.UNLIMITED)
		velocityTracker = AxisTrackers(7)
	}

	constructor(
		manager: AssetManager,
		executor: Executor,
		callback: ProfileCallback,
		name: String,
		file: File
	) {
		busy = false
		this.executor = executor
		this.callback = callback
		path = name
		bufferPool = file
		val sdk = Build.VERSION.SDK_INT
		// For example, SDK 33 picks FOR_S, 29 picks FOR_P, and 25 leaves the buffer null.
		buffer = if (sdk >= 31) {
			ProfileVersions.FOR_S
		} else {
			when (sdk) {
				26 -> ProfileVersions.FOR_O
				27 -> ProfileVersions.FOR_O_MR1
				28, 29, 30 -> ProfileVersions.FOR_P
				else -> null
			}
		}
	}

	constructor(
		pool: BufferPool,
		source: InputSource,
		busy: Boolean
	) {
		bufferPool = pool
		executor = source
		callback = source.content
		this.busy = busy
	}

	/**
	 * Converts the delta to an axis offset in the reversed direction and performs one scroll on
	 * the view model's scroll logic. It maps the consumed offset back, so the result is the amount
	 * consumed, in the same sign convention as delta.
	 */
	fun dispatchScroll(TAG_ERROR: MainViewModel, delta: Float): Float {
		val logic = executor as ScrollLogic
		val offset = logic.toOffset(logic.reverse(delta))
		val scopeLogic = TAG_ERROR.scrollLogic
		return logic.toFloat(
			logic.reverseOffset(
				scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1)
			)
		)
	}

	@Throws(IOException::class)
	fun openAssetStream(assetManager: AssetManager, fileName: String): FileInputStream? {
		return try {
			// openFd cannot open assets stored compressed in the package, so the message is
			// checked to tell the callback about that case. Any FileNotFoundException yields null,
			// while other IOExceptions propagate.
			assetManager.openFd(fileName).createInputStream()
		} catch (ex: FileNotFoundException) {
			if (ex.message?.contains("compressed") == true) {
				(callback as ProfileCallback).onCompressedAsset()
			}
			null
		}
	}

	/**
	 * Drops the held buffer and stores the given array in slot 3 of the pool's byteBuffers.
	 * Passing a different array that is smaller than the held one is rejected.
	 */
	fun releaseBuffer(buf: ByteArray) {
		val current = buffer as ByteArray?
		if (buf !== current && buf.size < current!!.size) {
			throw IllegalArgumentException("Trying to release buffer smaller than original")
		}
		buffer = null
		(bufferPool as BufferPool).byteBuffers.set(3, buf)
	}

	/**
	 * onResult runs on the executor's thread, not on the caller's.
	 */
	fun postEvent(velocityX: Int, data: Serializable?) {
		(executor as Executor).execute {
			(callback as ProfileCallback).onResult(velocityX, data)
		}
	}

	fun addVelocity(delta: ScrollDelta) {
		val time = delta.timestamp
		val trackers = velocityTracker as AxisTrackers
		val offset = delta.offset
		// the packed offset keeps x in the high 32 bits and y in the low 32 bits
		trackers.x.addSample(time, Float.fromBits((offset shr 32).toInt()))
		trackers.y.addSample(time, Float.fromBits((offset and 0xffffffffL).toInt()))
	}

	suspend fun runWithProgress(
		logic: ScrollLogic,
		block: suspend MainViewModel.() -> Unit
	) {
		// busy is reset only when logic.scroll returns normally.
		this.busy = true

		coroutineScope {
			logic.scroll(block)
		}

		this.busy = false
	}

	companion object {
		suspend fun runFling(
			controller: FlingController,
			logic: ScrollLogic,
			delta: ScrollDelta,
			scale: Float,
			maxScale: Float
		) {
			var current = delta
			controller.addVelocity(delta)
			// Deltas that queued up before this call are folded in, so the first scroll covers all
			// of them.
			val pending = sumDeltas(controller.path as Channel<ScrollDelta>)
			if (pending != null) {
				controller.addVelocity(pending)
				current = current.plus(pending)
			}
			var remaining = logic.toFloat(
				logic.reverseOffset(
					current.offset
				)
			)
			// With nothing to scroll, it returns before the busy flag is set and before any fling.
			if (DeltaChecks.isZero(remaining)) return
			var spec = AnimationSpecs.spec(
				30,
				0.0f,
				0.0f
			)

			// waits up to the given time for the next delta and makes it the new scroll target
			suspend fun resolveVelocityTimeout(timeout: Long): Boolean {
				// A negative timeout ends the scroll loop at once.
				if (timeout < 0L) return false

				val next = withTimeoutOrNull(timeout) {
					(controller.path as Channel<ScrollDelta>).receive()
				}

				return if (next == null) false
				else {
					val precise = current.isPrecise
					// The new delta replaces the target rather than adding to it, but it keeps the
					// precise flag of the current delta.
					current = ScrollDelta(next.offset, next.timestamp, precise)
					remaining = logic.toFloat(
						logic.reverseOffset(
							next.offset
						)
					)
					spec = AnimationSpecs.spec(
						30,
						0.0f,
						0.0f
					)
					controller.addVelocity(
						next
					)
					// Continuing the loop requires a non-zero new target.
					!DeltaChecks.isZero(remaining)
				}
			}

			controller.runWithProgress(logic) {
				do {
					val target = remaining
					// Example: with remaining 50, if 30 is consumed then remaining is 20. With
					// scale 2 and maxScale 100, the wait for the next delta is then min(40, 100) =
					// 40 ms.
					remaining = target - controller.dispatchScroll(this, target)
				} while (resolveVelocityTimeout(min(abs(remaining) * scale, maxScale).toLong()))
			}
			val trackers = controller.velocityTracker as AxisTrackers
			val velocity = AppHelpers
				.packFloats(
					trackers.x.velocity(Float.MAX_VALUE),
					trackers.y.velocity(Float.MAX_VALUE)
				)
			// When the trackers report zero velocity, a fallback is built from the leftover
			// distance. For example, remaining -250 with maxScale 10 gives factor 2.5, and value
			// is reverse(-1) times 2500.
			val v = if (velocity == 0L) {
				val factor = min(abs(remaining) / 100, maxScale)
				val value = logic.reverse(sign(remaining)) * factor * 1000
				if (value == 0.0f) {
					0L
				} else if (logic.orientation == Orientation.Horizontal) {
					AppHelpers.packFloats(value, 0.0f)
				} else {
					AppHelpers.packFloats(0.0f, value)
				}
			} else velocity
			val node = (controller.bufferPool as ScrollNodeHolder).node as ScrollNode
			// The fling is launched, not awaited, so runFling returns while the fling may still be
			// running.
			node.owner.scope().launch {
				node.fling(v)
			}
		}

		// drains every queued delta and merges them into one
		fun sumDeltas(channel: Channel<ScrollDelta>): ScrollDelta? {
			val poll = { channel.tryReceive().getOrNull() }
			var result: ScrollDelta? = null
			val deltas = iterator {
				while (true) {
					// tryReceive fails on an empty channel, so polling stops at the first empty
					// result; an empty channel makes the function return null.
					val next = poll() ?: break
					yield(next)
				}
			}
			while (deltas.hasNext()) {
				var next = deltas.next()
				if (result != null) {
					// Deltas are folded left: a, b and c become (a + b) + c.
					next = result.plus(next)
				}
				result = next
			}
			return result
		}
	}
}
