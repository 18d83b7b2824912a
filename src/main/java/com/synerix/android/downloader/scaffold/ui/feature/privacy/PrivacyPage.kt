/*
 * Draws the privacy screen from the current colour scheme: a 56dp header with the back button and
 * title, then three tappable text rows, each with a divider below it. The caller supplies every
 * action. The rows discard whatever the callbacks return, so those callbacks may return any value.
 */
package com.synerix.android.downloader.scaffold.ui.feature.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The privacy page: a top bar with back and the title, then one row for each policy page.
 */
@Composable
fun PrivacyPage(
    modifier: Modifier,
    onBack: () -> Unit,
    onPrivacyPolicy: () -> Any?,
    onTermsOfUse: () -> Any?,
    onUserAgreement: () -> Any?,
) {
    // The colours come from defaultSchemeProvider's current value, so the page follows whichever
    // scheme the surrounding composition provides.
    val colors = defaultSchemeProvider.current
    Column(modifier.fillMaxSize().background(colors.activityBg)) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.nav_back), tint = colors.mainText)
            }
            Text(stringResource(R.string.privacy), color = colors.mainText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        PrivacyRow(R.string.privacy_policy, onPrivacyPolicy)
        PrivacyRow(R.string.terms_of_use, onTermsOfUse)
        PrivacyRow(R.string.user_agreement, onUserAgreement)
    }
}

@Composable
private fun PrivacyRow(titleRes: Int, onClick: () -> Any?) {
    val colors = defaultSchemeProvider.current
    // The clickable comes before the padding, so the whole full-width row takes taps, padding
    // included, not just the text.
    Text(
        stringResource(titleRes),
        Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 20.dp, vertical = 16.dp),
        color = colors.mainText,
        fontSize = 15.sp,
    )
    // Each row draws its own divider, so the last row also ends with one.
    HorizontalDivider(color = colors.divider)
}
