package extractor.api;

import com.synerix.android.downloader.scaffold.common.exception.DetectFailException;
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException;

import extractor.input.ExtractorInput;
import extractor.session.ExtractorSession;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * One extraction strategy. parse can fail with detection, parsing, I/O or missing digest
 * algorithm errors.
 */
public interface Extractor {
    Object parse(ExtractorInput input, ExtractorSession session) throws DetectFailException, ParseFailedException, IOException, NoSuchAlgorithmException;

    boolean accepts(ExtractorInput input);

    String getName();

    default void setSource(String str) {}
}
