package app.store

/** A store of state that an [app.holder.StoreHolder] keeps (LazyFactory id 3 builds the pair). */
class StateStore
