package app.history.store

import app.history.model.PostResource

/** The history's tab lists in tab order (video, image, music), as HistoryViewModel.histories gives them. */
typealias HistoryStore = List<List<PostResource>>
