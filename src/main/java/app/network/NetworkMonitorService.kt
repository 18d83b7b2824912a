package app.network

/**
 * The network monitor the locator builds (ServiceLocator.networkMonitor); nothing reads a member
 * of it yet.
 */
class NetworkMonitorService
