/*
 * Immutable record tying a work spec id and generation to a system id.
 */
package app.util2

data class SystemIdInfo(
    @JvmField val workSpecId: String,

    @JvmField val generation: Int,

    @JvmField val systemId: Int
)
