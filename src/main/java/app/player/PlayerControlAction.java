/*
 * Player control callback bound to a PostListViewModel. Id 0 toggles the play state through
 * playStateSource, and any other id calls playIfNot. Both return Unit.
 */
package app.player;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PlayerControlAction implements Function0 {
    public final PostListViewModel $tmp0;
    public final int id;

    public PlayerControlAction(PostListViewModel postListViewModel, int i) {
        this.id = i;
        this.$tmp0 = postListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.$tmp0.playStateSource.togglePlayState();
                return Unit.INSTANCE;
            default:
                this.$tmp0.playStateSource.playIfNot();
                return Unit.INSTANCE;
        }
    }
}
