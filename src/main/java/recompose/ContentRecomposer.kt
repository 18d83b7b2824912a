package recompose

import androidx.compose.ui.Modifier
import base.ComposeActivity
import restart.ContentUpdate

/** The restart lambda of a ComposeActivity's Content (kind 16: PrivacyActivity), restart.ContentUpdate under its name. */
class ContentRecomposer(changed: Int, activity: ComposeActivity, modifier: Modifier, kind: Int) :
    ContentUpdate(changed, activity, modifier, kind)
