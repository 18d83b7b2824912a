/*
 * Lazy factory for UidManager's helpers: index 0 yields a ConfigReader over the owner's context,
 * and every other index yields a LoginRequester built from the owner's HTTP client, device info,
 * config, logger, save-config URL and auth session.
 */
package app.config;

import android.content.Context;

import auth.AuthSession;

import device.DeviceInfoSource;

import functions.Function0;

import app.util3.TaggedLogger;

import net.NetClient;

public final class ServiceFactory implements Function0 {
    public final int index;
    public final UidManager owner;
    public ServiceFactory(UidManager owner,int value) {
        this.index =value;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(this.index){
            case 0:
                // Owner fields are read at invoke time, so the helper gets whatever values the
                // owner holds then; each call returns a new object.
                Context context = this.owner.context;
                return new ConfigReader(context);
            default:
                NetClient fvError = this.owner.httpClient;

                final Config initTime = this.owner.config;

                final TaggedLogger mutex = this.owner.logger;

                final DeviceInfoSource versionError = this.owner.deviceInfo;

                String saveConfigUrl = this.owner.saveConfigUrl;
                AuthSession authSession = this.owner.authSession;

                return new LoginRequester(fvError, versionError, initTime, mutex, saveConfigUrl, authSession);
        }
    }
}
