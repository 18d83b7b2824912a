package jl

import app.parser.SpiderChainProvider
import app.windowcontrol.CommonParams

/**
 * The parse module's value lambdas, one class for all of them (kind picks the body).
 * 4: the request headers: the common params App fills in, each value as text.
 * 24: the resolver: the parse server's base address of the current spider chain provider.
 */
class ParseLambdas(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        4 -> CommonParams.params.entries.associate { it.key.toString() to it.value.toString() }
        else -> SpiderChainProvider.instance.baseUrl
    }
}
