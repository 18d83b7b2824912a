/*
 * Value type for ad state with three shared instances for 0 to 2; toString maps 0 to Disabled, 1
 * to Idle and any other number to Loading.
 */
package ads.model;

public final class AdState extends AdStateBase {
    public final int state;
    public static final AdState Disabled = new AdState(0);
    public static final AdState Idle = new AdState(1);
    public static final AdState Loading = new AdState(2);

    public AdState(int i) {
        this.state = i;
    }

    @Override
    public final String toString() {
        int i = this.state;
        if (i != 0) {
            return i != 1 ? "AdState(Loading)" : "AdState(Idle)";
        }
        return "AdState(Disabled)";
    }
}
