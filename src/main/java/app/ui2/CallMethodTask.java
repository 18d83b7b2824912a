package app.ui2;

import app.promo.banner.c2_2;

import android.content.Context;

import app.ui.callbacks.o2_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import mw.m1_2;

/**
 * Each constructor fixes kind to 0, 1 or 2, and the shared fields hold different types per kind.
 * invoke casts them by kind, so a field must only be read under the kind that set it.
 */
public final class CallMethodTask implements st.a_2 {
    public final int kind;
    public final Object callback;
    public final Object context;
    public final Object filter;
    public final boolean flag;
    public final Object payload;
    public final Object state;

    /**
     * Kind 0: items, a selection set of indexes, a Context used to resolve string ids, and a
     * handler that gets the names plus the current selectedItems value.
     */
    public CallMethodTask(ArrayList items, boolean z10, st.n_2 onSelected, y1.o_2 selection, Context context, o1.c1_2 selectedItems) {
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
                // indexOf returns the first equal element, so duplicates all map to the first
                // index. For example, items [a, b, a] with selection {2} keeps nothing, because
                // both a's map to index 0.
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object obj = it.next();
                    Integer index = items.indexOf(obj);
                    if (((y1.o_2) this.filter).contains(index)) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList(dt.r_2.d0(arrayList, 10));
                for (Object obj : arrayList) {
                    // Every kept item must be a ct.l whose b is a Number holding a string resource
                    // id.
                    int resId = ((Number) ((ct.l) obj).b).intValue();
                    arrayList2.add(((Context) this.state).getString(resId));
                }
                // The names are built even when the flag is false, but the handler runs only when
                // it is true.
                if (this.flag) {
                    Object value = ((o1.c1_2) this.payload).getValue();
                    ((st.n_2) this.context).invoke(arrayList2, value);
                }
                return ct.c0_2.a;
            }
            case 1: {
                // Kind 1 only builds a descriptive string and invokes nothing. Null entries among
                // the parameter types appear as "null".
                Class[] clsArr = (Class[]) this.state;
                ArrayList arrayList3 = new ArrayList(clsArr.length);
                for (Class cls : clsArr) {
                    arrayList3.add(cls != null ? cls.getSimpleName() : null);
                }
                String name = ((Method) this.payload).getName();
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
            default: {
                e1.u0_2 editor = (e1.u0_2) this.context;
                boolean z10 = this.flag;
                // A missing session or job is skipped. The job is cleared after cancelling, so a
                // later call does not cancel it again.
                if (!z10) {
                    // Cancel the running job when the flag is off
                    z0.h_2 session = editor.f.a;
                    if (session != null) {
                        m1_2 job = session.u;
                        if (job != null) {
                            job.a(null);
                            session.u = null;
                        }
                    }
                }
                // These fields are assigned after any cancellation, and d records the same flag
                // that decided whether to cancel.
                editor.j = (p2.a_2) this.filter;
                editor.i = (c2_2) this.state;
                editor.c = (w3.c_2) this.payload;
                editor.d = z10;
                return ct.c0_2.a;
            }
        }
    }

    /**
     * Kind 1: the strings are the class name, method name and construct method name, followed by
     * the parameter types, the method and whether it is static, all used only in the text.
     */
    public CallMethodTask(String str, String str2, String str3, Class[] clsArr, Method method, boolean z10) {
        this.kind = 1;
        this.callback = str;
        this.context = str2;
        this.filter = str3;
        this.state = clsArr;
        this.payload = method;
        this.flag = z10;
    }

    /**
     * Kind 2: owner and snackBarController are not read by invoke; only the editor, the result and
     * error handlers, connectivity and the flag are used.
     */
    public CallMethodTask(o2_2 owner, e1.u0_2 editor, p2.a_2 onSubmitResult, c2_2 onError, t0.p_2 snackBarController, w3.c_2 connectivity, boolean z10) {
        this.kind = 2;
        this.callback = owner;
        this.context = editor;
        this.filter = onSubmitResult;
        this.state = onError;
        this.payload = connectivity;
        this.flag = z10;
    }
}
