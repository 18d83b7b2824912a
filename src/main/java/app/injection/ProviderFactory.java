/*
 * Builds one of three cache-related objects from a shared ReporterConfig, chosen by id. Id 0 gives
 * a RemoteCache over the HTTP client, id 1 a CacheConfig, and any other id a CacheManager.
 */
package app.injection;

import app.parser2.CacheConfig;
import app.parser2.CacheManager;
import app.parser2.RemoteCache;

import app.provider.ValueFactory;

import fetch.CachingFetcher;
import fetch.ContextHttpFactory;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ProviderFactory implements Function0 {
    public final int id;
    public final ReporterConfig reporterConfig;

    public ProviderFactory(ReporterConfig reporterConfig, int i) {
        this.id = i;
        this.reporterConfig = reporterConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new RemoteCache(this.reporterConfig.httpClient);
            case 1:
                // Id 1 wraps the app context and HTTP client in a ContextHttpFactory, puts that
                // behind a CachingFetcher, and pairs it with ValueFactory(16).
                return new CacheConfig(new CachingFetcher(new ContextHttpFactory(this.reporterConfig.appContext, this.reporterConfig.httpClient)), new ValueFactory(16));
            default:
                OkHttpClient httpClient = this.reporterConfig.httpClient;
                // Reading lazySecond forces that lazy value before the CacheManager is built, and
                // the cast requires that value to be a CacheConfig.
                return new CacheManager(httpClient, (CacheConfig) this.reporterConfig.lazySecond.getValue(), new DownloadReporter());
        }
    }
}
