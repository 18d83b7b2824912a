package app.download.state

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The tabs of a profile (its timeline_nav_app_sections), as PhotoRepository reads them: each
 * section's type and token, and the collections of a section.
 */
@Serializable
data class ProfileSections(
    @SerialName("edges")
    val sections: List<ProfileSection>? = null,
) {
    /** The id of the page behind the profile, filled in after decoding. */
    @Transient
    var pageId: String? = null
}

@Serializable
data class ProfileSection(
    val node: SectionNode,
)

@Serializable
data class SectionNode(
    @SerialName("section_type")
    val sectionType: String? = null,
    @SerialName("id")
    val sectionToken: String? = null,
    @SerialName("all_collections")
    val collections: SectionCollections? = null,
)

@Serializable
data class SectionCollections(
    @SerialName("nodes")
    val items: List<SectionCollection>? = null,
)

@Serializable
data class SectionCollection(
    val id: String? = null,
    @SerialName("tab_key")
    val tabKey: String? = null,
)
