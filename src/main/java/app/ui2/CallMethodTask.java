/*
 * Holds one of two no-argument tasks, chosen by the constructor that built it, and stores their
 * values in shared Object fields that each kind casts back to its own types. Kind 0 turns the
 * selected list entries into localized strings and hands them to a callback. Kind 1 builds a
 * one-line description of a reflective method call. Any other kind throws.
 */
package app.ui2;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallMethodTask implements kotlin.jvm.functions.Function0 {
    /**
     * Set only by the constructors: 0 by the selection constructor and 1 by the reflection
     * constructor.
     */
    public final int kind;
    /**
     * The same fields hold different things per kind. For kind 0, callback is the item list,
     * context the Function2, filter the selection, state the Context and payload the MutableState.
     * For kind 1 they hold the class name, the member name, constructMethodName, the parameter
     * types and the Method.
     */
    public final Object callback;
    public final Object context;
    public final Object filter;
    public final boolean flag;
    public final Object payload;
    public final Object state;

    public CallMethodTask(ArrayList items, boolean z10, kotlin.jvm.functions.Function2 onSelected, androidx.compose.runtime.snapshots.SnapshotStateList selection, Context context, androidx.compose.runtime.MutableState selectedItems) {
        this.kind = 0;
        this.callback = items;
        this.flag = z10;
        this.context = onSelected;
        this.filter = selection;
        this.state = context;
        this.payload = selectedItems;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                ArrayList items = (ArrayList) this.callback;
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object obj = it.next();
                    // indexOf returns the first matching position, so an item that appears twice
                    // is kept or dropped for both copies by its first index. For items [A, B, C]
                    // and a selection holding 0 and 2, A and C are kept.
                    Integer index = items.indexOf(obj);
                    if (((androidx.compose.runtime.snapshots.SnapshotStateList) this.filter).contains(index)) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList(dt.r_2.d0(arrayList, 10));
                for (Object obj : arrayList) {
                    // Each kept item must be a kotlin.Pair whose second value is a Number, or the
                    // cast throws; that number is used as a string resource id for
                    // Context.getString.
                    int resId = ((Number) ((kotlin.Pair) obj).getSecond()).intValue();
                    arrayList2.add(((Context) this.state).getString(resId));
                }
                // When flag is false the strings are still built but the callback is not called;
                // Unit is returned either way.
                if (this.flag) {
                    Object value = ((androidx.compose.runtime.MutableState) this.payload).getValue();
                    ((kotlin.jvm.functions.Function2) this.context).invoke(arrayList2, value);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Class[] clsArr = (Class[]) this.state;
                ArrayList arrayList3 = new ArrayList(clsArr.length);
                for (Class cls : clsArr) {
                    // A null entry among the parameter types is written as null rather than
                    // throwing.
                    arrayList3.add(cls != null ? cls.getSimpleName() : null);
                }
                String name = ((Method) this.payload).getName();
                // For class Foo, member bar, a null constructMethodName, types [String, null] and
                // flag false, the result reads "callMethod:class: Foo.bar, constructMethodName:
                // null, methodParamTypes: [String, null], method: <method name>, isStatic: false".
                StringBuilder sb2 = new StringBuilder("callMethod:class: ");
                sb2.append((String) this.callback);
                sb2.append(".");
                sb2.append((String) this.context);
                sb2.append(", constructMethodName: ");
                sb2.append((String) this.filter);
                sb2.append(", methodParamTypes: ");
                sb2.append(arrayList3);
                sb2.append(", method: ");
                sb2.append(name);
                sb2.append(", isStatic: ");
                sb2.append(this.flag);
                return sb2.toString();
            }
            // Kind 2 (a compiled Compose text field's session update, e1.u0_2/z0.h_2) is cut: only library
            // code constructed it and its obfuscated internals do not compile against the real library.
            default:
                // Reached only when kind is neither 0 nor 1.
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    public CallMethodTask(String str, String str2, String str3, Class[] clsArr, Method method, boolean z10) {
        this.kind = 1;
        this.callback = str;
        this.context = str2;
        this.filter = str3;
        this.state = clsArr;
        this.payload = method;
        this.flag = z10;
    }
}
