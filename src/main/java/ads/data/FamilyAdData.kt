package ads.data

import td.VoAdItem

/**
 * The data of a family (cross-promotion) ad card (ads/family/FamilyAdView): one ad of a remote ad
 * list entry, td.VoAdItem, which App parses from remote config into FamilyAdManager.adAreas.
 */
typealias FamilyAdData = VoAdItem

/** The ad's id, reported as the card's "from". */
val FamilyAdData.source: String get() = adId

val FamilyAdData.imageUrl: String? get() = image

val FamilyAdData.title: String? get() = name

val FamilyAdData.description: String? get() = desc

val FamilyAdData.actionText: String? get() = cta

val FamilyAdData.iconUrl: String get() = icon
