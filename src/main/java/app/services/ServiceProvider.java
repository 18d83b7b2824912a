package app.services;

import ads.info.AdInfo;

/**
 * Implementations return the AdInfo service.
 */
public interface ServiceProvider {
    AdInfo getService();
}
