/*
 * Recomposition callback for one of two composables, chosen by id. Ids 0 and 1 call
 * BillingClientManager.HistoryItemContent again, and any other id calls SliderKt.Slider. Each
 * branch passes the Composer from the first argument and $changed with its low bit set through
 * updateChangedFlags. The fields are shared by both call shapes and typed loosely, so the real
 * type of each one depends on the constructor that built the object, and each branch casts the
 * fields back to that type.
 */
package app.player;

import app.ads.Modifier3;

import app.dispatch.ItemsState;
import app.dispatch.SliderKt;

import billing.BillingClientManager;

import entity.HistoryItem;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import interaction.TextLabel;

import java.util.List;

import lambdas.ComposableLambda;

import lang.Function;
import lang.Unit;

import ranges.ValueRange;

import runtime.ChangedFlags;
import runtime.Composer;

public final class PlayerSurfaceContent implements Function2 {

    /**
     * Holds a HistoryItem when built by the first constructor and a Modifier3 when built by the
     * second.
     */
    public final Object $item;

    public final Object $items;
    public final int $changed;
    public final Function $enabled;
    public final Object $label;
    public final Function0 $onClick;
    public final Function1 $onValueChange;
    public final Object $state;
    public final boolean $steps;
    public final float $threshold;
    public final Function2 $value;

    public final int id;

    /**
     * Parameters map to fields whose names differ: maxValueExclusive goes to $threshold,
     * percentage to $steps, coilContext to $items, steps to $label, onValueChangeFinished to
     * $onClick and threshold to $state. i is the changed flags and i2 the id, which should be 0 or
     * 1 to reach the HistoryItemContent branch.
     */
    public PlayerSurfaceContent(HistoryItem listState, float maxValueExclusive, Function1 onValueChange, boolean percentage, List coilContext, String steps, Function0 onValueChangeFinished, Function2 enabled, Function2 value, Function2 threshold, int i, int i2) {
        this.id = i2;
        this.$item = listState;
        this.$threshold = maxValueExclusive;
        this.$onValueChange = onValueChange;
        this.$steps = percentage;
        this.$items = coilContext;
        this.$label = steps;
        this.$onClick = onValueChangeFinished;
        this.$enabled = enabled;
        this.$value = value;
        this.$state = threshold;
        this.$changed = i;
    }

    /**
     * The id is always 2, so invoke takes the Slider branch, whose casts match the types this
     * constructor stores.
     */
    public PlayerSurfaceContent(float f, Function1 function1, Modifier3 modifier3, boolean z, Function0 function0, ItemsState itemsState, TextLabel textLabel, Function3 function3, ComposableLambda composableLambda, ValueRange valueRange, int i) {
        this.id = 2;
        this.$threshold = f;
        this.$onValueChange = function1;
        this.$item = modifier3;
        this.$steps = z;
        this.$onClick = function0;
        this.$items = itemsState;
        this.$label = textLabel;
        this.$enabled = function3;
        this.$value = composableLambda;
        this.$state = valueRange;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.id) {
            case 0:
                Composer p02 = (Composer) p0;
                ((Integer) p1).intValue();
                // These casts match the first constructor's types. An object built by the second
                // constructor with id 0 could not reach this branch, because that constructor
                // fixes the id at 2.
                BillingClientManager.HistoryItemContent((HistoryItem) this.$item, this.$threshold, this.$onValueChange, this.$steps, (List) this.$items, (String) this.$label, this.$onClick, (Function2) this.$enabled, this.$value, (Function2) this.$state, p02, ChangedFlags.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer p03 = (Composer) p0;
                ((Integer) p1).intValue();
                // Same call as case 0.
                BillingClientManager.HistoryItemContent((HistoryItem) this.$item, this.$threshold, this.$onValueChange, this.$steps, (List) this.$items, (String) this.$label, this.$onClick, (Function2) this.$enabled, this.$value, (Function2) this.$state, p03, ChangedFlags.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer p04 = (Composer) p0;
                ((Integer) p1).getClass();
                // For example, a stored $changed of 6 becomes 7 before updateChangedFlags.
                int i = ChangedFlags.updateChangedFlags(this.$changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.$value;
                ValueRange valueRange = (ValueRange) this.$state;
                // Fields are passed in the order Slider expects: value, change callback, modifier,
                // flag, finish callback, state, label, thumb function, track lambda and range.
                SliderKt.Slider(this.$threshold, this.$onValueChange, (Modifier3) this.$item, this.$steps, this.$onClick, (ItemsState) this.$items, (TextLabel) this.$label, (Function3) this.$enabled, composableLambda, valueRange, p04, i);
                return Unit.INSTANCE;
        }
    }
}
