// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.parser3

import app.parse.ParseData
import app.parser2.MediaParser
import app.request.ParseRequest
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ParseContinuation(
    val parser: MediaParser, completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    /**
     * These values live on the continuation object, so they persist between calls to
     * invokeSuspend.
     */
    var formatter: ParseData? = null
    var dataSource: ParseRequest? = null
    var inputState: Ref.ObjectRef<*>? = null
    var outputState: Ref.ObjectRef<*>? = null
    var offset: Long = 0L


    var hasBeenResumed = false

    var result: Any? = null
    var resumeLabel: Int = 0

    @Throws(ParseFailedException::class, IOException::class, NoSuchAlgorithmException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The this. prefix is needed because the parameter shadows the field of the same name.
        this.result = result
        // Or-ing with Int.MIN_VALUE sets only the sign bit and keeps the lower bits: label 2
        // becomes 0x80000002, and clearing that bit gives 2 back.
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        // Passes itself, so dispatchParse receives the stored result and the marked label.
        return parser.dispatchParse(null, this);
    }
}
