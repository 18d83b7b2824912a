package com.synerix.android.ump.jsrunner

import android.util.Xml
import app.util3.TaggedLogger
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Runs the parser scripts. Only the parts the built code uses are here: the log the script
 * callbacks write to, the network time they count, the timing message and the XML-to-JSON conversion offered to scripts.
 */
object JsExecutor {
    val spLogger = TaggedLogger("JsExecutor")

    /** Milliseconds spent in HTTP calls of the current script request; the callbacks reset and add to it. */
    @Volatile
    var networkCostTime: Long = 0L

    fun elapsedTimeMessage(elapsedMillis: Long): String = "js evaluate take ${elapsedMillis}ms"

    /**
     * Turns an XML document into JSON text: an element becomes an object holding its attributes
     * and child elements by name (a name seen more than once becomes an array); the text of an
     * element without attributes or children becomes a plain string, otherwise it is stored under
     * "content".
     */
    fun convertXmlToJson(xml: String): String {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        val root = JSONObject()
        val stack = ArrayList<JSONObject>()
        val names = ArrayList<String>()
        val texts = ArrayList<StringBuilder>()
        stack.add(root)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val element = JSONObject()
                    for (i in 0 until parser.attributeCount) {
                        element.put(parser.getAttributeName(i), parser.getAttributeValue(i))
                    }
                    stack.add(element)
                    names.add(parser.name)
                    texts.add(StringBuilder())
                }
                XmlPullParser.TEXT, XmlPullParser.CDSECT -> texts.lastOrNull()?.append(parser.text)
                XmlPullParser.END_TAG -> {
                    val element = stack.removeAt(stack.size - 1)
                    val name = names.removeAt(names.size - 1)
                    val text = texts.removeAt(texts.size - 1).toString().trim()
                    val value: Any = if (element.length() == 0) {
                        text
                    } else {
                        if (text.isNotEmpty()) element.put("content", text)
                        element
                    }
                    val parent = stack.last()
                    when (val existing = parent.opt(name)) {
                        null -> parent.put(name, value)
                        is JSONArray -> existing.put(value)
                        else -> parent.put(name, JSONArray().put(existing).put(value))
                    }
                }
            }
            event = parser.next()
        }
        return root.toString()
    }
}
