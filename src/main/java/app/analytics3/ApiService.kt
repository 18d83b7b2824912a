package app.analytics3

import okhttp3.OkHttpClient

/**
 * The realtime-event subsystem's HTTP API (ApiConfig builds it from the shared client and the
 * server setting). Its requests are added with their callers.
 */
class ApiService(val client: OkHttpClient, val baseUrl: String)
