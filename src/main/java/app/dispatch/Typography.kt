/*
 * Holds a complete set of fifteen text styles for the display, headline, title, body and label
 * sizes, each defaulting to the matching TypographyDefaults style, plus an emphasized variant of
 * each. Every property is a val fixed at construction, so an instance never changes after it is
 * built. The equals, hashCode and toString overrides cover all thirty properties, so two distinct
 * instances built from equal styles compare equal and hash alike. A file in this package that
 * explicitly imports another class named Typography uses that import instead of this class.
 */
package app.dispatch

import text.TextStyle
import typography.TypographyDefaults

/**
 * Any subset of styles can be overridden by named arguments; for example Typography(bodyLarge =
 * custom) keeps the other fourteen defaults and also sets bodyLargeEmphasized to custom.
 */
class Typography(
    val displayLarge: TextStyle = TypographyDefaults.displayLarge,
    val displayMedium: TextStyle = TypographyDefaults.displayMedium,
    val displaySmall: TextStyle = TypographyDefaults.displaySmall,
    val headlineLarge: TextStyle = TypographyDefaults.headlineLarge,
    val headlineMedium: TextStyle = TypographyDefaults.headlineMedium,
    val headlineSmall: TextStyle = TypographyDefaults.headlineSmall,
    val titleLarge: TextStyle = TypographyDefaults.titleLarge,
    val titleMedium: TextStyle = TypographyDefaults.titleMedium,
    val titleSmall: TextStyle = TypographyDefaults.titleSmall,
    val bodyLarge: TextStyle = TypographyDefaults.bodyLarge,
    val bodyMedium: TextStyle = TypographyDefaults.bodyMedium,
    val bodySmall: TextStyle = TypographyDefaults.bodySmall,
    val labelLarge: TextStyle = TypographyDefaults.labelLarge,
    val labelMedium: TextStyle = TypographyDefaults.labelMedium,
    val labelSmall: TextStyle = TypographyDefaults.labelSmall,
) {
    // Emphasized styles are the same as their base styles
    val displayLargeEmphasized: TextStyle = displayLarge
    /**
     * Each emphasized field is initialized from its constructor parameter, so overriding a base
     * style always changes its emphasized twin too; no constructor parameter sets an emphasized
     * style on its own.
     */
    val displayMediumEmphasized: TextStyle = displayMedium
    val displaySmallEmphasized: TextStyle = displaySmall
    val headlineLargeEmphasized: TextStyle = headlineLarge
    val headlineMediumEmphasized: TextStyle = headlineMedium
    val headlineSmallEmphasized: TextStyle = headlineSmall
    val titleLargeEmphasized: TextStyle = titleLarge
    val titleMediumEmphasized: TextStyle = titleMedium
    val titleSmallEmphasized: TextStyle = titleSmall
    val bodyLargeEmphasized: TextStyle = bodyLarge
    val bodyMediumEmphasized: TextStyle = bodyMedium
    val bodySmallEmphasized: TextStyle = bodySmall
    val labelLargeEmphasized: TextStyle = labelLarge
    val labelMediumEmphasized: TextStyle = labelMedium
    val labelSmallEmphasized: TextStyle = labelSmall

    /**
     * Returns true at once for the same reference, false for anything that is not this Typography
     * class, and otherwise compares base styles before emphasized ones, stopping at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false
        // The != operator calls each TextStyle's own equals, so the result depends on how that
        // type defines equality.
        if (displayLarge != other.displayLarge) return false
        if (displayMedium != other.displayMedium) return false
        if (displaySmall != other.displaySmall) return false
        if (headlineLarge != other.headlineLarge) return false
        if (headlineMedium != other.headlineMedium) return false
        if (headlineSmall != other.headlineSmall) return false
        if (titleLarge != other.titleLarge) return false
        if (titleMedium != other.titleMedium) return false
        if (titleSmall != other.titleSmall) return false
        if (bodyLarge != other.bodyLarge) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodySmall != other.bodySmall) return false
        if (labelLarge != other.labelLarge) return false
        if (labelMedium != other.labelMedium) return false
        if (labelSmall != other.labelSmall) return false
        // Because each emphasized field holds its base value, these checks fail only where a base
        // check already did, yet they mirror field for field what hashCode mixes in.
        if (displayLargeEmphasized != other.displayLargeEmphasized) return false
        if (displayMediumEmphasized != other.displayMediumEmphasized) return false
        if (displaySmallEmphasized != other.displaySmallEmphasized) return false
        if (headlineLargeEmphasized != other.headlineLargeEmphasized) return false
        if (headlineMediumEmphasized != other.headlineMediumEmphasized) return false
        if (headlineSmallEmphasized != other.headlineSmallEmphasized) return false
        if (titleLargeEmphasized != other.titleLargeEmphasized) return false
        if (titleMediumEmphasized != other.titleMediumEmphasized) return false
        if (titleSmallEmphasized != other.titleSmallEmphasized) return false
        if (bodyLargeEmphasized != other.bodyLargeEmphasized) return false
        if (bodyMediumEmphasized != other.bodyMediumEmphasized) return false
        if (bodySmallEmphasized != other.bodySmallEmphasized) return false
        if (labelLargeEmphasized != other.labelLargeEmphasized) return false
        if (labelMediumEmphasized != other.labelMediumEmphasized) return false
        if (labelSmallEmphasized != other.labelSmallEmphasized) return false
        return true
    }

    /**
     * Folds the thirty style hashes in the same order as equals with the multiply-by-31 scheme;
     * with just two fields a and b the result would be 31 * a + b, so a = 2 and b = 5 give 67.
     */
    override fun hashCode(): Int {
        var result = displayLarge.hashCode()
        result = 31 * result + displayMedium.hashCode()
        result = 31 * result + displaySmall.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + titleLarge.hashCode()
        result = 31 * result + titleMedium.hashCode()
        result = 31 * result + titleSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        result = 31 * result + labelLarge.hashCode()
        result = 31 * result + labelMedium.hashCode()
        result = 31 * result + labelSmall.hashCode()
        // Each base style enters the hash twice, once directly and once through its emphasized
        // copy, because both properties hold the same value.
        result = 31 * result + displayLargeEmphasized.hashCode()
        result = 31 * result + displayMediumEmphasized.hashCode()
        result = 31 * result + displaySmallEmphasized.hashCode()
        result = 31 * result + headlineLargeEmphasized.hashCode()
        result = 31 * result + headlineMediumEmphasized.hashCode()
        result = 31 * result + headlineSmallEmphasized.hashCode()
        result = 31 * result + titleLargeEmphasized.hashCode()
        result = 31 * result + titleMediumEmphasized.hashCode()
        result = 31 * result + titleSmallEmphasized.hashCode()
        result = 31 * result + bodyLargeEmphasized.hashCode()
        result = 31 * result + bodyMediumEmphasized.hashCode()
        result = 31 * result + bodySmallEmphasized.hashCode()
        result = 31 * result + labelLargeEmphasized.hashCode()
        result = 31 * result + labelMediumEmphasized.hashCode()
        result = 31 * result + labelSmallEmphasized.hashCode()
        // Int arithmetic wraps silently on overflow across the thirty steps, and unequal instances
        // may still share a hash, so equals stays the final test.
        return result
    }

    /**
     * Names every property in declaration order, base styles first, and uses each TextStyle's own
     * toString for the values.
     */
    override fun toString(): String {
        return "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium +
            ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge +
            ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall +
            ", titleLarge=" + titleLarge + ", titleMedium=" + titleMedium +
            ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge + ", bodyMedium=" + bodyMedium +
            ", bodySmall=" + bodySmall + ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium +
            ", labelSmall=" + labelSmall + ", displayLargeEmphasized=" + displayLargeEmphasized +
            ", displayMediumEmphasized=" + displayMediumEmphasized +
            ", displaySmallEmphasized=" + displaySmallEmphasized +
            ", headlineLargeEmphasized=" + headlineLargeEmphasized +
            ", headlineMediumEmphasized=" + headlineMediumEmphasized +
            ", headlineSmallEmphasized=" + headlineSmallEmphasized +
            ", titleLargeEmphasized=" + titleLargeEmphasized +
            ", titleMediumEmphasized=" + titleMediumEmphasized +
            ", titleSmallEmphasized=" + titleSmallEmphasized +
            ", bodyLargeEmphasized=" + bodyLargeEmphasized +
            ", bodyMediumEmphasized=" + bodyMediumEmphasized +
            ", bodySmallEmphasized=" + bodySmallEmphasized +
            ", labelLargeEmphasized=" + labelLargeEmphasized +
            ", labelMediumEmphasized=" + labelMediumEmphasized +
            ", labelSmallEmphasized=" + labelSmallEmphasized + ")"
    }
}
