package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * Not Glide code: an obfuscated static holder of the compiled build. Each member forwards to the
 * library function its call sites mean. Kotlin, so that it can hold the parsing screen's composables.
 */
object c_2 {

    /**
     * The url-encoded form body of the fields in map, in the map's order: what HttpProbe posts
     * (Request.Builder.post, the builder member after headers and method).
     */
    @JvmStatic
    fun B(map: Map<String, String>): RequestBody {
        val builder = FormBody.Builder()
        for ((name, value) in map) {
            builder.add(name, value)
        }
        return builder.build()
    }

    /** The parsing screen's container of the step text: a dark rounded panel. */
    @Composable
    fun k(content: @Composable BoxScope.() -> Unit) {
        Box(
            Modifier.background(Color(0xCC000000), RoundedCornerShape(16.dp)).padding(24.dp),
            contentAlignment = Alignment.Center,
            content = content
        )
    }

    /** The parse animation (while [isProcAnimVisible]) over the text of the step [strRes]. */
    @Composable
    fun t(strRes: Int, isProcAnimVisible: Boolean) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (isProcAnimVisible) {
                CircularProgressIndicator(Modifier.padding(bottom = 16.dp), color = Color.White)
            }
            Text(stringResource(strRes), color = Color.White, textAlign = TextAlign.Center)
        }
    }
}
