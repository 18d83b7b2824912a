package com.synerix.android.ump.base.exception

/**
 * A parse failure with the parser's result code (3000 no media, 3001 no status, 3420 deleted, 5000
 * no guest token, ...), which the caller reports with the message.
 */
class BaseParseException(
    val code: Int,
    message: String,
) : Exception(message)
