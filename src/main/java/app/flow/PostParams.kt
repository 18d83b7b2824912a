/*
 * Bundles the arguments of a parse request, and urlRef and resultRef are mutable holders that any
 * holder can update.
 */
package app.flow

import app.parse.ParseData
import kotlin.jvm.internal.Ref

class PostParams(
    val urlRef: Ref.ObjectRef<Any?>,
    val resultRef: Ref.ObjectRef<Float>,
    val enabled: Boolean,
    val items: List<*>,
    val title: String,
    val policy: ParseData,
    val timeoutMs: Long,
    val tag: String,
    val repository: PostDownloadManager
)
