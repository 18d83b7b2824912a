package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The app.x build's base of its Compose screens (DownloadGuideActivity, PrivacyActivity): the
 * window shows the screen's Content, a composable in the compiler's form.
 */
abstract class ComposeActivity : ComponentActivity() {

    abstract fun Content(modifier: Modifier, composer: Composer, changed: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Content(Modifier, currentComposer, 0) }
    }
}
