/*
 * Recomposition callback that calls PostItem again with the arguments it captured. The Composer
 * comes from the first argument; the Integer second argument is unboxed and ignored. Both id
 * branches make the same call, so the id does not change the result.
 */
package app.player;

import entity.PostResource;

import functions.Function0;
import functions.Function2;

import items.PostItemKt;

import lang.Unit;

import modifier.ItemModifier;

import runtime.ChangedFlags;
import runtime.Composer;

public final class ContentUpdateWrapper implements Function2 {

    public final ItemModifier $modifier;
    public final int $changed;
    public final PostResource $resource;
    public final PostListViewModel $viewModel;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final Function0 $onLongClick;
    public final int $resId;
    public final int id;

    /**
     * The order of parameters differs from the order of fields. The three Function0 arguments
     * become onClick, onLongClick and onDismiss in that order, i2 is the changed flags and i3 is
     * the id.
     */
    public ContentUpdateWrapper(ItemModifier modifier, PostListViewModel postListViewModel, int i, PostResource postResource, Function0 function0, Function0 function02, Function0 function03, int i2, int i3) {
        this.id = i3;
        this.$modifier = modifier;
        this.$viewModel = postListViewModel;
        this.$resId = i;
        this.$resource = postResource;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onDismiss = function03;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.id) {
            case 0:
                Composer p02 = (Composer) p0;
                ((Integer) p1).intValue();
                // $changed has its lowest bit set before it goes through updateChangedFlags; for
                // example 4 becomes 5, and 5 stays 5.
                PostItemKt.PostItem(this.$modifier, this.$viewModel, this.$resId, this.$resource, this.$onClick, this.$onLongClick, this.$onDismiss, p02, ChangedFlags.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            // Any id other than 0 lands here and runs the same PostItem call as case 0.
            default:
                Composer p03 = (Composer) p0;
                ((Integer) p1).intValue();
                PostItemKt.PostItem(this.$modifier, this.$viewModel, this.$resId, this.$resource, this.$onClick, this.$onLongClick, this.$onDismiss, p03, ChangedFlags.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
