package com.synerix.android.ump.jsspider

import androidx.annotation.Keep

/**
 * One JS spider: its name, its script (null in a chain config until the script of the local
 * config with that name is filled in), the site group it serves, whether it is a major spider, and
 * its weight when minor spiders are picked at random. Read from remote config with Gson.
 */
@Keep
data class SpiderConfig(
    val name: String,
    var js: String?,
    val type: Int = 0,
    val flags: Int = 0,
    val group: String = GROUP_ALL,
    val isMajor: Boolean = false,
    val weight: Int = 0,
    val timeout: Long? = null,
) {
    /**
     * Time allowed for one run of the spider; without a configured timeout the run is not cut.
     */
    val timeoutInMs: Long
        get() = timeout ?: Long.MAX_VALUE

    /**
     * A spider of group "all" serves every site; otherwise its group lists the sites, separated by
     * commas.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun isSupport(key: String): Boolean {
        if (group == null) return true
        return group == GROUP_ALL || group.split(',').any { it.trim() == key }
    }

    companion object {
        const val GROUP_ALL = "all"
    }
}
