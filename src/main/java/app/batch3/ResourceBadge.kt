package app.batch3

import ads.data.FamilyAdData

/**
 * The family ad row of a history tab (remote config ad_item_download_list): the tab's type
 * ("image", "audio" or "video"), which its close adds to HistoryRefresh.closedAds, and the ad.
 */
data class ResourceBadge(val type: String, val ad: FamilyAdData)
