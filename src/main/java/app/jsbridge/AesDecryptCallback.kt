package app.jsbridge

import android.util.Base64
import com.synerix.android.ump.jsrunner.js.JsEngine
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesDecryptCallback : JsEngine.JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return if (args.size < 5) {
            null
        } else {
            runCatching {
                val cipherText = args.getOrNull(0) as? String ?: error("Invalid encryptedText")
                val algorithm =
                    args.getOrNull(1) as? String ?: error("Invalid cipherAlgorithm")
                val trans = args.getOrNull(2) as? String
                    ?: error("Invalid cipherTransformation")
                val ivText = args.getOrNull(3) as? String ?: error("Invalid iv text")
                val key = args.getOrNull(4) as? String ?: error("Invalid key")
                Cipher.getInstance(trans).run {
                    this.init(
                        Cipher.DECRYPT_MODE,
                        SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm),
                        IvParameterSpec(Base64.decode(ivText, Base64.DEFAULT))
                    )
                    String(doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
                }
            }.getOrNull()
        }
    }
}
