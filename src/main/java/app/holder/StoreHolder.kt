package app.holder

import app.store.StateStore

/** Holds the state store it was built with. */
class StoreHolder(val store: StateStore)
