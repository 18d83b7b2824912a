/*
 * Forwards text shared into the app to MainActivity as EXTRA_TEXT, an empty string if absent. It
 * first raises the "start_up_times" count and then finishes itself.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import android.content.Intent
import android.os.Bundle
import compat.BaseCompatActivity

class ShareLandingActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedText = intent.extras?.getString(Intent.EXTRA_TEXT)
        val mainIntent = Intent(this, MainActivity::class.java)
        var started = getSharedPreferences("TwDown", MODE_PRIVATE).getInt("start_up_times", 0)
        // The count grows by one but never drops below 2, so a stored 0 becomes 2 and 5 becomes 6.
        started = (started + 1).coerceAtLeast(2)
        getSharedPreferences("TwDown", MODE_PRIVATE).edit().putInt("start_up_times", started)
            .apply()
        mainIntent.putExtra(Intent.EXTRA_TEXT, sharedText ?: "")
        startActivity(mainIntent)
        finish()
    }
}
