/*
 * Marks download observers as extractors, adding no members of its own.
 */
package app.download;

import extractor.api.Extractor;

public interface DownloadObserver extends Extractor {}
