/*
 * Checkbox handler for a multi-select list of options, each a Pair whose second item is a string
 * resource id. It records the option's position in a snapshot list and caps the selection at
 * three. When adding is blocked, it shows a toast at the bottom of the screen. It then sets a
 * boolean state telling whether the option labelled text_other is selected.
 */
package app.ui2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class SelectionToggle implements Function1 {
    public final ArrayList items;
    public final Pair item;
    public final SnapshotStateList selected;
    public final Context context;
    public final MutableState state;

    public SelectionToggle(ArrayList items, Pair item, SnapshotStateList selected, Context context, MutableState state) {
        this.items = items;
        this.item = item;
        this.selected = selected;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object checked) {
        boolean isChecked = ((Boolean) checked).booleanValue();
        Pair itemPair = this.item;
        ArrayList listData = this.items;
        // Selections are stored by position in items, so the order of items must stay fixed while
        // selections exist; a pair not in items gives -1.
        int index1 = listData.indexOf(itemPair);
        SnapshotStateList targetValue = this.selected;
        if (isChecked) {
            // at most three options can be selected at once
            if (targetValue.size() < 3 && !targetValue.contains(Integer.valueOf(index1))) {
                targetValue.add(Integer.valueOf(index1));
            } else {
                // This branch also runs when the index is already selected, so checking a
                // duplicate shows the limit toast too.
                String actionMsg = this.context.getString(R.string.select_up_options, 3);
                toast.ToastHelper ta = toast.ToastHelper.DEFAULT;
                // These writes change fields of the shared DEFAULT helper itself, not a copy.
                ta.backgroundRes = R.drawable.bg_custom_toast;
                Context activity = app.http.AnalyticsReporter.getContext();
                int backgoundColor = R.color.toast_text_color;
                ta.textColor = androidx.core.content.ContextCompat.getColor(activity, backgoundColor);
                int paddingY = app.util3.StatusBarUtils.halfScreenHeight;
                paddingY = util.PainterResources.dpToPx(100.0F);
                // 80 is Android's Gravity.BOTTOM, and the y offset lifts the toast 100 dp from the
                // bottom edge.
                ta.gravity = 80;
                ta.xOffset = 0;
                ta.yOffset = paddingY;
                // The duration passed is 1 when longDuration is set and 0 otherwise.
                toast.ToastHelper.show(app.util.CommonUtils.formatSafely(actionMsg), ta.longDuration ? 1 : 0);
            }
        } else {
            // Passing an Integer object removes by value, not by position; e.g. index 2 removes
            // the entry 2 wherever it sits.
            targetValue.remove(Integer.valueOf(index1));
        }
        // tracks whether the "other" option is among the selected ones
        Pair foundForOther = null;
        Iterator iter = listData.iterator();
        while (iter.hasNext()) {
            Object itemInner = iter.next();
            Pair item2 = (Pair) itemInner;
            if (((Number) item2.getSecond()).intValue() == R.string.text_other) {
                foundForOther = item2;
                break;
            }
        }
        // With no text_other option, foundForOther stays null, indexOf gives -1, and the state is
        // false unless -1 was itself selected.
        int index2 = listData.indexOf(foundForOther);
        boolean isContainOther = targetValue.contains(Integer.valueOf(index2));
        state.setValue(Boolean.valueOf(isContainOther));
        Unit u = Unit.INSTANCE;
        return u;
    }
}
