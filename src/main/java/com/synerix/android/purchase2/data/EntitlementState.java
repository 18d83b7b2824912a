package com.synerix.android.purchase2.data;

import enums.EnumEntryList;

import shared.SharedUtils;

/**
 * Unset is a separate state from NonVip. Entries are built once from values().
 */
public enum EntitlementState {
    Unset,
    Vip,
    NonVip;

    private static final EnumEntryList $ENTRIES = SharedUtils.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
