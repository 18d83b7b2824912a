/*
 * Holds the suspended state of MediaParser.dispatchParse. On resume it stores the incoming value
 * in result, sets the sign bit of state with Integer.MIN_VALUE, and calls dispatchParse again with
 * itself. That call can then tell a resumption from a fresh start, with text carried across the
 * suspension.
 */
package parsing;

import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException;

import continuations.Continuation2;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import app.parser2.MediaParser;

public final class ParseContinuation extends Continuation2 {
    public final MediaParser parser;
    public int state;
    public String text;
    public Object result;

    public ParseContinuation(MediaParser mediaParser, Continuation2 continuation) {
        super(continuation);
        this.parser = mediaParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ParseFailedException, IOException, NoSuchAlgorithmException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.parser.dispatchParse(null, this);
    }
}
