/*
 * Captures the arguments of one of four composable calls and replays them when invoke runs with a
 * Composer. Each constructor fixes kind and stores its arguments in the shared Object fields.
 * invoke switches on kind and casts each field back to the type that constructor stored. Kind 0
 * reaches PlaceholderInputField, 1 reaches dispatchTask, 2 reaches runDispatch, and 3, through the
 * default branch, reaches reportAction.
 */
package app.ui3;

import app.ads.Modifier3;
import app.dispatch.DispatchOptions;
import app.dispatch.DispatchRequest;
import app.dispatch.DispatchRunner;
import app.dispatch.DispatchState;
import app.dispatch.DispatchUtils;
import app.http.AnalyticsReporter;
import app.support2.AppHelpersKt;
import composables.ComposableWrapper;
import core.Unit;
import data.DataSource;
import functions.ContentCallback;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lists.ListState;
import painting.Painter;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import slots.ContentSlot;
import values.ValueHolder;

public final class DispatchLambda implements Function2 {
    /**
     * Set only by the constructors, so it always matches the types held in the Object fields; kind
     * 3 takes the default branch of invoke.
     */
    public final int kind;
    /**
     * Holds a Modifier3 for kinds 0 to 2 and a Painter for kind 3.
     */
    public final Object owner;
    public final boolean enabled;
    public final int flags;
    /**
     * Holds a String for kinds 0 and 3, a DataSource for kind 1 and a DispatchRequest for kind 2.
     */
    public final Object label;
    /**
     * Holds a String for kind 0, a Function0 for kinds 1 and 3, and DispatchOptions for kind 2.
     */
    public final Object text;
    /**
     * Holds a Function1 for kinds 0 and 3, a ValueHolder for kind 1 and a ListState for kind 2.
     */
    public final Object shape;
    /**
     * Holds a ContentSlot for kind 0, a ValueHolder for kind 1, a ContentCallback for kind 2 and a
     * Function0 for kind 3.
     */
    public final Object start;
    /**
     * Holds a ContentSlot for kind 0, a DispatchState for kind 1, a ComposableWrapper for kind 2
     * and a Function0 for kind 3.
     */
    public final Object end;

    public DispatchLambda(Modifier3 modifier, String label, Function1 shape, boolean enabled, String text, ContentSlot start, ContentSlot end, int flags) {
        this.kind = 0;
        this.owner = modifier;
        this.label = label;
        this.shape = shape;
        this.enabled = enabled;
        this.text = text;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    /**
     * The painter goes into owner, which kinds 0 to 2 use for a modifier; the default branch of
     * invoke reads it back as a Painter.
     */
    public DispatchLambda(boolean enabled, String label, Painter painter, Function1 shape, Function0 text, Function0 start, Function0 end, int flags) {
        this.kind = 3;
        this.enabled = enabled;
        this.label = label;
        this.owner = painter;
        this.shape = shape;
        this.text = text;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    public DispatchLambda(DataSource dataSource, Function0 text, ValueHolder shape, ValueHolder start, Modifier3 modifier, boolean enabled, DispatchState state, int flags) {
        this.kind = 1;
        this.label = dataSource;
        this.text = text;
        this.shape = shape;
        this.start = start;
        this.owner = modifier;
        this.enabled = enabled;
        this.end = state;
        this.flags = flags;
    }

    /**
     * Stores the options, list state, callback and content in text, shape, start and end, which
     * the kind 2 branch of invoke casts back in that order.
     */
    public DispatchLambda(DispatchRequest request, Modifier3 modifier, boolean enabled, DispatchOptions options, ListState listState, ContentCallback callback, ComposableWrapper content, int flags) {
        this.kind = 2;
        this.label = request;
        this.owner = modifier;
        this.enabled = enabled;
        this.text = options;
        this.shape = listState;
        this.start = callback;
        this.end = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        int changed;
        switch (kind) {
            default: {
                boolean enabled = this.enabled;
                String label = (String)this.label;
                Painter painter = (Painter)this.owner;
                Function1 shape = (Function1)this.shape;
                Function0 text = (Function0)this.text;
                Function0 start = (Function0)this.start;
                Function0 end = (Function0)this.end;
                // Bit 0 is set on the stored flags before normalizing; every branch does the same
                // with the same field.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnalyticsReporter.reportAction(enabled, label, painter, shape, text, start, end, composer, changed);
                break;
            }
            case 2: {
                DispatchRequest request = (DispatchRequest)this.label;
                Modifier3 modifier = (Modifier3)this.owner;
                boolean enabled = this.enabled;
                DispatchOptions options = (DispatchOptions)this.text;
                ListState listState = (ListState)this.shape;
                ContentCallback callback = (ContentCallback)this.start;
                ComposableWrapper content = (ComposableWrapper)this.end;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DispatchRunner.runDispatch(request, modifier, enabled, options, listState, callback, content, composer, changed);
                break;
            }
            case 1: {
                DataSource dataSource = (DataSource)this.label;
                Function0 text = (Function0)this.text;
                ValueHolder shape = (ValueHolder)this.shape;
                ValueHolder start = (ValueHolder)this.start;
                Modifier3 modifier = (Modifier3)this.owner;
                boolean enabled = this.enabled;
                DispatchState state = (DispatchState)this.end;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DispatchUtils.dispatchTask(dataSource, text, shape, start, modifier, enabled, state, composer, changed);
                break;
            }
            case 0: {
                ContentSlot start = (ContentSlot)this.start;
                ContentSlot end = (ContentSlot)this.end;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppHelpersKt.PlaceholderInputField((Modifier3)this.owner, (String)this.label, (Function1)this.shape, this.enabled, (String)this.text, start, end, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
