package compat;

import android.content.Intent;

import app.sort.option.SortKey;

import java.io.Serializable;

/** Outlined API 33 intent reads of the compiled build: the sort_type extra as a SortKey. */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Serializable getSerializable(Intent intent) {
        return intent.getSerializableExtra("sort_type", SortKey.class);
    }
}
