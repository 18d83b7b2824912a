/*
 * Base class for dialog fragments whose whole UI is Compose. onCreateView returns a ComposeView
 * that renders Content. Content resolves a dark or light color scheme from the theme mode in
 * ThemeViewModel and provides it before calling the subclass's createContent. onCreate sets a
 * title-less dialog style. onViewCreated stretches the window to full width with content height,
 * blocks cancelling by an outside touch, and sets the window animation. Subclasses supply only
 * createContent.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.services2.ServiceLocator
import app.darktheme.ThemeMode
import app.darktheme.ThemeViewModel
import lanrimex.twitter.videoindir.savegif.twdown.R

abstract class BaseComposeDialogFragment : DialogFragment() {

    /**
     * The ViewModel is scoped to this fragment's store, so it survives configuration changes, and
     * a subclass asking for ThemeViewModel the same way gets the same instance.
     */
    private val viewModel: ThemeViewModel by lazy { ViewModelProvider(this)[ThemeViewModel::class.java] }

    @Composable
    fun Content() {
        // Collecting the flow as state recomposes Content whenever the theme mode changes.
        val themeMode by viewModel.themeMode.collectAsState()
        // For Default, the boolean from nf.a_2.O() decides. Any other mode counts as dark only
        // when it is Dark.
        val isDark = if (themeMode == ThemeMode.Default) nf.a_2.O() else themeMode == ThemeMode.Dark

        val colorSchemes = ServiceLocator.themeColors()
        val colorScheme = if (isDark) {
            colorSchemes.dark
        } else {
            colorSchemes.light
        }

        // The current lifecycle owner is read here and provided again, unchanged, beside the color
        // scheme.
        val lifecycleOwner = LocalLifecycleOwner.current
        CompositionLocalProvider(
            LocalColorScheme provides colorScheme,
            LocalLifecycleOwner provides lifecycleOwner
        ) {
            // createContent is called again on every recomposition of Content.
            createContent().invoke()
        }
    }

    abstract fun createContent(): @Composable () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has no effect once the dialog exists, which is why it runs here before
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(a3.t2_2.b)
            setContent {
                Content()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A null dialog or window skips these settings.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setWindowAnimations(R.style.fading_bottom_anim_dialog)
        }
    }
}
