package com.tradplus.ads.common.serialization.parser.deserializer;

/**
 * Not TradPlus code: the compiled build parked its outlined hash and string helpers in this
 * class. Each member does what the outlined code did at its call sites.
 */
public final class a_2 {
    private a_2() {
    }

    /** One data-class hash step: (acc + value.hashCode()) * multiplier. */
    public static int a(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** Ends a data-class toString(): appends the last value and the suffix. */
    public static String h(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Ends a data-class toString(): appends the last Boolean value and the suffix. */
    public static String t(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Starts a string concatenation: a builder holding first, second and third. */
    public static StringBuilder v(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** prefix followed by value, as a string concatenation. */
    public static String m(String prefix, String value) {
        return prefix + value;
    }

    /** first + second + third, as a string concatenation. */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    /** Ends a string concatenation: appends value and the suffix to builder. */
    public static String r(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
