package guidemodel

/** The text DownloadGuideActivity hands its guide screen (GuideScreen.content). */
class GuideText(val text: String)
