/*
 * Wraps a named Preferences DataStore, set up with a migration, in blocking calls for callers that
 * are not in coroutines. edit applies a mutation through DataStore's transactional edit, and the
 * read helpers take the first emitted snapshot. A thread-local flag rejects a nested edit on the
 * same thread, because the inner blocking edit would wait on the outer one.
 */
package datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class PreferenceStore(private val context: Context, private val name: String) {
    /**
     * The delegate takes the file name from the constructor, and the migration list is applied
     * before the first data access.
     */
    private val Context.dataStore by preferencesDataStore(
        name = name,
        produceMigrations = { listOf(PreferenceDataStoreMigration(context)) })

    // Marks the current thread as being inside an edit() callback.
    private val editing: ThreadLocal<Boolean> = ThreadLocal()

    private val store: DataStore<Preferences> = context.dataStore

    fun edit(block: (MutablePreferences) -> Unit) {
        runBlocking(EmptyCoroutineContext) { editInternal(block) }
    }

    private suspend fun editInternal(block: (MutablePreferences) -> Unit) =
        if (editing.get() == true) {
            throw java.lang.IllegalStateException(
                """
                Don't call JavaDataStorage.edit() from within an existing edit() callback.
                This causes deadlocks, and is generally indicative of a code smell.
                Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. 
                """.trimIndent()
            )
        } else {
            // The flag is cleared in finally, so a block that throws does not leave this thread
            // marked as editing.
            editing.set(true)
            try {
                store.edit {
                    block(it)
                }
            } finally {
                editing.set(false)
            }
        }

    fun readPreferences(): Map<Preferences.Key<*>, Any> =
        runBlocking(EmptyCoroutineContext) {
            store.data.firstOrNull()?.asMap() ?: emptyMap()
        }

    fun readLongPreference(key: Preferences.Key<Long>): Long =
        runBlocking(EmptyCoroutineContext) {
            // Returns -1 when the key is absent or the store emits no snapshot.
            store.data.firstOrNull()?.get(key) ?: -1L
        }

    /**
     * A null value removes the key instead of storing it, and the returned Preferences is the
     * snapshot after the edit.
     */
    fun writeLongPreference(key: Preferences.Key<Long>, value: Long?): Preferences =
        runBlocking(EmptyCoroutineContext) {
            store.edit {
                if (value == null) {
                    it.remove(key)
                } else {
                    it[key] = value
                }
            }
        }
}
