/*
 * Runs a multi-step unlock-pattern flow whose steps come from the "action_mode" extra, read as bit
 * flags: draw a new pattern, confirm it, check the stored one, or verify and then open
 * PrivateDownloadsActivity. onCreate and onNewIntent seed pendingMode from the extra. Each
 * resetPattern call moves the lowest-priority pending bit into currentMode. onPatternDetected
 * hashes the drawn pattern and handles it according to currentMode. Hashes are kept in the
 * "TwDown" preferences under "key_privacy_hash_code", and a matching draw rewrites that value.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.eftimoff.patternview.PatternView
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityPatternLockBinding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import lanrimex.twitter.videoindir.savegif.twdown.R
import util.LogUtils

class PatternLockActivity : BaseActivity(), PatternView.OnPatternDetectedListener, PatternView.OnPatternStartListener {

    private lateinit var binding: ActivityPatternLockBinding
    /**
     * Hash of the pattern drawn in the new-pattern step (mode 2 or 32), which the confirm step
     * (mode 4) must match.
     */
    private var savedPatternHash: String? = null
    /**
     * The step being drawn now. It keeps its last value once pendingMode has no listed bit left.
     */
    private var currentMode = 0
    /**
     * Bit set of steps still to run. resetPattern clears each bit as it takes it.
     */
    private var pendingMode = 0
    private var errorAnimation: Animation? = null
    /**
     * Raw "action_mode" extra, kept for the title, the skip button and the back handling.
     */
    private var actionMode = 0

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun onPatternStart() {

    }

    override fun onPatternDetected() {
        // The pattern string plus a fixed suffix is MD5-hashed into lowercase hex, for example
        // byte -1 gives "ff" and byte 10 gives "0a". An empty pattern yields null, and a missing
        // MD5 provider yields "".
        val pattern = binding.patternView.patternString
        val patternHash = if (TextUtils.isEmpty(pattern)) null else {
            try {
                val KEY = pattern + "#@%*-twdown+-1"
                val md5: MessageDigest = MessageDigest.getInstance("MD5")
                md5.update(KEY.toByteArray(Charsets.UTF_8))
                val byteData: ByteArray = md5.digest()
                val sb = StringBuilder()
                for (element in byteData) {
                    var hex = Integer.toHexString(element.toInt() and 0xff)
                    while (hex.length < 2) {
                        hex = "0$hex"
                    }
                    sb.append(hex)
                }
                sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }

        when (currentMode) {
            // Drawing a new pattern
            2, 32 -> {
                // A new pattern needs at least 4 dots. Mode 8 only picks the warning hint, and
                // currentMode stays unchanged so the user can redraw.
                if (binding.patternView.pattern.size < 4) {
                    updateHint(8, getString(R.string.pattern_at_least_4_dots))
                } else {
                    savedPatternHash = patternHash
                    // Advances to the next pending step. For action mode 6 (bits 2 and 4) this
                    // moves from drawing to confirming.
                    resetPattern()
                }
            }
            // The drawn pattern has to match the one drawn before when confirming, else the stored one
            1, 4, 16 -> {
                val storedPattern = getSharedPreferences("TwDown", MODE_PRIVATE).getString(
                    "key_privacy_hash_code", "")
                // In confirm mode the hash is compared with the one drawn a step earlier. In every
                // other mode it is compared with the stored hash, so a first-time draw in mode 1
                // or 16 never matches while storage is empty.
                if (if (currentMode == 4) patternHash == savedPatternHash else patternHash == storedPattern) {
                    // Save pattern
                    getSharedPreferences("TwDown", MODE_PRIVATE).edit()
                        .putString("key_privacy_hash_code", patternHash)
                        .apply()
                    binding.errorLayout.visibility = View.INVISIBLE
                    binding.patternView.setDisplayMode(PatternView.DisplayMode.Correct)
                    when (currentMode) {
                        1 -> {
                            startActivity(Intent(this, PrivateDownloadsActivity::class.java))
                            finish()
                        }
                        4 -> {
                            startActivity(Intent(this, PrivateDownloadsActivity::class.java))
                            finish()
                        }
                        // A verified current pattern moves on to the next pending step, for
                        // example drawing a replacement.
                        16 -> resetPattern()
                    }
                } else {
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.patternView.setDisplayMode(PatternView.DisplayMode.Wrong)
                    binding.errorLayout.startAnimation(errorAnimation)
                    val timingEndRunnable = Runnable { resetPattern() }
                    // A wrong draw stays visible for 350 ms before being cleared. Because
                    // pendingMode has no new bit by then, the same step is retried.
                    binding.patternView.postDelayed(timingEndRunnable, 350L)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pattern_lock)
        binding.patternView.setOnPatternDetectedListener(this)
        binding.patternView.setOnPatternStartListener(this)
        binding.skipButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.skipButton.setOnClickListener { finish() }

        // With no extra the default is 6, which means set a new pattern and then confirm it, and
        // only that case logs the first setup event.
        actionMode = intent.getIntExtra("action_mode", 6)
        if (actionMode == 6) {
            FirebaseAnalytics.getInstance(this).logEvent("view_pin_set_01", null)
            LogUtils.log("EventAgent logEvent[view_pin_set_01], bundle=null")
        }
        pendingMode = actionMode
        errorAnimation = AnimationUtils.loadAnimation(this, R.anim.error_shaking)
        // Must run after pendingMode is set so that the first step is selected and its hint is
        // shown.
        resetPattern()
        updateTitle()
        updateSkipButton()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Restarts the flow from the new intent's mode, leaving currentMode to be overwritten by
        // resetPattern.
        actionMode = getIntent().getIntExtra("action_mode", 6)
        pendingMode = actionMode
        resetPattern()
        updateTitle()
        updateSkipButton()
    }

    override fun onBackPressed() {
        // In the verify mode that PrivateDownloadsActivity uses when a hash exists, back is
        // swallowed, so the screen can only be left through a correct pattern or the skip button.
        if (actionMode != 536870913) {
            super.onBackPressed()
        }
    }

    fun resetPattern() {
        val view = binding.patternView
        view.removeCallbacks(view.g0_3)
        view.J.clear()
        view.a()
        view.N = PatternView.DisplayMode.Correct
        view.invalidate()

        // Take the next pending step, checked in this order
        if (pendingMode and 1 != 0) {
            currentMode = 1
        } else if (pendingMode and 2 != 0) {
            currentMode = 2
        } else if (pendingMode and 16 != 0) {
            currentMode = 16
        } else if (pendingMode and 32 != 0) {
            currentMode = 32
        } else if (pendingMode and 4 != 0) {
            currentMode = 4
        }

        // Clears only the chosen bit. Once no listed bit remains, neither pendingMode nor
        // currentMode changes.
        pendingMode = pendingMode and currentMode.inv()
        updateHint(currentMode, null)
    }

    fun updateHint(mode: Int, customText: String?) {
        // Picks the text colour from the "theme" value in "base_sp". Mode 8 then overrides it with
        // the warning colour.
        val themeRes = if (getSharedPreferences("base_sp", MODE_PRIVATE).getInt("theme", 0) == 0) {
            R.style.AppLightTheme
        } else {
            R.style.AppDarkTheme
        }
        var textColor = if (themeRes == R.style.AppDarkTheme) {
            ContextCompat.getColor(this, R.color.textColorPrimaryDark)
        } else {
            ContextCompat.getColor(this, R.color.textColorPrimary2)
        }
        val resId = when (mode) {
            8 -> {
                textColor = ContextCompat.getColor(this, R.color.color_tips_title)
                R.string.wrong_pattern
            }
            1 -> R.string.use_your_unlock_pattern
            2 -> R.string.draw_an_unlock_pattern
            4 -> {
                // Clear the drawn pattern shortly so it can be drawn again to confirm
                val view = binding.patternView
                view.removeCallbacks(view.g0_3)
                view.postDelayed(view.g0_3, 300L)
                FirebaseAnalytics.getInstance(this).logEvent("view_pin_set_02", null)
                LogUtils.log("EventAgent logEvent[view_pin_set_02], bundle=null")
                R.string.draw_an_unlock_pattern_confirm
            }
            16 -> R.string.draw_current_unlock_pattern
            32 -> R.string.draw_an_unlock_pattern
            else -> 0
        }
        // A non-empty customText replaces the string chosen for the mode.
        val hintText = if (TextUtils.isEmpty(customText)) getString(resId) else customText
        binding.hintText.text = hintText
        binding.hintText.setTextColor(textColor)
    }

    fun updateSkipButton() {
        when (actionMode) {
            // The skip button, which simply finishes, is shown only in the verify mode.
            536870913 -> binding.skipButton.visibility = View.VISIBLE
            52 -> binding.skipButton.visibility = View.INVISIBLE
            else -> binding.skipButton.visibility = View.INVISIBLE
        }
    }

    fun updateTitle() {
        // Other action modes leave the title as it is.
        when (actionMode) {
            6 -> setTitle(R.string.set_unlock_pattern)
            536870913 -> setTitle(R.string.verify_unlock_pattern)
            52 -> setTitle(R.string.reset_pattern)
        }
    }
}
