package app.di

import app.actions.PopupType
import kotlinx.coroutines.flow.Flow

/** One popup of the main screen's queue: its type and the flow that says when it asks to show. */
class PopupItem<T>(val type: PopupType, val flow: Flow<T>)
