/*
 * Fills a download notification's RemoteViews from a PostResource and keeps lazily built pieces
 * for showing it. The static bindProgressViews reads no instance state, so views can be bound with
 * or without a ProgressNotification. The builder, channel and style are each made by a
 * ValueSupplier on first access, and getBuilder forces the builder.
 */
package app.notification;

import storage.DatabaseProvider;

import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.config5.ValueSupplier;

import kotlin.Lazy;

import data.post.PostVariantEntity;
import data.post.PostVariantWithPostInfo;

import app.history.model.PostResource;

import app.support2.AppHelpersKt;

import kotlin.jvm.functions.Function1;

import theme.NotificationTheme;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class ProgressNotification {

    public final String tag;
    public final Function1 downloadTask;
    public final NotificationTheme theme;

    public final Lazy lazyBuilder = AppHelpersKt.unsafeLazy(new ValueSupplier(16));

    public final Lazy lazyChannel = AppHelpersKt.unsafeLazy(new ValueSupplier(17));

    public final Lazy lazyStyle = AppHelpersKt.unsafeLazy(new ValueSupplier(18));

    public ProgressNotification(String tag, Function1 newTask, NotificationTheme theme) {
        this.tag = tag;
        this.downloadTask = newTask;
        this.theme = theme;
    }

    public static void bindProgressViews(RemoteViews views, float density, PostResource resource, String actionTitle, boolean enableProgressBar, boolean enabledTitleBar) {
        // The cover side is 66 dp in pixels, truncated by the int cast; at density 2.75 that is
        // 181 px (from 181.5), and the corner radius below comes to 22 px.
        int auditPostCoverSize = (int) (66 * density);
        int progressMax = 100;
        // Progress is out of a fixed 100, and the last argument false keeps the bar determinate,
        // so the status percent is shown as given.
        views.setProgressBar(R.id.progress, progressMax, resource.getStatus().getProgressPercent(), false);
        float coverRadius = density * 8;
        PostVariantWithPostInfo variantWithInfo = resource.getVariantInfo();
        // Stays null when the resource has no variant info or that info has no post variant; null
        // is still passed to the cover loader.
        String thumbnailUrl = null;
        if (variantWithInfo != null) {
            PostVariantEntity postVariant = variantWithInfo.getPostVariant();
            if (postVariant != null) {
                thumbnailUrl = postVariant.getThumbnailUrl();
            }
        }

        // Loads the post cover into the notification with the given size and corner radius
        DatabaseProvider.handle(views, auditPostCoverSize, auditPostCoverSize, coverRadius, thumbnailUrl);
        views.setTextViewText(R.id.postAuthor, resource.authorText());
        views.setTextViewText(R.id.postDesc, resource.descriptionText());
        views.setTextViewText(R.id.downloadInfo, resource.downloadInfoText());
        views.setImageViewResource(R.id.icon, R.drawable.download_notification_icon);
        views.setTextViewText(R.id.title, actionTitle);
        // 0 and 8 are View.VISIBLE and View.GONE, so a disabled title row or empty author or
        // description is removed from the layout rather than left as blank space.
        int visibility = enabledTitleBar ? 0 : 8;

        views.setViewVisibility(R.id.titleRow, visibility);
        visibility = resource.authorText().length() == 0 ? 8 : 0;

        views.setViewVisibility(R.id.postAuthor, visibility);
        visibility = resource.descriptionText().length() == 0 ? 8 : 0;

        views.setViewVisibility(R.id.postDesc, visibility);
        views.setViewVisibility(R.id.progress, !enableProgressBar ? 8 : 0);
    }

    public final NotificationCompat.Builder getBuilder() {
        return (NotificationCompat.Builder) this.lazyBuilder.getValue();
    }
}
