/*
 * Bundles what one feedback submission needs: the target address, the type, email and content
 * entries, the builder and the HTTP client.
 */
package com.android.now.feedback.settings

import androidx.annotation.Keep
import feedback.FeedbackBuilder
import okhttp3.OkHttpClient

@Keep
data class SubmitFeedback(
    /** 反馈地址 */
    val submitUrl: String ,
    /** 意见反馈类型 value */
    val typeEntry: String ,
    /** 意见反馈 email */
    val emailEntry: String ,
    /** 意见反馈 content */
    val contentEntry: String ,
    /** 意见反馈构建工具类*/
    val feedbackBuilder: FeedbackBuilder ,
    val okHttpClient: OkHttpClient ,
)
