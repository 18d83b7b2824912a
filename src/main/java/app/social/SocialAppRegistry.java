/*
 * Keeps a static table from AppType to SocialAppData for seven social apps and finds the entry
 * that claims a URL. The static block builds the table once, and getApps exposes it. findAppByUrl
 * walks the table's values, asking each entry's isValidUrl function in turn, and falls back to a
 * lookup under AppType.UNKNOWN. Both methods read the same field, so changing an entry's URL
 * predicate changes what findAppByUrl returns.
 */
package app.social;

import com.synerix.android.downloader.scaffold.common.socialapp.AppType;
import com.bumptech.glide.e_2;

import kotlin.Pair;

import app.batch3.MapUtils;

import app.darktheme.ThemeFunction;

import app.services2.ActionHandler;

import java.util.Map;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public abstract class SocialAppRegistry {

    /**
     * The field is typed as Object, so every reader casts it to Map, as getApps and findAppByUrl
     * do.
     */
    public static final Object apps;

    static {

        AppType instagramApp = AppType.INSTAGRAM;
        AppType facebookApp = AppType.FACEBOOK;
        AppType tiktokApp = AppType.TIKTOK;
        AppType xApp = AppType.X;
        AppType threadsApp = AppType.THREADS;
        AppType pinterestApp = AppType.PINTEREST;
        AppType whatsappApp = AppType.WHATS_APP;
        String instagramPackageName = "com.instagram.android";
        String facebookPackageNames = "com.facebook.katana";
        // TikTok and WhatsApp each list two package names and pass them as an array to e_2.N; the
        // other five apps pass a single name to e_2.M.
        String[] tiktokPackageNames = {"com.ss.android.ugc.trill", "com.zhiliaoapp.musically"};

        String[] whatsappPackageNames = {"com.whatsapp", "com.whatsapp.w4b"};
        // Each SocialAppData gets, in order: a name resource, its AppType, three icons (default,
        // light, dark), package names, a home URL, two patterns with a %s placeholder, a
        // ThemeFunction and an ActionHandler. For TikTok and Threads both patterns are the same
        // web URL. For WhatsApp both patterns are a bare %s, so formatting returns the argument
        // unchanged, and all three of its icons are the same drawable.
        apps = MapUtils.mapOf(new Pair[]{
                new Pair(instagramApp, new SocialAppData(R.string.social_app_instagram,
                        instagramApp,
                        R.drawable.social_ic_instagram,
                        R.drawable.social_ic_instagram_light,
                        R.drawable.social_ic_instagram_dark, e_2.M(instagramPackageName),
                        "https://www.instagram.com/",
                        "instagram://user?username=%s",
                        "https://instagram.com/%s",
                        new ThemeFunction(15),
                        new ActionHandler(8))),
                new Pair(facebookApp, new SocialAppData(R.string.social_app_facebook,
                        facebookApp,
                        R.drawable.social_ic_facebook,
                        R.drawable.social_ic_facebook_light,
                        R.drawable.social_ic_facebook_dark, e_2.M(facebookPackageNames),
                        "https://m.facebook.com/",
                        "fb://page/%s",
                        "https://www.facebook.com/%s",
                        new ThemeFunction(20),
                        new ActionHandler(9))),
                new Pair(tiktokApp, new SocialAppData(R.string.social_app_tiktok,
                        tiktokApp,
                        R.drawable.social_ic_tiktok,
                        R.drawable.social_ic_tiktok_light,
                        R.drawable.social_ic_tiktok_dark, e_2.N(tiktokPackageNames),
                        "https://www.tiktok.com/",
                        "https://www.tiktok.com/@%s",
                        "https://www.tiktok.com/@%s",
                        new ThemeFunction(21),
                        new ActionHandler(10))),
                new Pair(xApp, new SocialAppData(R.string.social_app_x,
                        xApp, R.drawable.social_ic_x,
                        R.drawable.social_ic_x_light,
                        R.drawable.social_ic_x_dark, e_2.M("com.twitter.android"),
                        "https://x.com/",
                        "twitter://user?screen_name=%s",
                        "https://twitter.com/%s",
                        new ThemeFunction(16),
                        new ActionHandler(4))), new Pair(threadsApp, new SocialAppData(R.string.social_app_threads,
                threadsApp,
                R.drawable.social_ic_threads,
                R.drawable.social_ic_threads_light, R.drawable.social_ic_threads_dark, e_2.M("com.instagram.barcelona"),
                "https://www.threads.net/",
                "https://www.threads.net/@%s", "https://www.threads.net/@%s",
                new ThemeFunction(17),
                new ActionHandler(5))),
                new Pair(pinterestApp, new SocialAppData(R.string.social_app_pinterest,
                        pinterestApp,
                        R.drawable.social_ic_pinterest,
                        R.drawable.social_ic_pinterest_light,
                        R.drawable.social_ic_pinterest_dark, e_2.M("com.pinterest"),
                        "https://www.pinterest.com/",
                        "pinterest://www.pinterest.com/%s",
                        "https://www.pinterest.com/%s",
                        new ThemeFunction(18),
                        new ActionHandler(6))),
                new Pair(whatsappApp, new SocialAppData(R.string.social_app_whats_app,
                        whatsappApp,
                        R.drawable.social_ic_whats_app,
                        R.drawable.social_ic_whats_app,
                        R.drawable.social_ic_whats_app, e_2.N(whatsappPackageNames),
                        "https://www.whatsapp.com/",
                        "%s", "%s", new ThemeFunction(19), new ActionHandler(7)))});
    }

    public static final Map getApps() {
        return (Map) apps;
    }

    // Returns the first app whose matcher accepts the url, or the UNKNOWN entry
    public static final SocialAppData findAppByUrl(String url) {
        Object apps0 = apps;
        // Null and empty URLs are treated alike: both skip the scan and go straight to the UNKNOWN
        // lookup.
        String url0 = url == null || url.length() <= 0 ? null : url;
        if (url0 != null) {
            Object match = null;
            // The loop stops at the first value whose isValidUrl returns true. If several entries
            // accept a URL, which one wins depends on the iteration order of the map that
            // MapUtils.mapOf returned.
            for (Object element : ((Map) apps0).values()) {
                SocialAppData app = (SocialAppData) element;
                // The predicate's result is cast to Boolean and unboxed, so a null result would
                // throw a NullPointerException here rather than count as false.
                if (((Boolean) app.isValidUrl().invoke(url0)).booleanValue()) {
                    match = element;
                    break;
                }
            }

            SocialAppData app = (SocialAppData) match;
            if (app != null) {
                return app;
            }
        }

        // Reached for null or empty input and whenever no entry accepts the URL.
        return (SocialAppData) ((Map) apps0).get(AppType.UNKNOWN);
    }
}
