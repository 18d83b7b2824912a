/*
 * Builds a log value for a float on demand. Kinds 0 and 1 wrap it in a message about video length
 * in seconds, and every other kind returns the float itself, boxed.
 */
package app.log.message;

import com.synerix.android.downloader.scaffold.ui.feature.splash.LoadingSplashActivity;
import st.Function0;

public final class FloatLogMessage implements Function0 {

    public final int kind;

    public final float value;


    /**
     * The float comes first and the kind second.
     */
    public FloatLogMessage(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override // st.Function0
    public final Object invoke() {
        int i = this.kind;
        float f = this.value;
        switch (i) {
            case 0:
                return "videoToGif: videoSeconds=" + f + "s";
            case 1:
                return "Video too long(" + f + ")s, return";
            case 2:
                return f;
            case 3:
                return f;
            default:
                int state = LoadingSplashActivity.state;
                return f;
        }
    }
}
