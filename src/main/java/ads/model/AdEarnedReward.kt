/*
 * Holds one earned ad reward: type, amount, placement and source.
 */
package ads.model

data class AdEarnedReward(
    val type: String,
    val amount: Int,
    val placement: String,
    val adSource: String,
)
