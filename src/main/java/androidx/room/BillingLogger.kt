/*
 * Wraps a single untyped target and a boolean flag, and each method casts the target to the type
 * it needs: a BidiContext for the direction check, an AdSlotConfig character buffer for the write
 * methods, a Handler for posting actions and a RequestSender for billing events. The flag plays a
 * different role in each use: it is the fallback answer of isRtl, the busy marker of runGuarded
 * and the skip condition of logBillingEvent. A target of another type makes the cast throw
 * ClassCastException, so an instance suits only the methods that match the target it was built
 * with.
 */
package androidx.room

import a5.AdSlotConfig
import android.os.Bundle
import android.os.Handler
import c5.BidiContext
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import jx.JsonEscapes
import ok.Action
import sn.BillingRequest
import sn.RequestPriority
import app.ui4.RequestCallback
import app.analytics3.Analytics
import vn.RequestSender

open class BillingLogger() {
    private var isEnabled: Boolean = false
    private var target: Any? = null

    companion object {
        /**
         * Shared by every instance; it is set once any instance logs an "upgrade_start" event, and
         * nothing here resets it.
         */
        @JvmField
        var upgradeStarted: Boolean = false
    }

    constructor(target: Any?) : this() {
        this.target = target
    }

    constructor(target: Any?, isEnabled: Boolean) : this(target) {
        this.isEnabled = isEnabled
    }

    /**
     * An AdSlotConfig target turns the flag on at once.
     */
    constructor(writer: AdSlotConfig) : this() {
        this.target = writer
        isEnabled = true
    }

    constructor(flags: BidiContext, flag: Boolean) : this(flags) {
        this.isEnabled = flag
    }

    constructor(isEnabled: Boolean, target: String?) : this() {
        this.isEnabled = isEnabled
        this.target = target
    }

    /**
     * Fallback answer of isRtl when no strong direction is found; it returns the flag, and
     * subclasses may override it.
     */
    open fun defaultValue(): Boolean {
        return isEnabled
    }

    fun enable() {
        isEnabled = true
    }

    fun isRtl(string: CharSequence?, index: Int): Boolean {
        // index may equal the length, in which case the whole sequence is scanned; a negative
        // index or one past the end throws.
        if (string == null || index < 0 || string.length - index < 0) {
            throw IllegalArgumentException()
        }
        // With no BidiContext target, nothing is scanned and the fallback is returned.
        if ((target as BidiContext?) == null) {
            return defaultValue()
        }
        // state 2 means no strong character seen yet, 1 left-to-right and 0 right-to-left; the
        // loop stops at the first strong character among the first index characters. For "ab" with
        // index 2, 'a' sets 1 and the result is false; for "12" only digits are seen, state stays
        // 2, and defaultValue() decides.
        var state = 2
        var counter = 0
        while (counter < index && state == 2) {
            state = when (Character.getDirectionality(string[counter])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1

                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0

                else -> 2
            }
            ++counter
        }
        return if (state == 0) {
            true
        } else if (state != 1) {
            defaultValue()
        } else {
            false
        }
    }

    fun logAnalyticsEvent(name: String, params: Bundle?) {
        if (name == "upgrade_start") {
            upgradeStarted = true
        }
        // Empty names are dropped, but the "upgrade_start" check above has already run.
        val eventName = if (name.isNotEmpty()) name else null
        if (eventName != null) {
            Analytics.logEvent(eventName, params)
        }
    }

    fun disable() {
        isEnabled = false
    }

    fun deactivate() {
        isEnabled = false
    }

    /**
     * Integral values are written as their decimal text through append after widening to Long;
     * writeInt and writeShort work the same way.
     */
    fun writeByte(value: Byte) {
        (target as AdSlotConfig).append(value.toLong().toString())
    }

    /**
     * Reserves room for one char at the current size, then stores it and advances size.
     */
    fun writeChar(value: Char) {
        val writer = target as AdSlotConfig
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = value
    }

    fun writeInt(value: Int) {
        (target as AdSlotConfig).append(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (target as AdSlotConfig).append(value.toString())
    }

    fun writeRawString(value: String) {
        (target as AdSlotConfig).append(value)
    }

    fun writeShort(value: Short) {
        (target as AdSlotConfig).append(value.toLong().toString())
    }

    fun writeQuotedString(value: String) {
        val ol = target as AdSlotConfig
        // Reserves the value length plus two quotes up front, so the path with nothing to escape
        // needs no more growth. Example: with size 10 and a 5-char value, the opening quote lands
        // at 10, the chars at 11..15 and the closing quote at 16, leaving size 17.
        ol.ensureCapacity(ol.size, value.length + 2)
        val ch = ol.array as CharArray
        val numberOfBytes = ol.size
        // code is the buffer position of the value's first char.
        val code = numberOfBytes + 1
        ch[numberOfBytes] = '"'
        var end = value.length
        value.toCharArray(ch, code, 0, end)
        end += code
        for (index in code until end) {
            val current = ch[index]
            val markers = JsonEscapes.escapeMarkers
            // A char is escaped only when it falls inside the marker table and its marker is
            // non-zero; chars beyond the table are copied unchanged.
            if (current.code < markers.size && markers[current.code].toInt() != 0) {
                // An escape is needed: rewrite the rest of the value from this position on
                var position = index
                // offset maps the buffer position back to the value index, so chars before the
                // first escaped one stay as already copied and the rest are rewritten, since
                // escapes can make the output longer.
                for (offset in index - code until value.length) {
                    // Two slots per char cover a plain char or a backslash pair; longer escape
                    // strings reserve their own length below.
                    ol.ensureCapacity(position, 2)
                    val next = value[offset]
                    val escapeMarkers = JsonEscapes.escapeMarkers
                    if (next.code < escapeMarkers.size) {
                        val marker = escapeMarkers[next.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 selects a full replacement from escapeStrings; any other
                            // non-zero marker is written as a backslash followed by the marker's
                            // char.
                            if (marker.toInt() == 1) {
                                val escaped = JsonEscapes.escapeStrings[next.code]!!
                                ol.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(ol.array as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                ol.size = position
                                continue
                            }
                            val buffer = ol.array as CharArray
                            buffer[position] = '\\'
                            buffer[position + 1] = marker.toInt().toChar()
                            position += 2
                            ol.size = position
                            continue
                        }
                    }
                    (ol.array as CharArray)[position++] = next
                }
                // The closing quote gets its own reservation because the rewrite may have used up
                // the space reserved earlier.
                ol.ensureCapacity(position, 1)
                (ol.array as CharArray)[position] = '"'
                ol.size = position + 1
                return
            }
        }
        // No char needed escaping, so the closing quote goes right after the copied value.
        ch[end] = '"'
        ol.size = end + 1
    }

    /**
     * The instance lock covers the flag check and the inline run. While the flag is set, or when
     * execute is true, the action is posted to the Handler target as message 1; otherwise it runs
     * inline with the flag raised, so a runGuarded call made from inside the action is posted
     * rather than run nested.
     */
    @Synchronized
    fun runGuarded(action: Action, execute: Boolean) {
        if (isEnabled || execute) {
            (target as Handler).obtainMessage(1, action).sendToTarget()
        } else {
            isEnabled = true
            action.run()
            isEnabled = false
        }
    }

    open fun onStart() {}

    open fun onStop() {}

    /**
     * With the flag set, only a skip message is passed on and no request is sent. Otherwise the
     * event is wrapped in a default-priority BillingRequest, and any Throwable from sending is
     * caught and reported as a logging failure.
     */
    fun logBillingEvent(event: zzlk) {
        if (isEnabled) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
        } else {
            try {
                (target as RequestSender).send(
                    BillingRequest(event, RequestPriority.DEFAULT, null),
                    RequestCallback(6)
                )
            } catch (unused: Throwable) {
                zze.zzl("BillingLogger", "logging failed.")
            }
        }
    }
}
