package app.ui.model;

/**
 * Companion of {@link SharePlatform}; it has no members of its own.
 */
public final class SharePlatformCompanion {
}
