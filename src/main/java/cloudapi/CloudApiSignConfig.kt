package cloudapi

/** The key the cloud API requests are signed with. */
class CloudApiSignConfig(val apiKey: String?)
