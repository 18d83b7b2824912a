/*
 * Three entitlement values, Unset, Vip and NonVip; getEntries lists them in declaration order.
 */
package com.synerix.android.purchase2.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EntitlementState {
    Unset,
    Vip,
    NonVip;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
