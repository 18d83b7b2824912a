/*
 * Routes a two-argument call to one of seven renderers by kind, passing only the stored callback.
 * The first argument is cast to o1.n_2 before the switch, and the second is ignored. The changed
 * constructor argument is not stored, so each branch supplies its own constant to o1.b_2.A.
 */
package app.ui2;

import app.http.AnalyticsReporter;
import database.DatabaseProvider;
import app.download.ui4.DownloadUiKt;
import painter.PainterResources;
import session.SessionStore;
import share.ShareHelper;

public final class ModifierDispatcher implements st.n_2 {
    public final int kind;
    public final st.a_2 callback;

    public ModifierDispatcher(int changed, int kind, st.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        o1.n_2 composer = (o1.n_2) obj;
        switch (kind) {
            // Kinds 0 to 5 each map to one renderer; any kind outside that range falls to
            // PainterResources.load.
            case 0: {
                int changed = o1.b_2.A(1);
                DatabaseProvider.showActionWithCallback(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 1: {
                int changed = o1.b_2.A(1);
                com.bumptech.glide.d_2.k(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 2: {
                // Kind 2 alone passes 7 to o1.b_2.A; every other branch passes 1.
                int changed = o1.b_2.A(7);
                SessionStore.restore(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 3: {
                int changed = o1.b_2.A(1);
                DownloadUiKt.renderHowToDownloadTips(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 4: {
                int changed = o1.b_2.A(1);
                AnalyticsReporter.report(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            case 5: {
                int changed = o1.b_2.A(1);
                ShareHelper.shareContent(this.callback, composer, changed);
                return ct.c0_2.a;
            }
            default: {
                int changed = o1.b_2.A(1);
                // Also reached for a negative kind or any kind above 5.
                PainterResources.load(this.callback, composer, changed);
                return ct.c0_2.a;
            }
        }
    }
}
