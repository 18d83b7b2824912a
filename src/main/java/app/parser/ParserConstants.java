/*
 * Holds parserLazy, which LazyValueFactory(15) builds once, on first use.
 */
package app.parser;

import app.advalue.LazyValueFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ParserConstants {
    public static final Lazy parserLazy = LazyKt.lazy(new LazyValueFactory(15));
}
