/*
 * Fixed list of feedback reasons, each pairing a string key with the resource id of its label,
 * kept in the order given with "other" last.
 */
package app.feedback;

import kotlin.Pair;

import java.util.ArrayList;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public abstract class FeedbackOptions {
    public final static ArrayList options = com.bumptech.glide.e_2.w(new Pair[]{new Pair("unable_download", R.string.feedback_download_fail_issues_1), new Pair("download_failed", R.string.feedback_download_fail_issues_2), new Pair("stop_99", R.string.feedback_download_fail_issues_3), new Pair("other", R.string.feedback_text_other)});
}
