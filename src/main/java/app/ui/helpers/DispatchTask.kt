/*
 * Runnable that runs one deferred call chosen by i, casting callBack and msg to the types that
 * call expects, so a wrong type throws ClassCastException when run rather than when built. Cases
 * 13 and 14 cancel WorkManager work: 13 cancels one request by its UUID, and 14 looks up and
 * cancels pending offline ping work. Any i outside 0 to 14 falls through to the FilePreferences
 * call.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.view.WindowInsets

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import app.support2.AppHelpersKt

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Cj
import com.inmobi.media.Dk
import com.inmobi.media.I2
import com.inmobi.media.J5
import com.inmobi.media.Jj
import com.inmobi.media.S2
import com.inmobi.media.W1
import com.inmobi.media.ci_2
import com.inmobi.media.eh_2
import com.inmobi.media.fh_2
import com.inmobi.media.gk_2
import com.inmobi.media.i3_2
import com.inmobi.media.lj_2
import com.inmobi.media.xc
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.internal.persistence.FilePreferences

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

import work.WorkCanceller
import workmanager.WorkManagerHandle

class DispatchTask(
    private val i: Int,
    private val callBack: Any?,
    private val msg: Any?
) : Runnable {
    override fun run() {
        when (i) {
            0 -> {
                Dk.a(callBack as Dk, msg as AdMetaInfo)
            }

            1 -> {
                J5.a(callBack as LinkedHashMap<*, *>, msg as Context)
            }

            2 -> {
                J5.a(
                    callBack as Int?,
                    msg as Context
                )
            }

            3 -> {
                J5.b(callBack as WindowInsets, msg as Context)
            }

            4 -> {
                Jj.a(callBack as Intent, msg as Context)
            }

            5 -> W1.a(callBack as W1, msg as InMobiAudio)
            6 -> {
                ci_2.d(callBack as ci_2, msg as String)
            }

            7 -> {
                fh_2.a(callBack as Function1<eh_2, Unit>, msg as eh_2)
            }

            8 -> {
                i3_2.a(callBack as S2, msg as i3_2)
            }

            9 -> {
                com.inmobi.media.l1_2.a(callBack as com.inmobi.media.l1_2, msg as gk_2)
            }

            10 -> {
                lj_2.a(callBack as Cj, msg as Bitmap)
            }

            11 -> {
                xc.a(callBack as I2, msg as xc)
            }

            12 -> {
                InMobiSdk.b(callBack as SdkInitializationListener?, msg as String?)
            }

            13 -> {
                // WorkCanceller takes the id as a string, so the UUID is converted first.
                val id = (msg as UUID).toString()
                WorkCanceller.cancelWorkById(callBack as WorkManagerHandle, id)
            }

            14 -> {
                // Here callBack is the WorkDatabase and msg is the WorkManagerHandle, the reverse
                // of how case 13 uses callBack.
                val workSpecs = (callBack as WorkDatabase).g()
                // Selects the ids of work specs tagged offline_ping_sender_work whose state is not
                // 2, 3 or 5; the single ? placeholder is why the query is created with one
                // argument slot.
                val query = RoomSQLiteQuery.a(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                query.bindString(1, "offline_ping_sender_work")
                val database: RoomDatabase = workSpecs.database as WorkDatabase_Impl
                // Room throws here if a blocking query is started inside a suspending transaction.
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = AppHelpersKt.queryCopyingWindows(database, query, false)
                val lst: ArrayList<String>
                try {
                    // Ids are copied out first so that the finally block closes the cursor and
                    // releases the query, even if reading fails, before any cancellation runs.
                    lst = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        lst.add(cursor.getString(0))
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each matching id is cancelled on its own; an empty result cancels nothing.
                for (str in lst) {
                    WorkCanceller.cancelWorkById(msg as WorkManagerHandle, str)
                }
            }

            else -> {
                FilePreferences.a(callBack as FilePreferences, msg as HashMap<String, Any>)
            }
        }
    }
}
