/*
 * Coroutine body that builds the three rows of VIP member info from counters in LocalePrefs: time
 * saved from the saved-ad counter, the saved-ad count itself, and successful downloads. The body
 * never suspends and returns the list directly. create makes a fresh instance with arity 2 for
 * each call, and invoke runs that instance's body at once with Unit.
 */
package app.actions;

import java.util.ArrayList;

import app.util3.LocalePrefs;
import app.vip.MemberInfoData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class VipMemberInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public VipMemberInfoLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VipMemberInfoLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body reads nothing from it.
        return ((VipMemberInfoLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        ArrayList arrayList = new ArrayList();
        kotlin.Lazy storeLazy = LocalePrefs.storeLazy;
        // saved time in seconds, 30 per saved ad
        long value = LocalePrefs.getInt("key_save_ad_times") * 30L;
        int unitRes;
        // Unit choice: below 10000 seconds it stays in seconds, else whole minutes under 10000 use
        // minutes, otherwise hours. Example: a counter of 500 gives 15000 s, so minutes; a counter
        // of 20000 gives 600000 s, which is 10000 minutes, so hours.
        if (value < 10000) {
            unitRes = R.string.vip_member_info_second;
        } else {
            long minutes = value / ((long) 60);
            unitRes = minutes < 10000 ? R.string.vip_member_info_minutes : R.string.vip_member_info_hours;
        }
        String content;
        if (value < 10000) {
            content = String.valueOf(value);
        } else {
            long minutes = value / ((long) 60);
            float amount = value / ((float) 60);
            // Same threshold as the unit choice, so the number and its unit label agree; 600000 s
            // becomes 166.67 hours here.
            if (minutes >= 10000) {
                amount /= (float) 60;
            }
            // The int cast truncates toward zero, so partial minutes or hours are dropped (166.67
            // shows as 166).
            content = String.valueOf((int) amount);
        }
        arrayList.add(new MemberInfoData(R.drawable.ic_member_vip_remove_save_time, R.string.vip_member_info_save_time, content, unitRes));
        arrayList.add(new MemberInfoData(R.drawable.ic_member_vip_remove_ad, R.string.vip_member_info_remove_ad, String.valueOf(LocalePrefs.getInt("key_save_ad_times")), R.string.vip_member_info_times));
        arrayList.add(new MemberInfoData(R.drawable.ic_member_vip_remove_download_times, R.string.vip_member_info_download, String.valueOf(LocalePrefs.getInt("download_success_times")), R.string.vip_member_info_times));
        return arrayList;
    }
}
