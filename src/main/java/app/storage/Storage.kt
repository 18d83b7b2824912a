package app.storage

import app.darktheme.DarkThemeRepository
import app.darktheme.darkThemeDataStore
import com.android.now.appcontext.AppContextHolder
import java.io.File
import kotlinx.coroutines.flow.Flow

private val themeStore by lazy { DarkThemeRepository(AppContextHolder.appContext.darkThemeDataStore) }

/** The dark-theme setting that the main screen's drawer shows (its theme entry). */
fun getHistoryStore(): DarkThemeRepository = themeStore

val DarkThemeRepository.recordsFlow: Flow<app.darktheme.DarkThemeType>
    get() = themeTypeFlow

fun DarkThemeRepository.currentRecords(): app.darktheme.DarkThemeType = getThemeType()

/** The total size in bytes of the files under [dir]; 0 for a missing folder. */
fun folderSize(dir: File): Long = dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
