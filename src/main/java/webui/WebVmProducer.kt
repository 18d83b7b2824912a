package webui

import app.ui.web.ViewModelProviderLambda
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

/** The producers of SimpleWebActivity's view model (0 its factory, 1 its store, 2 its extras): ViewModelProviderLambda. */
class WebVmProducer(activity: SimpleWebActivity, kind: Int) : () -> Any by ViewModelProviderLambda(activity, kind)
