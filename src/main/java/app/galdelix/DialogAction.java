/*
 * Composable restart callback shared by five dialog and prompt views. Each constructor fixes index
 * and stores its arguments in the generic data, text and callback slots; invoke casts the slots
 * back and redraws the matching composable. Constructor 0 draws AppUtils-free
 * AppHelpers.showOptionText, 1 AppUtils.ConfirmDialog, 2 DialogHost.show, 3 PromptButton.show and
 * 4 ComposeUiHelpers.showVipSplash. The slot types depend on the constructor, so the casts in
 * invoke succeed only because index is final and set solely by the constructor that filled the
 * slots.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.actions.VipViewModel2;
import app.batch3.AppHelpers;
import app.dialog.DialogHost;
import app.prompt.PromptButton;
import app.purchase.vip.AppUtils;
import app.ui3.CommonDialogInfo;
import app.ui4.ComposeUiHelpers;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.painter.Painter;

public final class DialogAction implements Function2 {
    /**
     * Holds a Modifier, CommonDialogInfo, Function0 or Painter, depending on the constructor.
     */
    public final Object data;
    /**
     * Holds a String, Function0, Painter or VipViewModel2 depending on the constructor, so it is
     * not always text.
     */
    public final Object text;
    /**
     * Holds a Function0, except for index 4 where it holds the item List.
     */
    public final Object callback;
    public final boolean flag;
    public final int index;

    public DialogAction(Modifier modifier, String text, boolean flag, Function0 callback, int changed) {
        this.index = 0;
        this.data = modifier;
        this.text = text;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * onSuccess goes into callback and onFail into text; invoke case 1 reads them back from those
     * slots.
     */
    public DialogAction(boolean flag, CommonDialogInfo dialog, Function0 onSuccess, Function0 onFail, int changed) {
        this.index = 1;
        this.flag = flag;
        this.data = dialog;
        this.callback = onSuccess;
        this.text = onFail;
    }

    /**
     * The second callback is kept in data and the painter in text, crossing the slot names.
     */
    public DialogAction(boolean flag, Function0 callback, Function0 secondCallback, Painter painter, int changed) {
        this.index = 2;
        this.flag = flag;
        this.callback = callback;
        this.data = secondCallback;
        this.text = painter;
    }

    public DialogAction(String text, Painter painter, boolean flag, Function0 callback, int changed) {
        this.index = 3;
        this.text = text;
        this.data = painter;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * The list is kept in callback; the default branch of invoke casts it back to List.
     */
    public DialogAction(Modifier modifier, VipViewModel2 viewModel, List items, boolean flag, int changed) {
        this.index = 4;
        this.data = modifier;
        this.text = viewModel;
        this.callback = items;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changedFlags;
        String text;
        boolean flag;
        Object callback;

        switch (index) {
            case 0: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Each branch passes its own constant (49, 65 or 1) through updateChangedFlags,
                // and the result becomes the composable's changed mask.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);

                text = (String) this.text;
                flag = this.flag;
                callback = this.callback;

                Function0 callback0 = (Function0) callback;

                AppHelpers.showOptionText((Modifier) data, text, flag, callback0, composer, changedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                CommonDialogInfo dialog = (CommonDialogInfo) data;

                Function0 onSuccess = (Function0) this.callback;
                Function0 onFail = (Function0) this.text;

                // ConfirmDialog takes the mask first and the flag last, unlike the other calls in
                // this class.
                AppUtils.ConfirmDialog(changedFlags, dialog, composer, onSuccess, onFail, this.flag);
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 callback0 = (Function0) data;
                Painter text0 = (Painter) this.text;

                DialogHost.show(this.flag, (Function0) this.callback, callback0, text0, composer, changedFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                flag = this.flag;

                Function0 callback0 = (Function0) this.callback;
                text = (String) this.text;
                Painter painter = (Painter) data;

                PromptButton.show(text, painter, flag, callback0, composer, changedFlags);
                return Unit.INSTANCE;
            }

            // Reached only with index 4, since no constructor sets any other value.
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                Modifier modifier = (Modifier) data;

                VipViewModel2 viewModel = (VipViewModel2) this.text;
                List items = (List) this.callback;
                flag = this.flag;

                ComposeUiHelpers.showVipSplash(modifier, viewModel, items, flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
