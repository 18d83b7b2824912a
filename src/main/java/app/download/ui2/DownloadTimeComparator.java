/*
 * Sorts PostResource items by a Long key picked from the sort key. For DownloadTime the key is the
 * post variant's createdAt; for any other key it is the item's timestamp. The field order picks
 * one of three equivalent ways of testing the sort key: a direct enum switch, a lookup in
 * SortModeSwitchMap, or a lookup in SortModeSwitchMapHolder. Every path ends in
 * AppUtils.compareNullable with the second argument's key first.
 */
package app.download.ui2;

import app.purchase.vip.AppUtils;
import app.sort.option.SortKey;
import data.post.PostVariantWithPostInfo;
import app.history.model.PostResource;

import java.util.Comparator;

/**
 * Orders items by download time or by timestamp, depending on the sort
 * key; the second item's value is compared against the first's.
 */
public final class DownloadTimeComparator implements Comparator {
    /**
     * This does not set ascending or descending order. The value 0 uses the enum switch, 1 uses
     * SortModeSwitchMap, and any other value uses SortModeSwitchMapHolder.
     */
    public final int order;

    public final SortKey sortField;

    public DownloadTimeComparator(SortKey sortField, int order) {
        this.order = order;
        this.sortField = sortField;
    }

    @Override public final int compare(Object first, Object second) {
        int switchCode = this.order;
        switch (switchCode) {
            case 0: {
                // The arguments are swapped here. The second item's key becomes b and is passed
                // first to compareNullable. Swapping them back would reverse the sort.
                PostResource item1 = (PostResource) second;
                PostResource item2 = (PostResource) first;

                SortKey sortKey = this.sortField;
                Long a = null;

                Long b = null;
                switch (sortKey) {
                    case DownloadTime:
                        PostVariantWithPostInfo pv = item1.postInfo;
                        // An item without postInfo yields a null key, so compareNullable has to
                        // accept nulls on either side.
                        b = pv != null ? Long.valueOf(pv.postVariant.createdAt) : null;
                        break;
                    default:
                        b = item1.timestamp;
                        break;
                }

                // The sort key is read again for the other item; the result cannot differ, because
                // sortField is final.
                sortKey = this.sortField;
                switch (sortKey) {
                    case DownloadTime:
                        PostVariantWithPostInfo pv_ = item2.postInfo;
                        if (pv_ != null) a = pv_.postVariant.createdAt; else a = null;
                        break;
                    default:
                        a = item2.timestamp;
                        break;
                }

                return AppUtils.compareNullable(b, a);
            }
            case 1: {
                int v0 = 1;
                PostResource item1 = (PostResource) second;
                PostResource item2 = (PostResource) first;

                Long a;
                // A table entry of 1 marks the sort key that reads createdAt. Any other entry
                // falls back to timestamp, just as the default branch of the enum switch does.
                int i0 = SortModeSwitchMap.sortKeyOrdinals[this.sortField.ordinal()];
                Long b = null;
                if (i0 == 1) {
                    PostVariantWithPostInfo pv = item1.postInfo;
                    b = pv != null ? Long.valueOf(pv.postVariant.createdAt) : null;
                } else {
                    b = item1.timestamp;
                }

                if (SortModeSwitchMap.sortKeyOrdinals[this.sortField.ordinal()] == v0) {
                    PostVariantWithPostInfo pv = item2.postInfo;
                    if (pv != null) a = pv.postVariant.createdAt; else a = null;
                } else {
                    a = item2.timestamp;
                }

                return AppUtils.compareNullable(b, a);
            }
            default:
                int v02 = 1;
                PostResource item1 = (PostResource) second;
                PostResource item2 = (PostResource) first;

                Long a;
                // This has the same logic as case 1, but it reads the table in
                // SortModeSwitchMapHolder.
                int i02 = SortModeSwitchMapHolder.sortKeyOrdinals[this.sortField.ordinal()];
                Long b = null;
                if (i02 == v02) {
                    PostVariantWithPostInfo pv = item1.postInfo;
                    b = pv != null ? Long.valueOf(pv.postVariant.createdAt) : null;
                } else {
                    b = item1.timestamp;
                }

                if (SortModeSwitchMapHolder.sortKeyOrdinals[this.sortField.ordinal()] == v02) {
                    PostVariantWithPostInfo pv = item2.postInfo;
                    if (pv != null) a = pv.postVariant.createdAt; else a = null;
                } else {
                    a = item2.timestamp;
                }

                return AppUtils.compareNullable(b, a);
        }
    }
}
