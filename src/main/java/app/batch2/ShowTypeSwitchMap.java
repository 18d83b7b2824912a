/*
 * Holds the ordinal-to-case table that a switch over SelectionState uses. The table is built once,
 * when this class is first initialized.
 */
package app.batch2;

import app.selection.SelectionState;

public abstract class ShowTypeSwitchMap {
    public static final int[] $SwitchMap$app$selection$SelectionState;

    // maps each constant's ordinal to its switch case label
    static {
        // The array is sized from values(), so every ordinal has a slot. A slot left at 0 sends
        // that constant to the switch's default branch.
        int[] ordinals = new int[SelectionState.values().length];
        // Each entry has its own guard, so a constant missing at run time (NoSuchFieldError) loses
        // only its own entry and does not stop class initialization.
        try {
            ordinals[SelectionState.SelectedBelow9.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SelectionState.SelectedMore9.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SelectionState.SelectAll.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$selection$SelectionState = ordinals;
    }
}
