/*
 * Supplies lazily computed values for MediaPlayerActivity. Id 0 combines the activity's
 * orientation with a fixed onConfigurationChanged label. Any other id builds a
 * PostListViewModelFactory from intent extras and from services in ServiceLocator. Each extra is
 * read separately and falls back when the intent or the extra is missing: "" for the strings,
 * DownloadTime for the sort, null for the media type and false for is_private.
 */
package app.player;

import android.content.Intent;
import android.os.Build;

import app.flow.PostDownloadManager;

import app.services2.ServiceLocator;

import app.sort.option.SortKey;

import app.util3.ImageTypeLookup;

import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity;

import compat.IntentHelper;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import media.MediaType2;

import app.analytics.PlayerAnalyticsTracker;

import strings.StringUtils;

public final class MediaPlayerLazyInit implements Function0 {
    public final MediaPlayerActivity $tmp0;
    public final int id;

    public MediaPlayerLazyInit(MediaPlayerActivity _this, int i) {
        this.id = i;
        this.$tmp0 = _this;
    }

    @Override
    public final Object invoke() {
        MediaPlayerActivity mediaPlayerActivity = this.$tmp0;
        switch (this.id) {
            case 0:
                return StringUtils.concat(mediaPlayerActivity.orientation, "onConfigurationChanged: orientation=");
            default:
                int i = MediaPlayerActivity.stable;
                Intent intent = mediaPlayerActivity.getIntent();
                // The resource URL becomes "" when there is no intent or no
                // post_variant_resource_url extra, so the factory never receives null for it.
                String stringExtra = intent != null ? intent.getStringExtra("post_variant_resource_url") : null;
                if (stringExtra == null) {
                    stringExtra = "";
                }
                Intent intent2 = mediaPlayerActivity.getIntent();
                String stringExtra2 = intent2 != null ? intent2.getStringExtra("from") : null;
                // The from extra falls back to "" in the same way.
                String str = stringExtra2 != null ? stringExtra2 : "";
                Intent intent3 = mediaPlayerActivity.getIntent();
                // DownloadTime is the default; it is kept when getIntent returns null.
                SortKey sortKey = SortKey.DownloadTime;
                if (intent3 != null) {
                    Serializable serializable;
                    // From API 33 the sort type is read through IntentHelper.getSerializable.
                    // Older versions read sort_type directly and keep it only when it is a
                    // SortKey, so a value of another type becomes null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        serializable = IntentHelper.getSerializable(intent3);
                    } else {
                        Serializable serializableExtra = intent3.getSerializableExtra("sort_type");
                        serializable = serializableExtra instanceof SortKey ? serializableExtra : null;
                    }
                    sortKey = (SortKey) serializable;
                    // A missing or rejected sort_type falls back to DownloadTime; for example, an
                    // intent without that extra gives DownloadTime.
                    if (sortKey == null) {
                        sortKey = SortKey.DownloadTime;
                    }
                }
                Intent intent4 = mediaPlayerActivity.getIntent();
                MediaType2 mediaType2 = null;
                String stringExtra3 = intent4 != null ? intent4.getStringExtra("media_type") : null;
                // The media type is looked up only when the extra is present; otherwise it stays
                // null.
                if (stringExtra3 != null) {
                    mediaType2 = ImageTypeLookup.findImageType(stringExtra3);
                }
                MediaType2 mediaType22 = mediaType2;
                PostDownloadManager instance = ServiceLocator.getPostRepository();
                PlayerAnalyticsTracker settings = ServiceLocator.getSettings();
                Intent intent5 = mediaPlayerActivity.getIntent();
                // is_private is true only when an intent exists and carries the extra set to true.
                boolean isPrivate = intent5 != null && intent5.getBooleanExtra("is_private", false);
                // Arguments in order: settings, sort key, resource URL, from, post repository,
                // media type, private flag.
                return new PostListViewModelFactory(settings, sortKey, stringExtra, str, instance, mediaType22, isPrivate);
        }
    }
}
