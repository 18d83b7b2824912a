package sp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;

/**
 * An obfuscated static holder of the compiled build. Each member forwards to the library function
 * its call sites mean.
 */
public final class w_2 {
    private w_2() {
    }

    /** okhttp3.MediaType.get(string) (Kotlin: string.toMediaType()). */
    public static MediaType u(String mediaType) {
        return MediaType.get(mediaType);
    }

    /**
     * The thin progress slider (SliderForms.slider) in its compiled form: the track height, the
     * inactive colour and the two further parameters (passed null) are not used; bit 4 of defaults
     * leaves the active colour at the slider's own.
     */
    public static void g(Modifier modifier, float value, float thumbSize, float trackHeight, long activeColor,
            long inactiveColor, Object unused, Function1<? super Float, Unit> onValueChange,
            Function0<Unit> onValueChangeFinished, Object thumb, Composer composer, int changed, int defaults) {
        SliderForms.slider(modifier, value, thumbSize, activeColor, defaults, onValueChange, onValueChangeFinished, composer);
    }
}
