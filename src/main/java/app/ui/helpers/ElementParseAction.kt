/*
 * Deferred parse step that passes its stored XmlPullParser, Fl and two s_2 references to Fl.a when
 * invoked. The two constructors take the same types in different orders and record in i which
 * order was used. invoke then calls the matching Fl.a overload, with fl and ref in that same
 * order.
 */
package app.ui.helpers

import com.inmobi.media.Fl

import kotlin.jvm.internal.s_2

import org.xmlpull.v1.XmlPullParser

class ElementParseAction : Function0<Any?> {
    private var i: Int = 0
    private var xmlPullParser: XmlPullParser? = null
    private var fl: Fl? = null
    private var ref: s_2? = null
    private var otherRef: s_2? = null

    constructor(
        xmlPullParser: XmlPullParser,
        fl: Fl,
        ref: s_2,
        otherRef: s_2
    ) {
        i = 1
        this.xmlPullParser = xmlPullParser
        this.fl = fl
        this.ref = ref
        this.otherRef = otherRef
    }

    constructor(
        xmlPullParser: XmlPullParser,
        ref: s_2,
        fl: Fl,
        otherRef: s_2
    ) {
        i = 0
        this.xmlPullParser = xmlPullParser
        this.ref = ref
        this.fl = fl
        this.otherRef = otherRef
    }

    override fun invoke(): Any? {
        return when (i) {
            0 -> {
                Fl.a(this.xmlPullParser, ref, fl, otherRef)
            }
            else -> {
                Fl.a(xmlPullParser, fl, ref, otherRef)
            }
        }
    }
}
