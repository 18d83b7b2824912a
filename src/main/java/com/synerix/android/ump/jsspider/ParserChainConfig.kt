package com.synerix.android.ump.jsspider

import androidx.annotation.Keep

/**
 * The spider chain: how many spiders to choose per site group, and the candidate spiders.
 */
@Keep
data class ParserChainConfig(
    val chooseNumMap: Map<String, Int>,
    val candidates: List<SpiderConfig>,
) {
    /**
     * Number of spiders to run for the group; 0 when the group is not configured.
     */
    fun getChooseNum(key: String): Int = chooseNumMap[key] ?: 0
}
