/*
 * Small action bound to a MainActivity. Its action code picks what invoke does: go home, build a
 * holder or a permission helper, return the activity itself, or refresh. Codes 2, 3 and 4 return
 * objects, while 0 and every other code return Unit, so a caller has to know which code it built
 * before it uses the result. Code 3 creates a code-4 action that supplies the activity to
 * PermissionHelper.
 */
package app.main;

import android.os.Build;

import app.permission.NoOpPermissionHelper;
import app.permission.PermissionHelper;
import app.promo.banner.UiActionFunction;
import app.services2.ServiceLocator;
import app.util2.HomeNavigator;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0<Object> {
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0: {
                boolean running = MainActivity.isRunning;
                Object result;
                // Any Throwable from HomeNavigator.goToHome is caught and wrapped as a Result
                // failure instead of escaping invoke.
                try {
                    HomeNavigator.goToHome();
                    result = unit;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // Only a failed navigation finishes the activity; a successful one leaves it open.
                if (result instanceof Result.Failure) {
                    mainActivity.finish();
                }
                break;
            }
            case 2: {
                boolean running = MainActivity.isRunning;
                return new MainActivityHolder(mainActivity);
            }
            case 3: {
                boolean running = MainActivity.isRunning;
                // From API level 30 on, no PermissionHelper is built and a no-op helper is
                // returned instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    return new NoOpPermissionHelper();
                }
                MainActivityAction mainActivityAction = new MainActivityAction(mainActivity, 4);
                // Bound references to the activity's onPermissionSuccess and finish methods are
                // handed to PermissionHelper together with the code-4 supplier.
                UiActionFunction uiActionFunction = new UiActionFunction(0, mainActivity, MainActivity.class, "onPermissionSuccess", "onPermissionSuccess()V", 0, 28);
                UiActionFunction uiActionFunction2 = new UiActionFunction(0, mainActivity, MainActivity.class, "finish", "finish()V", 0, 29);
                // The message and title are read from the app resources' permission config through
                // ServiceLocator on each call.
                return new PermissionHelper(mainActivityAction, uiActionFunction, uiActionFunction2, ServiceLocator.getAppRes().permissionConfig.message, ServiceLocator.getAppRes().permissionConfig.title);
            }
            case 4: {
                boolean running = MainActivity.isRunning;
                return mainActivity;
            }
            // Code 1 and every unlisted code land here and refresh the activity.
            default: {
                boolean running = MainActivity.isRunning;
                mainActivity.refresh();
                break;
            }
        }
        return unit;
    }
}
