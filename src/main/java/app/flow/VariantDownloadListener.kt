package app.flow

import data.post.PostVariantEntity

/**
 * Hears when DownloadProcessor.downloadVariant starts a variant and whether a file came back.
 */
interface VariantDownloadListener {
    fun onItemStart(variant: PostVariantEntity)

    fun onItemFinished(variant: PostVariantEntity, success: Boolean)
}
