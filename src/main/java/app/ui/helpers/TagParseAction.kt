/*
 * Deferred call on the stored parser, Fl and s_2: an i of 0 invokes Fl.b and any other value
 * invokes Fl.a, both with the same arguments.
 */
package app.ui.helpers

import com.inmobi.media.Fl

import kotlin.jvm.internal.s_2

import org.xmlpull.v1.XmlPullParser

class TagParseAction(
    private val xmlPullParser: XmlPullParser,
    private val fl: Fl,
    private val ref: s_2,
    private val i: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (i) {
            0 -> {
                Fl.b(xmlPullParser, fl, ref)
            }
            else -> {
                Fl.a(xmlPullParser, fl, ref)
            }
        }
    }
}
