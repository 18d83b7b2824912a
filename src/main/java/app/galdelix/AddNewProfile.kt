/*
 * Carries the profile URL for an add-new-profile action, and bases equality, hashing and text form
 * on that URL alone.
 */
package app.galdelix

class AddNewProfile(
        val profileUrl: String
) : ProfileAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddNewProfile) {
            return false
        }
        if (profileUrl != other.profileUrl) {
            return false
        }
        return true
    }

    /**
     * Hashes only the URL, which matches equals comparing nothing else.
     */
    override fun hashCode(): Int {
        return profileUrl.hashCode()
    }

    override fun toString(): String {
        return "AddNew(profileUrl=$profileUrl)"
    }
}
