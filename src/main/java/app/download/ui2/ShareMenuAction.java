/*
 * A no-argument click action for a stored download item. Kinds 0 and 2 share the item's post
 * variant through ServiceLocator's post helper and then log an event that depends on the screen.
 * Kind 1 records an item click tagged with the media type and then removes the item. In the share
 * branches, an item without variant info does nothing: no share and no event.
 */
package app.download.ui2;

import app.analytics.PlayerAnalyticsTracker;
import app.postactions.PostActions;
import app.services2.ServiceLocator;
import android.content.Context;
import com.bumptech.glide.MergedHelpers;
import data.post.PostVariantEntity;
import data.post.PostVariantWithPostInfo;
import kotlin.jvm.functions.Function0;
import itemactions.ItemRemover;
import java.util.ArrayList;
import kotlin.Unit;
import app.media.MediaType;
import app.history.model.PostResource;

public final class ShareMenuAction implements Function0 {
    /**
     * The value 0 means a history share, 1 means track and remove, and any other value means a
     * home recent-download share.
     */
    public final int kind;
    public final PostResource item;
    public final Context context;
    public final PlayerAnalyticsTracker analytics;

    public ShareMenuAction(int kind, Context context, PlayerAnalyticsTracker analytics, PostResource item) {
        this.kind = kind;
        this.item = item;
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * A shortcut for the remove action: kind is fixed at 1, which leads to the track-and-remove
     * branch.
     */
    public ShareMenuAction(PlayerAnalyticsTracker analytics, PostResource item, Context context) {
        this.kind = 1;
        this.analytics = analytics;
        this.item = item;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int switchCode = kind;
        switch (switchCode) {
            case 0:
                Context context = this.context;
                PostResource item1 = (PostResource) this.item;

                PostVariantEntity item_ = null;
                // Both the variant info and its variant can be null. Either one leaves item_ null
                // and skips the share.
                PostVariantWithPostInfo pv1 = item1.getVariantInfo();
                if (pv1 != null) {
                    item_ = pv1.getPostVariant();
                }

                if (item_ != null) {
                    PostActions postHelper = ServiceLocator.getPostHelper();
                    // Shares a one-element list, so the multi-item share path serves a single
                    // item.
                    ArrayList items_ = MergedHelpers.arrayListOf(new PostVariantEntity[]{item_});
                    postHelper.shareMultiple(context, items_);
                    PlayerAnalyticsTracker analytics = this.analytics;

                    // The event is logged only when the tracker's variant is 0 and only after a
                    // share has been attempted. Any other variant skips logging.
                    String key = analytics.getVariant() == 0 ? "history_download_item_share_click" : null;
                    if (key != null) {
                        app.analytics3.Analytics.logEvent(key, null);
                    }
                }

                Unit v = Unit.INSTANCE;
                return v;
            case 1:
                PlayerAnalyticsTracker analytics_ = this.analytics;
                PostResource item11 = (PostResource) this.item;
                Context context_ = this.context;

                // This local holds the media type's text, not a resource.
                String item = null;
                PostVariantWithPostInfo pv = item11.getVariantInfo();
                if (pv != null) {
                    MediaType mediaType = pv.getPostVariant().getMediaType();
                    if (mediaType != null) {
                        item = mediaType.toString();
                    }
                }

                // A missing variant or media type is reported as an empty string, so
                // trackItemClick always receives a non-null label.
                String key_ = item == null ? "" : item;
                analytics_.trackItemClick(0, key_);
                // The removal runs after tracking, even when the item has no variant info.
                ItemRemover.remove(context_, item11);
                Unit vv = Unit.INSTANCE;
                return vv;
            default:
                Context context_2 = this.context;
                PostResource item2 = (PostResource) this.item;

                PostVariantEntity item_2 = null;
                PostVariantWithPostInfo pv_ = item2.getVariantInfo();
                if (pv_ != null) {
                    item_2 = pv_.getPostVariant();
                }

                if (item_2 != null) {
                    PostActions postHelper_ = ServiceLocator.getPostHelper();
                    ArrayList items_2 = MergedHelpers.arrayListOf(new PostVariantEntity[]{item_2});

                    postHelper_.shareMultiple(context_2, items_2);
                    PlayerAnalyticsTracker analytics_2 = this.analytics;
                    // This is the same rule as case 0, with the event name used for the home
                    // screen's recent downloads.
                    String v_ = analytics_2.getVariant() == 0 ? "home_recent_download_click_share" : null;
                    if (v_ != null) {
                        app.analytics3.Analytics.logEvent(v_, null);
                    }
                }

                Unit vvv = Unit.INSTANCE;
                return vvv;
        }
    }
}
