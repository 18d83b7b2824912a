package webui

import app.ui.web.TitleViewModel

/** SimpleWebActivity's view model: the page's title (TitleViewModel). */
class WebViewModel : TitleViewModel()
