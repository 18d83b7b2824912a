/*
 * A Compose content function that, when run with a composer and an integer, shows an action sheet
 * by calling ResultKt.showActionSheet with the stored view model, sheet state and action callback.
 * The two switch branches make the same call, so the value of kind has no effect on the result.
 */
package app.download.ui2;

import app.ads.Modifier3;
import app.ui.common.ResultKt;
import composeruntime.Composer;
import composeruntime.ComposerKt;
import functions.Function0;
import functions.Function2;
import lang.Unit;

public final class ActionLambda implements Function2 {
    /**
     * Selects a branch in invoke. Case 0 and every other value run the same code, so any int is
     * accepted.
     */
    public final int kind;
    public final HistoryViewModel viewModel;
    public final Modifier3 sheetState;
    public final Function0 onAction;

    public ActionLambda(
            HistoryViewModel viewModel, Modifier3 sheetState,
            Function0 onAction, int changed, int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override public final Object invoke(Object oj, Object pm) {
        int $i = kind;
        switch ($i) {
            case 0:
                Composer x = (Composer) oj;
                ((Integer) pm).intValue();
                // The incoming integer is only unboxed. The key computed from the constant 393 is
                // what showActionSheet receives as its last argument.
                int x_x = ComposerKt.compositeKey(393);

                HistoryViewModel v = viewModel;
                Modifier3 sheet = sheetState;

                Function0 run_see = onAction;
                ResultKt.showActionSheet(v, sheet, run_see, (Composer) x, x_x);

                Unit imberiman = Unit.INSTANCE;
                // Unit is returned in every case, because the function's type expects an object
                // result.
                return imberiman;
            default:
                Composer xx = (Composer) oj;
                ((Integer) pm).intValue();
                int xx_x = ComposerKt.compositeKey(393);

                HistoryViewModel vv = viewModel;
                Modifier3 sheet_ = sheetState;

                Function0 runn_see = onAction;
                ResultKt.showActionSheet(vv, sheet_, runn_see, (Composer) xx, xx_x);

                Unit _bulbasaur = Unit.INSTANCE;
                return _bulbasaur;
        }
    }
}
