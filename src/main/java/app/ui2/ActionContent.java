/*
 * Recomposes one of six dialog or panel composables from captured arguments when Compose calls
 * invoke with a composer and a changed value. The int kind picks the composable, and target,
 * second, third and flag fill its parameters, whose meaning changes with the kind. Every branch
 * adds the low bit to the stored changed mask before passing it on. The objects must have the
 * types the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.ui2;

import app.config4.AppConfig;
import app.darktheme.DarkThemeType;
import app.darktheme.DownloaderColorScheme;
import app.history.HistoryRenderer;
import app.main.MainViewModel;
import app.render.RenderKt;
import app.sort.SortDialogs;
import app.sort.option.SortKey;
import app.analytics3.ThemeStyle;
import app.support2.AppHelpersKt;
import app.ui3.CommonDialogInfo;
import app.ui3.EnergeticInfo;
import app.ui.common.UiUtils;
import app.widgets.PainterResources;
import o1.Composer;
import st.Function0;
import st.Function1;
import st.Function2;
import ct.Unit;

/**
 * Restart lambda for several dialog and panel composables; {@code kind} selects which one is recomposed.
 */
public final class ActionContent implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean flag;
    public final Object target;
    public final Object second;
    public final Object third;

    /**
     * The caller supplies the kind here; the other two constructors fix kinds 3 and 5.
     */
    public ActionContent(Object target, boolean z10, Object obj, Object obj2, int i2, int i10) {
        this.kind = i10;
        this.target = target;
        this.flag = z10;
        this.second = obj;
        this.third = obj2;
        this.changed = i2;
    }

    /**
     * Fixes kind 3: energeticInfo becomes the target, and the two callbacks are stored in the
     * order the dialog takes them.
     */
    public ActionContent(boolean z10, EnergeticInfo energeticInfo, Function0 function0, Function1 function1, int i2) {
        this.kind = 3;
        this.flag = z10;
        this.target = energeticInfo;
        this.second = function0;
        this.third = function1;
        this.changed = i2;
    }

    /**
     * Fixes kind 5: the view model is the target, the theme style goes in second and the Function2
     * goes in third.
     */
    public ActionContent(MainViewModel mainViewModel, ThemeStyle themeStyle, boolean z10, Function2 function2, int i2) {
        this.kind = 5;
        this.target = mainViewModel;
        this.second = themeStyle;
        this.flag = z10;
        this.third = function2;
        this.changed = i2;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The low bit is set on the saved mask before Compose adjusts it for the restart.
                int changedFlags = o1.b_2.updateChangedFlags(this.changed | 1);
                PainterResources.render((a2.r_2) this.target, this.flag, (AppConfig) this.second, (DownloaderColorScheme) this.third, composer, changedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = o1.b_2.updateChangedFlags(this.changed | 1);
                AppHelpersKt.ThemeSelectionDialog((DarkThemeType) this.target, this.flag, (Function1) this.second, (Function0) this.third, composer2, changedFlags2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = o1.b_2.updateChangedFlags(this.changed | 1);
                SortDialogs.SortDialog((SortKey) this.target, this.flag, (Function1) this.second, (Function0) this.third, composer3, changedFlags3);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags4 = o1.b_2.updateChangedFlags(this.changed | 1);
                RenderKt.EnergeticDialog(this.flag, (EnergeticInfo) this.target, (Function0) this.second, (Function1) this.third, composer4, changedFlags4);
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags5 = o1.b_2.updateChangedFlags(this.changed | 1);
                // ConfirmDialog takes its arguments in a different order: the mask first, then the
                // target, the composer and both callbacks, with flag last.
                UiUtils.ConfirmDialog(changedFlags5, (CommonDialogInfo) this.target, composer5, (Function0) this.second, (Function0) this.third, this.flag);
                break;
            // Any kind other than 0 to 4 renders the main history panel, so kind 5 and any larger
            // value land here.
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags6 = o1.b_2.updateChangedFlags(this.changed | 1);
                HistoryRenderer.renderMain((MainViewModel) this.target, (ThemeStyle) this.second, this.flag, (Function2) this.third, composer6, changedFlags6);
                break;
        }
        return Unit.INSTANCE;
    }
}
