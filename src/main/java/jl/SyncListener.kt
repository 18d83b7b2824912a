package jl

/**
 * Listens to the purchase history sync. While one is set, a changed purchase user id is also
 * given to Firebase Analytics and Crashlytics as their user id.
 */
interface SyncListener
