/*
 * invoke copies the item list, selected ids, sort key and type set into a fresh instance of the
 * same kind and runs invokeSuspend at once, so the fields of the receiving instance stay
 * untouched. Every branch runs the same pipeline: keep the entries whose post variant matches the
 * tab, order them with a DownloadTimeComparator built from the sort key and kind, possibly add an
 * ad placeholder, then copy each entry with its checked flag taken from the selected ids.
 */
package app.download.ui2;

import ads.AdConfigHolder;
import app.history.model.PostResource;
import app.batch3.ResourceBadge;
import app.sort.option.SortKey;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Filters the items by media type (kind 0, 1 or 2), sorts them and inserts a list ad at position 2.
public final class MediaTypeAdInserter extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Selects the branch for the whole run: 0 keeps photos, 1 keeps sound (neither photo nor
     * video), and any other value keeps videos.
     */
    public final int kind;
    /**
     * Only invoke fills these four fields, on the new instance. invokeSuspend reads them, so it
     * must run on an instance that invoke prepared.
     */
    public List items;
    public Set selectedIds;
    public SortKey sortType;
    /**
     * Tab type names (image, audio, video); when the set holds the current tab's name, that tab
     * gets no ad.
     */
    public Set existingTypes;

    public MediaTypeAdInserter(int kind, Continuation continuation) {
        super(6, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4, Object o5, Object o6) {
        // The stored kind picks the branch, and the new instance gets a kind literal, so 0 and 1
        // map to themselves and any other value becomes 2.
        int kind = this.kind;
        List list = (List) o;
        Set set = (Set) o2;
        SortKey sortKey = (SortKey) o3;
        // The fourth argument, o4, is not read; the sixth is the continuation handed to the new
        // instance.
        Set set2 = (Set) o5;
        Continuation continuation = (Continuation) o6;
        switch (kind) {
            case 0: {
                MediaTypeAdInserter mediaTypeAdInserter = new MediaTypeAdInserter(0, continuation);
                mediaTypeAdInserter.items = list;
                mediaTypeAdInserter.selectedIds = set;
                mediaTypeAdInserter.sortType = sortKey;
                mediaTypeAdInserter.existingTypes = set2;
                return mediaTypeAdInserter.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                MediaTypeAdInserter mediaTypeAdInserter = new MediaTypeAdInserter(1, continuation);
                mediaTypeAdInserter.items = list;
                mediaTypeAdInserter.selectedIds = set;
                mediaTypeAdInserter.sortType = sortKey;
                mediaTypeAdInserter.existingTypes = set2;
                return mediaTypeAdInserter.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                MediaTypeAdInserter mediaTypeAdInserter = new MediaTypeAdInserter(2, continuation);
                mediaTypeAdInserter.items = list;
                mediaTypeAdInserter.selectedIds = set;
                mediaTypeAdInserter.sortType = sortKey;
                mediaTypeAdInserter.existingTypes = set2;
                return mediaTypeAdInserter.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                var list = items;
                Set<String> selected = selectedIds;
                SortKey sort = sortType;
                Set<String> filterTypes = existingTypes;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ux.d_2.p0(obj);
                var photos = new ArrayList();
                for (Object element : list) {
                    var item = (PostResource) element;
                    var variant = item.variantInfo;
                    // Entries without a variantInfo or a postVariant are dropped.
                    if (variant != null) {
                        var postVariant = variant.postVariant;
                        if (postVariant != null && postVariant.isPhoto()) {
                            photos.add(element);
                        }
                    }
                }
                // The ad may later be added to this result, so it must be a mutable list.
                // DownloadTimeComparator gets the sort key and this branch's kind.
                var items = dt.q_2.a1(dt.q_2.U0(new DownloadTimeComparator(sort, 0), photos));
                // A null lookup means no ad is configured, and the list stays as it is.
                var ad = AdConfigHolder.findAd("ad_item_download_list");
                if (ad != null) {
                    // The ad is kept only when the tab has at least two entries and its type is
                    // not in filterTypes. For example, five photos give six entries with the ad
                    // third, two photos put the ad last at index 2, and one photo gets no ad.
                    if (!(items.size() < 2) && !filterTypes.contains("image")) {
                    } else {
                        ad = null;
                    }
                    if (ad != null) {
                        // The placeholder carries a ResourceBadge that names the tab type and the
                        // ad that was found.
                        items.add(2, new PostResource(dt.y_2.a, null, null, new ResourceBadge("image", ad), 14));
                    }
                }
                var resources = new ArrayList(dt.r_2.d0(items, 10));
                for (var item : items) {
                    // copy$default builds a new entry whose checked flag is whether selected
                    // contains its id, so the input entries are not altered. The ad placeholder is
                    // copied in the same way.
                    resources.add(PostResource.copy$default((PostResource) item, null, null, selected.contains(((PostResource) item).getId()), 27));
                }
                return resources;
            }
            case 1: {
                var list = items;
                Set<String> selected = selectedIds;
                SortKey sort = sortType;
                Set<String> filterTypes = existingTypes;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ux.d_2.p0(obj);
                var videos = new ArrayList();
                for (Object element : list) {
                    var item = (PostResource) element;
                    var variant = item.variantInfo;
                    if (variant != null) {
                        var postVariant = variant.postVariant;
                        // The music tab (badge "audio"): neither photo nor video.
                        if (postVariant != null && !postVariant.isPhoto() && !postVariant.isVideo()) {
                            videos.add(element);
                        }
                    }
                }
                var sorted = dt.q_2.a1(dt.q_2.U0(new DownloadTimeComparator(sort, 1), videos));
                var ad = AdConfigHolder.findAd("ad_item_download_list");
                if (ad != null) {
                    // Same guard as the photo branch, checked against "audio".
                    if (!(sorted.size() < 2) && !filterTypes.contains("audio")) {
                    } else {
                        ad = null;
                    }
                    if (ad != null) {
                        sorted.add(2, new PostResource(dt.y_2.a, null, null, new ResourceBadge("audio", ad), 14));
                    }
                }
                // The result is a new list with one copy for each sorted entry, including any
                // inserted ad.
                var mapped = new ArrayList(dt.r_2.d0(sorted, 10));
                for (var item : sorted) {
                    mapped.add(PostResource.copy$default((PostResource) item, null, null, selected.contains(((PostResource) item).getId()), 27));
                }
                return mapped;
            }
            default: {
                var list = items;
                Set<String> selected = selectedIds;
                SortKey sort = sortType;
                Set<String> filterTypes = existingTypes;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ux.d_2.p0(obj);
                var animated = new ArrayList();
                for (Object element : list) {
                    var item = (PostResource) element;
                    var variant = item.variantInfo;
                    if (variant != null) {
                        var postVariant = variant.postVariant;
                        // The video tab (badge "video").
                        if (postVariant != null && postVariant.isVideo()) {
                            animated.add(element);
                        }
                    }
                }
                var items = dt.q_2.a1(dt.q_2.U0(new DownloadTimeComparator(sort, 2), animated));
                var ad = AdConfigHolder.findAd("ad_item_download_list");
                if (ad != null) {
                    // Same guard again, checked against "video".
                    if (!(items.size() < 2) && !filterTypes.contains("video")) {
                    } else {
                        ad = null;
                    }
                    if (ad != null) {
                        items.add(2, new PostResource(dt.y_2.a, null, null, new ResourceBadge("video", ad), 14));
                    }
                }
                var resources = new ArrayList(dt.r_2.d0(items, 10));
                for (var item : items) {
                    PostResource selectedItem = PostResource.copy$default((PostResource) item, null, null, selected.contains(((PostResource) item).getId()), 27);
                    // Only this branch copies the original entry's extra onto the copy after
                    // copy$default.
                    selectedItem.extra = ((PostResource) item).extra;
                    resources.add(selectedItem);
                }
                return resources;
            }
        }
    }
}
