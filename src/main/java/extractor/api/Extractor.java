package extractor.api;

import com.synerix.android.downloader.scaffold.common.exception.DetectFailException;
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException;

import app.fetch.FetchContext;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import request.ExtractRequest;

/**
 * One extraction strategy. extract can fail with detection, parsing, I/O or missing digest
 * algorithm errors.
 */
public interface Extractor {
    Object extract(ExtractRequest request, FetchContext context) throws DetectFailException, ParseFailedException, IOException, NoSuchAlgorithmException;

    boolean canHandle(ExtractRequest request);

    String getName();

    void setSource(String str);
}
