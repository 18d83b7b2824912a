package app.main

/**
 * The banner server's address; requests reach it through the app's server setting
 * (HttpClientKt.serverOverride).
 */
object UploadRepository {
    const val baseUrl = "https://banner.service.example"
}
