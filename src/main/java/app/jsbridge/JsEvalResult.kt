package app.jsbridge

data class JsEvalResult(
    val jsElapsedTime: Long,
    val netElapsedTime: Long,
    val result: Any?
)
