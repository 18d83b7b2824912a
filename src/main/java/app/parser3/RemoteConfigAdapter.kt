package app.parser3

/** App's name for the remote-config spider chain provider, RemoteConfigSource. */
typealias RemoteConfigAdapter = RemoteConfigSource
