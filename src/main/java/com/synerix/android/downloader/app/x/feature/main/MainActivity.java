/*
 * Runs the main screen, wiring result launchers, a lazily created MainViewModel, an update checker
 * and a link listener into the app's link parsing. onCreate prepares the update checker and may
 * request the notification permission through PermissionGate. It also forwards shared text to
 * LinkParser, registers updateListener with the link event hub, starts the in-app updater and may
 * open PurchaseActivity; onDestroy removes the listener again. Content passes MainViewModel state
 * and cached action references to MainScreenUi.MainScreen. onKeyDown turns key code 4 into
 * starting the home screen instead of the default handling.
 */
package com.synerix.android.downloader.app.x.feature.main;

import U.P_2;
import U.j0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.a0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.X_2;

import base.BaseComposeActivity;

import com.synerix.android.downloader.app.x.feature.vip.PurchaseActivity;

import funcrefs.BinaryFunctionReference;

import g.h_2;

import inappupdate.InAppUpdateHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import linkevents.LinkEventHub;

import linkparser.LinkParser;

import mainscreen.DeleteResultCallback;
import mainscreen.MainActivityLambda;
import mainscreen.MainFunctionReference;
import mainscreen.MainLinkListener;
import mainscreen.MainScreenUi;
import mainscreen.MainStartBlock;
import mainscreen.MainViewModel;
import mainscreen.MainViewModelArgs;
import mainscreen.NotificationPermissionCallback;

import palette.AppColorScheme;

import prompts.PermissionGate;
import prompts.PermissionType;

import recompose.RecomposeLambda;

import refs.ActivityFunctionReference;

import updatecheck.UpdateChecker;

import yb.D_2;

public final class MainActivity extends BaseComposeActivity {
    public static final int $stable = 0;
    public boolean hasPendingAction;

    public final h_2 deleteResultLauncher;
    public final h_2 permissionLauncher;
    public final ViewModelLazy viewModel;

    public final Lazy lazyUpdateChecker;
    /**
     * The same instance is added to LinkParser's event hub in onCreate and removed in onDestroy,
     * so the removal matches the registration.
     */
    public final MainLinkListener updateListener;

    public MainActivity() {
        super();

        // Both launchers are obtained from t in the constructor, before any lifecycle callback
        // runs; permissionLauncher is the one onCreate later hands the notification permission
        // string to.
        this.deleteResultLauncher = (h_2) this.t(new a0_2(4), new DeleteResultCallback());

        this.permissionLauncher = (h_2) this.t(new a0_2(2), new NotificationPermissionCallback(this));

        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainViewModelArgs(this, 1), new MainViewModelArgs(this, 0), new MainViewModelArgs(this, 2));

        // Built on first use in onCreate, where prepare runs only if isReady reports false, and
        // reused by every onResume.
        this.lazyUpdateChecker = LazyKt.lazy(new MainActivityLambda(this, 2));

        this.updateListener = new MainLinkListener(this);
    }

    /**
     * VIP users return at once and never see the purchase screen. Otherwise PermissionGate decides
     * per permission type. When shouldShow is true, the type is marked shown and PurchaseActivity
     * opens. When it is false, the type is marked skipped, so each call records exactly one
     * outcome.
     */
    public final void showPurchaseIfAllowed(PermissionType permissionType) {
        if ((Boolean) this.getMainViewModel().purchaseViewModel.vipState.getValue()) {
            return;
        }
        if (PermissionGate.shouldShow(permissionType)) {
            PermissionGate.markShown(permissionType);
            this.startActivity(new Intent(this, PurchaseActivity.class));
            return;
        }
        PermissionGate.markSkipped(permissionType);
    }
    /**
     * Every call goes through the ViewModelLazy: the first creates the MainViewModel, later ones
     * return that same object.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!((UpdateChecker) this.lazyUpdateChecker.getValue()).isReady()) {
            ((UpdateChecker) this.lazyUpdateChecker.getValue()).prepare();
        }
        // Only on API 33 and up, and only when e9.b_2.F returns false for the notification
        // permission. Both results of u1.e_2.a then take the same path: PermissionGate either lets
        // the string through to permissionLauncher and marks it shown, or marks it skipped.
        if (Build.VERSION.SDK_INT >= 33 && !e9.b_2.F(this, "android.permission.POST_NOTIFICATIONS")) {
            boolean showRationale = u1.e_2.a(this, "android.permission.POST_NOTIFICATIONS");
            h_2 launcher = this.permissionLauncher;
            if (showRationale) {
                PermissionType permissionType = PermissionType.POST_NOTIFICATIONS;
                if (PermissionGate.shouldShow(permissionType)) {
                    PermissionGate.markShown(permissionType);
                    launcher.a("android.permission.POST_NOTIFICATIONS");
                } else {
                    PermissionGate.markSkipped(permissionType);
                }
            } else {
                PermissionType permissionType = PermissionType.POST_NOTIFICATIONS;
                if (PermissionGate.shouldShow(permissionType)) {
                    PermissionGate.markShown(permissionType);
                    launcher.a("android.permission.POST_NOTIFICATIONS");
                } else {
                    PermissionGate.markSkipped(permissionType);
                }
            }
        }
        // Text sent in with EXTRA_TEXT goes to LinkParser; onNewIntent repeats this with identical
        // arguments for intents that arrive later.
        Bundle extras = getIntent().getExtras();
        String string;
        if (extras != null && (string = extras.getString("android.intent.extra.TEXT")) != null) {
            LinkParser.getManager().detectLink(string, false, true, 600L);
        }
        // The returned value is discarded; the call only makes sure the MainViewModel exists
        // before the link hub is used.
        this.getMainViewModel();
        LinkEventHub eventHub = LinkParser.getManager().linkEvents;
        // getClass() throws NullPointerException when linkEvents is null, failing before the
        // listener list is touched.
        eventHub.getClass();
        MainLinkListener listener = this.updateListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArrayList arrayList = eventHub.listeners;
        // The contains check keeps at most one entry for this listener, so the single remove in
        // onDestroy leaves none behind.
        if (!arrayList.contains(listener)) {
            arrayList.add(listener);
        }
        ((InAppUpdateHelper) this.getMainViewModel().inAppUpdater.getValue()).start(new MainFunctionReference(0, this, MainActivity.class, "getValidUpdateLauncher", "getValidUpdateLauncher()Landroidx/activity/result/ActivityResultLauncher;", 0, 3));
        D_2.y(X_2.g(this), null, null, new MainStartBlock(this, null), 3);
        // Runs last, once the view model exists, since showPurchaseIfAllowed reads its VIP state.
        showPurchaseIfAllowed(PermissionType.SUBSCRIPTION_LAUNCH);
    }

    @Override
    public final void onDestroy() {
        this.getMainViewModel();
        LinkEventHub eventHub = LinkParser.getManager().linkEvents;
        eventHub.getClass();
        MainLinkListener listener = this.updateListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        // ArrayList.remove drops the first equal entry, which is enough because onCreate never
        // adds a duplicate.
        eventHub.listeners.remove(listener);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is consumed: a MAIN intent with the HOME category is started and true is
        // returned, so super.onKeyDown is reached only for other keys.
        if (i == 4) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(268435456);
            // Launch the home screen from the top live activity, or from the application context.
            K7.k lifecycle = K7.k.i;
            Context context;
            // When flag h of K7.k.i is set, the activity search is skipped and the context comes
            // straight from b_2.F.
            if (!lifecycle.h) {
                LinkedList activityList = lifecycle.b;
                boolean empty = activityList.isEmpty();
                context = null;
                List list;
                // A copy of the tracked list is iterated, so the loop below never walks the shared
                // list itself.
                if (!empty) {
                    list = new LinkedList<>(activityList);
                } else {
                    // With no tracked activities, the list is rebuilt by reflection from the
                    // object K7.k.c returns. Each value of its mActivities map is a record whose
                    // activity and paused fields are read.
                    LinkedList reflected = new LinkedList<>();
                    Activity activity = null;
                    reflect: {
                        try {
                            Object activityThread = K7.k.c();
                            if (activityThread == null) {
                                break reflect;
                            }
                            Field activitiesField = activityThread.getClass().getDeclaredField("mActivities");
                            activitiesField.setAccessible(true);
                            Object activities = activitiesField.get(activityThread);
                            if (!(activities instanceof Map)) {
                                break reflect;
                            }
                            Iterator iterator = ((Map) activities).values().iterator();
                            activity = null;
                            while (iterator.hasNext()) {
                                Object record = iterator.next();
                                Class recordClass = record.getClass();
                                Field activityField = recordClass.getDeclaredField("activity");
                                activityField.setAccessible(true);
                                Activity recordActivity = (Activity) activityField.get(record);
                                // The first unpaused record becomes activity, each other record is
                                // pushed to the front of reflected, and activity is put in front
                                // last. Example: records A paused, B running, C paused, D running
                                // give [B, D, C, A].
                                if (activity == null) {
                                    Field pausedField = recordClass.getDeclaredField("paused");
                                    pausedField.setAccessible(true);
                                    if (!pausedField.getBoolean(record)) {
                                        activity = recordActivity;
                                        continue;
                                    }
                                    reflected.addFirst(recordActivity);
                                    continue;
                                }
                                reflected.addFirst(recordActivity);
                            }
                        } catch (Exception e) {
                            // A reflection failure is logged here and ends the loop; activities
                            // already collected, and a running one already found, are still kept.
                            Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.getMessage());
                        }
                        if (activity != null) {
                            reflected.addFirst(activity);
                        }
                    }
                    // The reflected activities are stored in K7.k.i's own list, so a later call
                    // finds it non-empty and skips reflection.
                    activityList.addAll(reflected);
                    list = new LinkedList<>(activityList);
                }
                // The first entry that is non-null, not finishing and not destroyed is used; if
                // none qualifies, b_2.F supplies the context.
                for (Activity activity : (List<Activity>) list) {
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        context = activity;
                        break;
                    }
                }
                if (context == null) {
                    context = android.support.v4.media.session.b_2.F();
                }
            } else {
                context = android.support.v4.media.session.b_2.F();
            }
            // For a context that is not an Activity, 268435456 is OR-ed into the intent flags
            // again before starting.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        String string;
        if (extras != null && (string = extras.getString("android.intent.extra.TEXT")) != null) {
            LinkParser.getManager().detectLink(string, false, true, 600L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((UpdateChecker) this.lazyUpdateChecker.getValue()).onResume();
        // On API 30 and up detection runs on every resume; below that, only while e9.b_2.G returns
        // true for the two storage permission strings.
        if (Build.VERSION.SDK_INT >= 30 || e9.b_2.G(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            // Passes null text, with the two boolean flags the opposite of the shared-text calls.
            LinkParser.getManager().detectLink((String) null, true, false, 600L);
        }
    }

    /**
     * Each action handed to MainScreen is cached: composer.I supplies the stored object, and a new
     * reference is built and passed to c0 only when h reports true for its owner or the stored
     * object is U.k.a; otherwise the earlier reference is reused.
     */
    @Override
    public final void Content(g0.o_2 modifier, U.o_2 composer, int i) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        composer.U(655470567);
        int i2;
        // If i&6 is 0, f(modifier) adds 4 or 2; if i&48 is 0, h(this) adds 32 or 16. Example: i=0
        // with f and h both false gives dirty 18, and 18&19 is 18, so z decides; with f true dirty
        // is 20 and the screen is always built.
        if ((i & 6) == 0) {
            i2 = (composer.f(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        int dirty = (i & 48) == 0 ? i2 | (composer.h(this) ? 32 : 16) : i2;
        if ((dirty & 19) != 18 || !composer.z()) {
            MainViewModel state = this.getMainViewModel();
            composer.S(-959554267);
            boolean changed = composer.h(this);
            Object cached = composer.I();
            P_2 empty = U.k.a;
            if (changed || cached == empty) {
                cached = new ActivityFunctionReference(0, this, MainActivity.class, "openGuide", "openGuide()V", 0, 21);
                composer.c0(cached);
            }
            ob.i_2 guideRef = (ob.i_2) cached;
            composer.q(false);
            composer.S(-959552921);
            boolean changed2 = composer.h(this);
            Object cached2 = composer.I();
            if (changed2 || cached2 == empty) {
                cached2 = new ActivityFunctionReference(0, this, MainActivity.class, "openHistory", "openHistory()V", 0, 25);
                composer.c0(cached2);
            }
            ob.i_2 historyRef = (ob.i_2) cached2;
            composer.q(false);
            composer.S(-959551513);
            boolean changed3 = composer.h(this);
            Object cached3 = composer.I();
            if (changed3 || cached3 == empty) {
                cached3 = new ActivityFunctionReference(0, this, MainActivity.class, "openPrivacy", "openPrivacy()V", 0, 26);
                composer.c0(cached3);
            }
            ob.i_2 privacyRef = (ob.i_2) cached3;
            composer.q(false);
            composer.S(-959550003);
            boolean changed4 = composer.h(this);
            Object cached4 = composer.I();
            if (changed4 || cached4 == empty) {
                cached4 = new ActivityFunctionReference(0, this, MainActivity.class, "onClickSubsManage", "onClickSubsManage()V", 0, 27);
                composer.c0(cached4);
            }
            ob.i_2 subsManageRef = (ob.i_2) cached4;
            composer.q(false);
            composer.S(-959548215);
            boolean changed5 = composer.h(this);
            Object cached5 = composer.I();
            if (changed5 || cached5 == empty) {
                cached5 = new ActivityFunctionReference(0, this, MainActivity.class, "openTargetApp", "openTargetApp()V", 0, 28);
                composer.c0(cached5);
            }
            ob.i_2 targetAppRef = (ob.i_2) cached5;
            composer.q(false);
            // deleteTask, toggleSpeedTest and toggleGifFormat are bound to the MainViewModel, so
            // their cache check calls h on the view model rather than on the activity.
            MainViewModel state2 = this.getMainViewModel();
            composer.S(-959546705);
            boolean changed6 = composer.h(state2);
            Object cached6 = composer.I();
            if (changed6 || cached6 == empty) {
                cached6 = new BinaryFunctionReference(2, state2, MainViewModel.class, "deleteTask", "deleteTask(Lcom/synerix/android/downloader/scaffold/player/core/MediaItemModel;Z)V", 0, 4);
                composer.c0(cached6);
            }
            ob.i_2 deleteTaskRef = (ob.i_2) cached6;
            composer.q(false);
            MainViewModel state3 = this.getMainViewModel();
            composer.S(-959544780);
            boolean changed7 = composer.h(state3);
            Object cached7 = composer.I();
            if (changed7 || cached7 == empty) {
                cached7 = new ActivityFunctionReference(0, state3, MainViewModel.class, "toggleSpeedTest", "toggleSpeedTest()V", 0, 29);
                composer.c0(cached7);
            }
            ob.i_2 speedTestRef = (ob.i_2) cached7;
            composer.q(false);
            MainViewModel state4 = this.getMainViewModel();
            composer.S(-959542732);
            boolean changed8 = composer.h(state4);
            Object cached8 = composer.I();
            if (changed8 || cached8 == empty) {
                cached8 = new MainFunctionReference(0, state4, MainViewModel.class, "toggleGifFormat", "toggleGifFormat()V", 0, 0);
                composer.c0(cached8);
            }
            ob.i_2 gifFormatRef = (ob.i_2) cached8;
            composer.q(false);
            composer.S(-959540984);
            boolean changed9 = composer.h(this);
            Object cached9 = composer.I();
            if (changed9 || cached9 == empty) {
                cached9 = new MainFunctionReference(0, this, MainActivity.class, "onClickLogin", "onClickLogin()V", 0, 1);
                composer.c0(cached9);
            }
            ob.i_2 loginRef = (ob.i_2) cached9;
            composer.q(false);
            composer.S(-959539773);
            boolean changed10 = composer.h(this);
            Object cached10 = composer.I();
            if (changed10 || cached10 == empty) {
                cached10 = new ActivityFunctionReference(0, this, MainActivity.class, "goScore", "goScore()V", 0, 22);
                composer.c0(cached10);
            }
            ob.i_2 scoreRef = (ob.i_2) cached10;
            composer.q(false);
            composer.S(-959534416);
            boolean changed11 = composer.h(this);
            Object cached11 = composer.I();
            if (changed11 || cached11 == empty) {
                cached11 = new ActivityFunctionReference(0, this, MainActivity.class, "onClickPrivateFolder", "onClickPrivateFolder()V", 0, 23);
                composer.c0(cached11);
            }
            ob.i_2 privateFolderRef = (ob.i_2) cached11;
            composer.q(false);
            // Each cached reference is cast to Function0, or to Function2 for deleteTask, which is
            // the shape MainScreen takes for that action.
            Function0 guideAction = (Function0) guideRef;
            Function0 historyAction = (Function0) historyRef;
            Function0 privacyAction = (Function0) privacyRef;
            Function0 subsManageAction = (Function0) subsManageRef;
            Function0 speedTestAction = (Function0) speedTestRef;
            Function0 gifFormatAction = (Function0) gifFormatRef;
            Function0 targetAppAction = (Function0) targetAppRef;
            Function0 loginAction = (Function0) loginRef;
            Function2 deleteTaskAction = (Function2) deleteTaskRef;
            Function0 scoreAction = (Function0) scoreRef;
            composer.S(-959538381);
            boolean changed12 = composer.h(this);
            Object cached12 = composer.I();
            // MainActivityLambda variants 0 and 1 fill the two action slots that have no named
            // method reference.
            if (changed12 || cached12 == empty) {
                cached12 = new MainActivityLambda(this, 0);
                composer.c0(cached12);
            }
            Function0 activityAction = (Function0) cached12;
            composer.q(false);
            Function0 privateFolderAction = (Function0) privateFolderRef;
            composer.S(-959532487);
            boolean changed13 = composer.h(this);
            Object cached13 = composer.I();
            if (changed13 || cached13 == empty) {
                cached13 = new MainActivityLambda(this, 1);
                composer.c0(cached13);
            }
            Function0 otherActivityAction = (Function0) cached13;
            composer.q(false);
            // Only the modifier bits, dirty & 14, are forwarded, and false fills MainScreen's last
            // flag slot.
            MainScreenUi.MainScreen(modifier, state, guideAction, historyAction, privacyAction, subsManageAction, speedTestAction, gifFormatAction, targetAppAction, loginAction, deleteTaskAction, scoreAction, activityAction, privateFolderAction, otherActivityAction, false, composer, dirty & 14, 0);
        } else {
            composer.N();
        }
        // When s returns a scope, its d field is set to a RecomposeLambda that captures i, this
        // and modifier.
        j0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new RecomposeLambda(i, this, modifier, 15);
        }
    }

    /**
     * The main screen's content color is the background color of whatever scheme is passed in.
     */
    @Override
    public final long getContentColor(AppColorScheme colorScheme) {
        Intrinsics.checkNotNullParameter(colorScheme, "colorScheme");
        return colorScheme.background;
    }
}
