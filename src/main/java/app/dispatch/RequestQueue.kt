package app.dispatch

/**
 * A queue of requests, built empty by ProviderFactory kind 1.
 */
class RequestQueue
