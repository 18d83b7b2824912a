package s4;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Static holder that the app's code calls under this name: getColor is ContextCompat.getColor.
 */
public final class a_2 {

    private a_2() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
