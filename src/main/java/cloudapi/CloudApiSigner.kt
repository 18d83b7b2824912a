package cloudapi

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Signs cloud API requests with the key of its [config]. */
class CloudApiSigner(val config: CloudApiSignConfig) {

    companion object {
        /**
         * The request's URL with the signature as query parameters: x-synerix-date (epoch seconds)
         * and x-synerix-token (hex HMAC-SHA256, under the config's key, of date, resource and
         * payload, one per line). A missing or empty key throws IllegalArgumentException.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun signUrl(signer: CloudApiSigner, request: CloudApiRequest, payload: String): String {
            val date = (System.currentTimeMillis() / 1000L).toString()
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec((signer.config.apiKey ?: "").toByteArray(), "HmacSHA256"))
            val digest = mac.doFinal("$date\n${request.resource}\n$payload".toByteArray())
            val token = digest.joinToString("") { "%02x".format(it) }
            return request.baseUri.buildUpon()
                .encodedPath(request.path)
                .appendQueryParameter("x-synerix-date", date)
                .appendQueryParameter("x-synerix-token", token)
                .build()
                .toString()
        }
    }
}
