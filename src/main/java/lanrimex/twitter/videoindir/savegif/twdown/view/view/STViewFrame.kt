/*
 * Shows a speed-test card where the user starts a test and watches its result as a curve and a
 * speed label. When the host context is a LifecycleOwner, the view subscribes to SpeedTestStore so
 * start, progress and finish events reach onTestStart, appendValue and finishTest. Those callbacks
 * feed setState, the BiCurveView and showSpeed. A single string state decides which child views
 * are visible, and every view lookup is lazy, so it must wait until the layout has been inflated
 * in init. The fold button hides the curve, and tapping the label shows it again only once a test
 * has ended.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.synerix.android.speedtest.lib.base.view.BiCurveView
import common.SpeedTestListener
import speedtest.SpeedTestStore
import lanrimex.twitter.videoindir.savegif.twdown.R

class STViewFrame(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), SpeedTestListener {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * States are plain strings matched in setState; an unlisted string is stored but changes
         * no view, and STATE_TESTING is handled exactly like STATE_TEST_START.
         */
        private const val STATE_IDLE = "idle"
        private const val STATE_PREPARE = "prepare"
        private const val STATE_TESTING = "testing"
        private const val STATE_TEST_START = "test_start"
        private const val STATE_TEST_END = "test_end"

        /**
         * Only reopens a folded curve after a test has ended; when idle, preparing or testing, a
         * label tap does nothing.
         */
        private fun restoreCurveVisibility(stView: STViewFrame) {
            if (stView.state == STATE_TEST_END && stView.curveFrame.visibility == View.GONE) {
                stView.curveFrame.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each lazy lookup runs on first access and is cached, so none may be touched before the
     * inflate call in init.
     */
    private val testLabel by lazy { findViewById<TextView>(R.id.test_label) }

    private val startTest by lazy { findViewById<TextView>(R.id.start_speed_test) }

    private val curveFrame by lazy { findViewById<ViewGroup>(R.id.curve_frame) }

    private val loadingView by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    private val speedCurve by lazy { findViewById<BiCurveView>(R.id.speed_curve) }

    private val foldBtn by lazy { findViewById<ImageView>(R.id.st_fold_btn) }

    private val moreBtn by lazy { findViewById<TextView>(R.id.st_more_btn) }

    /**
     * Holds the last value passed to setState; restoreCurveVisibility reads it.
     */
    private var state = STATE_IDLE

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_speed_test_item, this, true)
        // Subscriptions are made only for a LifecycleOwner host; otherwise the view gets events
        // only if something else calls its SpeedTestListener methods.
        if (context is LifecycleOwner) {
            SpeedTestStore.Result.observeByCallback(
                context,
                callbackStartTest = { onTestStart() },
                callbackFinish = this::finishTest,
                callbackProgress = this::appendValue
            )
            SpeedTestStore.observe(SpeedTestStore.Process, context) {
                Log.d("STViewFrame", "speed test process: $it")
            }
            SpeedTestStore.observe(SpeedTestStore.State, context) {
                Log.d("STViewFrame", "speed test state of $context: $it")
            }
        }
        // Starts idle: the curve and spinner are hidden and the button shows the uppercased test
        // label.
        setState(STATE_IDLE)
        testLabel.setOnClickListener {
            restoreCurveVisibility(this)
        }
        startTest.setOnClickListener {
            // Taps while a test is running are ignored, so the view is not pushed back into the
            // prepare state mid-test.
            if (SpeedTestStore.isRunning()) return@setOnClickListener
            setState(STATE_PREPARE)
            SpeedTestStore.startTest(context)
        }
        foldBtn.setOnClickListener {
            curveFrame.visibility = View.GONE
        }
        moreBtn.setOnClickListener {
            SpeedTestStore.showMore(context)
        }

        val padding = resources.getDimensionPixelSize(R.dimen.st_card_padding)
        setPaddingRelative(0, padding, 0, padding)

        val manufacturer = Build.MANUFACTURER
        // Case-insensitive prefix check on the manufacturer; on matching devices the layout
        // transition is left as it is, and a null layoutTransition is skipped.
        if (!manufacturer.startsWith("XIAOMI", true)) {
            layoutTransition?.enableTransitionType(4)
        }
    }


    override fun onTestStart() {
        setState(STATE_TEST_START)
    }

    /**
     * Each progress point is added to the first curve, and the label always shows the latest
     * sample.
     */
    override fun appendValue(progress: Float, value: Long) {
        speedCurve.appendValue(progress, value, BiCurveView.Curve.First)
        showSpeed(value)
    }

    override fun finishTest(value: Long) {
        setState(STATE_TEST_END)
        showSpeed(value)
    }

    /**
     * Returns to idle, clears the stored result and the first curve; it does not ask the store to
     * stop a running test.
     */
    fun reset() {
        setState(STATE_IDLE)
        SpeedTestStore.Result.clearValue()
        speedCurve.reset(BiCurveView.Curve.First)
    }

    @SuppressLint("SetTextI18n")
    fun showSpeed(value: Long) {
        // Example: 12_345_678 becomes 12.345678, which is shown as "12.3 MB/s"; String.format uses
        // the default locale, so the separator may be a comma.
        val valueMB = value / 1_000_000f
        val valueText = String.format("%.1f", valueMB)
        startTest.text = "$valueText MB/s"
    }

    fun setState(state: String) {
        this.state = state
        when (state) {
            STATE_IDLE -> {
                curveFrame.visibility = View.GONE
                loadingView.visibility = View.GONE
                startTest.text = context.getString(R.string.test).toUpperCase()
            }

            STATE_TESTING, STATE_TEST_START -> {
                // The spinner becomes INVISIBLE, not GONE, so it keeps its space in the layout.
                if (loadingView.visibility == View.VISIBLE) {
                    loadingView.visibility = View.INVISIBLE
                }
                curveFrame.visibility = View.VISIBLE
                // Fold and more are hidden during a test and appear only in STATE_TEST_END.
                foldBtn.visibility = View.INVISIBLE
                moreBtn.visibility = View.INVISIBLE

            }

            STATE_TEST_END -> {
                if (loadingView.visibility == View.VISIBLE) {
                    loadingView.visibility = View.INVISIBLE
                }
                curveFrame.visibility = View.VISIBLE
                foldBtn.visibility = View.VISIBLE
                moreBtn.visibility = View.VISIBLE
            }

            // Clears the button text so the spinner stands in for it; the curve's visibility is
            // left unchanged.
            STATE_PREPARE -> {
                startTest.text = ""
                loadingView.visibility = View.VISIBLE
            }
        }
    }
}
