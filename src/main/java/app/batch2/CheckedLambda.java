/*
 * Bundles nine zero-argument lambdas into one Function0 and picks one by the type code fixed at
 * construction. invoke switches on that code and casts target to the class the chosen case
 * expects, so the code and the target's class must agree or a ClassCastException follows. Most
 * cases return a log-style string built from target and flag. Cases 1, 7 and 8 instead run a side
 * effect only when flag is true and always return Unit.
 */
package app.batch2;

import android.database.SQLException;

import app.main.MainViewModel;

import app.purchase.vip.PurchaseLog;

import app.show.ShowTarget;

import app.ui.callbacks.EventSource;

import app.util.StringHelper;

import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus;
import com.inmobi.media.Gh;

import ct.Unit;

import java.util.ArrayList;

import pw.a1_2;
import pw.u0_2;

import st.Function0;

public final class CheckedLambda implements Function0 {
    public final Object target;
    public final boolean flag;
    public final int type;

    /**
     * Both constructors fill the same three fields and differ only in argument order.
     */
    public CheckedLambda(Object target, boolean flag2, int i) {
        this.type = i;
        this.target = target;
        this.flag = flag2;
    }

    public CheckedLambda(boolean flag2, Object target, int i) {
        this.type = i;
        this.flag = flag2;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Reads the selection StateFlow at invoke time, so the text shows the selection
                // when the lambda runs, not when it was built.
                Object value = ((PhotoSyncManager) this.target).selectedItems.getValue();
                return " all selected: " + this.flag + " \n current selected list: " + value;
            case 1:
                // With flag false the wrapped function is never called, but Unit is still
                // returned.
                if (this.flag) {
                    ((st.Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
            case 2:
                return "currentIsNotVip: " + ((MainViewModel) this.target).festivalConfigMissing + " vip: " + this.flag;
            case 3:
                // The message starts with PurchaseLog.TAG, followed by flag as hasEntitlement and
                // the target list as validEntitlements.
                return StringHelper.builder(PurchaseLog.TAG, ":: onEntitlementChanged: hasEntitlement=").append(this.flag).append(", validEntitlements=").append((ArrayList) this.target).toString();
            case 4:
                r6.g_2 pool = (r6.g_2) this.target;
                pool.getClass();
                // A true flag names a reader connection in the timeout message and a false flag a
                // writer connection.
                String connectionType = this.flag ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + connectionType + " connection.");
                builder.append("\n\nWriter pool:\n");
                pool.b.d(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                pool.a.d(builder);
                String message = builder.toString();
                try {
                    im.n_2.g0(5, message);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                }
            case 5:
                // The ShowTarget's key goes first, then whether it can show, taken from flag.
                return ((ShowTarget) this.target).getKey() + " can show:" + this.flag;
            case 6:
                return ((WindowShowStatus) this.target).getWindowType() + " checkEnable:" + this.flag;
            case 7:
                Unit unit = Unit.INSTANCE;
                // Forwards Unit to the target only when flag is set.
                if (this.flag) {
                    ((u0_2) this.target).a(unit);
                }
                return unit;
            case 8:
                Unit unit2 = Unit.INSTANCE;
                if (this.flag) {
                    // The listener is fetched from the EventSource on every call. When it is null
                    // nothing is notified, but Unit is still returned.
                    u0_2 listener = ((EventSource) this.target).events();
                    if (listener != null) {
                        ((a1_2) listener).a(unit2);
                    }
                }
                return unit2;
            default:
                // Any type code outside 0–8 lands here.
                return Gh.a((Gh) this.target, this.flag);
        }
    }
}
