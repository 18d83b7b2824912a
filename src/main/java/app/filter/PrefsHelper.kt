/*
 * Reads and writes strings in a private SharedPreferences file that is opened lazily from the app
 * context on first use. It also turns "yyyy-MM-dd" date strings into milliseconds, using today's
 * date when the input is empty.
 */
package app.filter

import android.content.Context
import android.content.SharedPreferences
import app.support2.AppHelpersKt.unsafeLazy
import app.util.DateUtils
import com.android.now.appcontext.AppContextHolder
import java.util.Date

object PrefsHelper {
  private val preference: SharedPreferences by unsafeLazy {
    val context = AppContextHolder.appContext
    context.getSharedPreferences("data_logger_prefs", Context.MODE_PRIVATE)
  }

  fun getPreference(key: String): String {
    val editor = preference
    // A missing key and a stored null both come back as the empty string.
    return editor.getString(key, "") ?: ""
  }

  fun putPreference(key: String, value: String?): Unit {
    // A null value returns without writing, so any existing entry for the key is kept.
    if (value == null) return
    val editor = preference
    try {
      val editorEdit = editor.edit()
      editorEdit.putString(key, value)
      editorEdit.apply()
    } catch (t: Throwable) {
      t.printStackTrace()
    }
  }

  fun parseDateToMillis(dataString: String): Long {
    if (dataString.isEmpty()) {
      // Empty input becomes today's date in the same pattern, so both branches parse identically.
      val date = PrefsHelper.currentDateString(this)
      val millis = DateUtils.parseToMillis(date, "yyyy-MM-dd")
      return millis
    }
    val millis2 = DateUtils.parseToMillis(dataString, "yyyy-MM-dd")
    return millis2
  }

  fun currentDateString(helper: PrefsHelper): String {
    val format = DateUtils.dateFormat("yyyy-MM-dd")
    val formatted = format.format(Date(System.currentTimeMillis()))
    return formatted
  }
}
