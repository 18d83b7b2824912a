package com.synerix.android.basead3.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import ads.nativeinterstitial.CloseCountdownTimer
import ads.nativeinterstitial.IntentExtraReader
import com.google.android.gms.ads.AdStandIn
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The full-screen native interstitial: the placement's native ad (the AdMob stand-in's placeholder)
 * with a countdown (extra native_int_timing_count, 5 s) after which the close button shows; with
 * native_int_auto_close the ad then closes by itself, and with native_int_can_close false no close
 * button shows. Back closes it only once the countdown is over.
 */
class CustomNativeIntAdActivity : ComponentActivity() {

    /** The placement the ad shows for (extra native_int_ad_placement). */
    val placement: Lazy<Any?> = lazy(IntentExtraReader(this, 0))
    val timingCount: Lazy<Any?> = lazy(IntentExtraReader(this, 1))
    val canClose: Lazy<Any?> = lazy(IntentExtraReader(this, 2))
    @JvmField
    val autoClose: Lazy<Any?> = lazy(IntentExtraReader(this, 3))

    @JvmField
    var countdownFinished = false

    private var timer: CloseCountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_native_int_ad)
        requireViewById<FrameLayout>(R.id.adContainer).addView(
            AdStandIn.placeholder(this),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        requireViewById<ImageView>(R.id.ivClose).setOnClickListener { closeAd() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (countdownFinished) closeAd()
            }
        })
        if (canClose.value as Boolean) {
            getCountdownView()?.text = formatCountdown(timingCount.value as Int)
            timer = CloseCountdownTimer(this, (timingCount.value as Int) * 1000L).also { it.start() }
        } else {
            getCountdownView()?.visibility = android.view.View.GONE
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun getCountdownView(): TextView? = findViewById(R.id.tvCountdown)

    /** The countdown's text: the seconds left. */
    fun formatCountdown(seconds: Int): String = "${seconds}s"

    fun closeAd() {
        finish()
    }

    companion object {
        /** Read before each use of the activity's state, as the compiled code does; it holds nothing. */
        @JvmField
        val INIT_MARKER: Int = 0
    }
}
