/*
 * Builds parts of the realtime event pipeline on demand from one ApiConfig, with kind choosing the
 * product: 0 gives a ReferrerClient, 1 a RealtimeEventService, and any other value the on-disk
 * cache file. Kind 1 wires the pieces together. It reads the config's lazy referrerClient for a
 * ResumeHandler, builds ClientInfo from build config fields, and hands the service a kind-2
 * factory, so the cache file comes from this class's default branch.
 */
package app.analytics3;

import android.content.Context;

import app.util2.ComponentBridge;

import app.callbacks.OwnerCallbackFactory;

import app.clientinfo.ClientInfo;

import app.config4.AppBuildConfig;

import app.events.EventOptionFactory;
import app.events.EventSupplierFactory;

import app.realtime.RealtimeEventService;

import app.referrer.ReferrerClient;

import app.resume.ResumeHandler;

import deviceid.DeviceIdStore;

import lx.b0_2;

import java.io.File;

public final class ProviderFactory implements st.a_2 {
    public final int kind;
    public final ApiConfig owner;

    public ProviderFactory(ApiConfig apiConfig, int kind) {
        this.kind = kind;
        this.owner = apiConfig;
    }

    @Override // st.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.owner.context;
                return new ReferrerClient(context);
            case 1:
                ApiConfig apiConfig = this.owner;
                // One callback factory instance is passed to both the ComponentBridge and the
                // service.
                OwnerCallbackFactory callbackFactory = new OwnerCallbackFactory(apiConfig, 26);
                String userId = DeviceIdStore.get("app_custom_user_id");
                ProviderFactory providerFactory = new ProviderFactory(apiConfig, 2);
                AppBuildConfig buildConfig = apiConfig.buildConfig;
                String applicationId = buildConfig.applicationId;
                EventSupplierFactory supplierFactory = new EventSupplierFactory(14);
                String channel = buildConfig.channel;
                Context appContext = apiConfig.context;
                String versionName = buildConfig.versionName;
                int versionCode = buildConfig.versionCode;
                ClientInfo clientInfo = new ClientInfo(channel, applicationId, versionName, versionCode, supplierFactory, appContext);
                // Reading the lazy referrerClient here creates it if nothing has done so yet.
                ResumeHandler resumeHandler = new ResumeHandler((ReferrerClient) apiConfig.referrerClient.getValue());
                String serverUrl = buildConfig.serverUrl;
                b0_2 httpClient = apiConfig.okhttpClient;
                ComponentBridge bridge = new ComponentBridge(serverUrl, callbackFactory, httpClient);
                EventOptionFactory optionFactory = new EventOptionFactory(20, false);
                return new RealtimeEventService(userId, providerFactory, clientInfo, resumeHandler, bridge, optionFactory, callbackFactory);
            default:
                // getExternalFilesDir can return null when shared storage is unavailable; File
                // with a null parent then gives the relative path realtime_event_cache.
                File externalFilesDir = this.owner.context.getExternalFilesDir(null);
                return new File(externalFilesDir, "realtime_event_cache");
        }
    }
}
