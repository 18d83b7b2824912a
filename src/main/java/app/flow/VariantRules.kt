package app.flow

import data.post.PostVariantEntity

/*
 * How PostDownloadManager sorts the variants of a detected post: the quality versions of one
 * video form a group (by videoId) from which one is preselected; photos and animated images stand
 * alone and are all preselected.
 */

/** The post a variant belongs to: its origin url, under which the post is stored. */
val PostVariantEntity.postId: String?
    get() = originUrl

val PostVariantEntity.groupId: String?
    get() = videoId

fun PostVariantEntity.isGroupable(): Boolean = isVideo && !videoId.isNullOrEmpty()

fun PostVariantEntity.isStandalone(): Boolean = isPhoto

fun PostVariantEntity.resolution(): Int = getEffectiveQuality()

/** Size of the variant's file in bytes; 0 while unknown. */
val PostVariantEntity.contentLength: Long
    get() = fileSize
