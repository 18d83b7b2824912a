package app.ui4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The static holder that callers name ComposeUiHelpers: each member forwards to the library
 * function the call sites mean.
 */
public final class ComposeUiHelpers {
    private ComposeUiHelpers() {
    }

    /** Room's CursorUtil.getColumnIndexOrThrow. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
