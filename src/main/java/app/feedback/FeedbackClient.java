/*
 * Static holder for a lazily built value that the form submitter casts to HttpProbe to send
 * requests.
 */
package app.feedback;

import app.support2.AppHelpersKt;
import app.advalue.LazyValueFactory;

import kotlin.Lazy;

public abstract class FeedbackClient {

    public static okhttp3.OkHttpClient scope;

    public static final Lazy httpClient = AppHelpersKt.unsafeLazy(new LazyValueFactory(29));
    
}
