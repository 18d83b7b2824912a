package jw

import java.util.regex.Matcher

/**
 * A kotlin.text.MatchResult over a java.util.regex.Matcher that has just found a match in
 * [input] (the stdlib's own MatcherMatchResult is private); AppHelpers.findMatchFrom returns it.
 */
class l(private val matcher: Matcher, private val input: CharSequence?) : MatchResult {

    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        override fun get(index: Int): MatchGroup? {
            val start = matcher.start(index)
            return if (start >= 0) MatchGroup(matcher.group(index), start until matcher.end(index)) else null
        }
    }

    override val groupValues: List<String>
        get() = (0..matcher.groupCount()).map { matcher.group(it) ?: "" }

    /** The next match after this one; an empty match moves on by one character. */
    override fun next(): MatchResult? {
        val text = input ?: return null
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > text.length) return null
        val nextMatcher = matcher.pattern().matcher(text)
        return if (nextMatcher.find(nextIndex)) l(nextMatcher, text) else null
    }
}
