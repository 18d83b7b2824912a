/*
 * Draws one of three composable screens, chosen by kind, from four untyped captured values and one
 * shared MutableState. Kind 0 builds the batch-add dialog: a close icon, a bordered text input
 * with a clear-or-copy icon, a submit button or a replacement view depending on status, and two
 * secondary buttons. Kind 1 builds a single outlined text field and asks for focus once when it
 * enters composition. Any other kind builds the legal links section and, when remote config
 * allows, an auto-download switch bound to inputState. Each branch casts the captured values to
 * the types it needs, so a caller passing other types gets a ClassCastException during
 * composition.
 */
package app.galdelix

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import batchvip.clickableDebounced
import buttons.AppButton
import callback.CallbackLambda
import common.UiUtils
import app.darktheme.DownloaderColorSchemes
import app.ui.MathUtils
import dispatch.EntitlementSyncTask
import effects.FocusEffect
import events.EventLambda
import fields.FieldLambda
import icons.PainterIcon
import lambdas.NoArgLambda
import palette.DialogColors
import app.services2.ServiceLocator
import app.compose.StateLambda
import state.StateSetter
import textfields.StateTextField
import toggle.ToggleLambda
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Composable content of the batch-add dialog (kind 0), of the alert dialog input field (kind 1)
 * and of the legal and download settings section (any other kind).
 */
class PageContentLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val inputState: MutableState<*>,
    val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // Only 0 and 1 have their own branches, so any other value, such as 2 or 7, draws the
        // legal section.
        when (kind) {
            0 -> {
                // In this branch captured1 is the close callback, captured2 the colors, captured3
                // the submit status and captured4 the submit callback; captured3 is only compared,
                // never cast.
                val onClose = captured1 as () -> Unit
                val colors = captured2 as DialogColors
                val onSubmit = captured4 as (String) -> Unit

                // The CallbackLambda is remembered with onClose as its key, so a new close
                // callback gets a new wrapper while an unchanged one keeps the same instance
                // across recompositions.
                Box(Modifier.padding(8.dp).fillMaxWidth().height(24.dp)) {
                    val closeIcon = painterResource(R.drawable.icon_pure_close)
                    PainterIcon(
                        com.bumptech.glide.e_2.W(
                            Modifier.align(Alignment.TopEnd),
                            null,
                            false,
                            remember(onClose) { CallbackLambda(12, onClose) },
                            7
                        ),
                        closeIcon
                    )
                }

                // Remembered with no keys, so typed text survives recomposition but starts empty
                // again each time this content re-enters composition; the field, the corner icon
                // and the submit click all share this one state.
                val textState = remember { mutableStateOf("") }
                Column(Modifier.padding(top = 32.dp).fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.batch_add_new_profile_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = colors.textColor,
                        fontSize = 17.sp,
                        fontWeight = o3.l.e,
                    )
                    Spacer(Modifier.height(16.dp))

                    Box(
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(128.dp)
                            .clip(RoundedCornerShape(12.dp))
                    ) {
                        // The field shows textState.value on every recomposition, and its setter
                        // is created only once, bound to the same textState.
                        UiUtils.showInputTextField(
                            Modifier.fillMaxSize().border(1.dp, colors.borderColor, RoundedCornerShape(16.dp)),
                            stringResource(R.string.batch_add_new_profile_hint),
                            textState.value,
                            remember { StateSetter(textState, 6) },
                        )

                        // Clears the input when it has text, otherwise offers the copy icon
                        val hasText = textState.value.length > 0
                        val context = LocalContext.current
                        // For example, "ab" has length 2, so hasText is true and the clear icon is
                        // drawn without a tint; an empty string gives the copy icon, tinted with
                        // iconTint only when iconTint is not null.
                        val inputIcon = if (hasText) {
                            painterResource(R.mipmap.ic_input_box_clear)
                        } else {
                            painterResource(R.mipmap.ic_inputbox_copy)
                        }
                        Image(
                            painter = inputIcon,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomEnd)
                                .clickable(onClick = remember(hasText, context) {
                                    // Keyed on hasText and context, so when the text goes from
                                    // empty to non-empty or back, the click handler is rebuilt
                                    // with the current mode.
                                    InputIconClick(hasText, context, textState, 0)
                                })
                                .padding(12.dp)
                                .size(24.dp),
                            colorFilter = if (hasText) null else colors.iconTint?.let { ColorFilter.tint(it) },
                        )
                    }
                    Spacer(Modifier.height(24.dp))

                    // The status is compared with AddProfileIdle using equals; only the idle
                    // status shows the submit button, and any other value calls c_2.a() in its
                    // place.
                    if (captured3 == AddProfileIdle) {
                        AppButton(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            text = stringResource(R.string.batch_add_new_btn),
                            height = 48.dp,
                            onClick = remember(onSubmit) { AddProfileClick(onSubmit, textState, 0) },
                        )
                    } else {
                        com.bumptech.glide.c_2.a()
                    }
                    Spacer(Modifier.height(16.dp))

                    // This StateLambda is remembered with no keys, so it stays bound to the
                    // inputState that was passed on first composition.
                    AppButton(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.batch_add_new_guid_title),
                        backgroundColor = h2.s_2.f,
                        borderColor = colors.borderColor,
                        textColor = colors.textColor,
                        height = 48.dp,
                        onClick = remember { StateLambda(inputState, 4) },
                    )
                    Spacer(Modifier.height(16.dp))

                    val facebookIcon = painterResource(R.mipmap.ic_nav_fb)
                    // Keyed on onSubmit like the submit button, so both handlers follow the same
                    // callback.
                    AppButton(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.batch_add_new_open_fb),
                        backgroundColor = h2.s_2.f,
                        borderColor = colors.borderColor,
                        textColor = colors.textColor,
                        height = 48.dp,
                        icon = facebookIcon,
                        onClick = remember(onSubmit) { EventLambda(2, onSubmit) },
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }

            // In this branch captured1 gives the colors, captured2 the focus requester, captured3
            // the field state and captured4 the keyboard, which may be null.
            1 -> {
                val colors = captured1 as MathUtils
                val focusRequester = captured2 as FocusRequester
                val fieldState = captured3 as TextFieldState
                val keyboard = captured4 as SoftwareKeyboardController?

                Spacer(Modifier.height(10.dp))
                // The focusRequester modifier attaches the requester to this field before the
                // effect below runs, which lets the effect move focus to this field.
                Box(Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 24.dp)) {
                    StateTextField(
                        fieldState,
                        Modifier.align(Alignment.Center)
                            .fillMaxWidth()
                            .border(1.dp, SolidColor(colors.outline), RoundedCornerShape(8.dp))
                            .padding(horizontal = 12.dp, vertical = 16.dp)
                            .focusRequester(focusRequester),
                        false,
                        TextStyle(color = colors.inputText, fontSize = 14.sp),
                        null,
                        null,
                        null,
                        FieldLambda(14, colors, inputState),
                        null,
                    )
                    // The Unit key runs the effect only once while this content stays composed;
                    // because the block is not a key, a new FocusEffect remembered after keyboard
                    // or fieldState changes does not restart it.
                    LaunchedEffect(
                        Unit,
                        remember(keyboard, fieldState) {
                            FocusEffect(focusRequester, keyboard, fieldState, inputState, null)
                        }
                    )
                }
                Spacer(Modifier.height(16.dp))
            }

            else -> {
                // In this branch captured1 to captured3 are the click callbacks for the three
                // legal links, each drawn under the section header.
                com.bumptech.glide.c_2.o(stringResource(R.string.legal_and_policies))
                com.bumptech.glide.c_2.u(stringResource(R.string.terms_of_use), captured1 as () -> Unit)
                com.bumptech.glide.c_2.u(stringResource(R.string.privacy_policy), captured2 as () -> Unit)
                com.bumptech.glide.c_2.u(stringResource(R.string.cookies_policy), captured3 as () -> Unit)

                // The flag is read during composition, so the download header and switch appear
                // only when it returns true at that time.
                if (EntitlementSyncTask.remoteConfig.needShowAutoParse()) {
                    com.bumptech.glide.c_2.o(stringResource(R.string.download))
                    Row {
                        // Weight 0.8f gives the label a share of the row width that is not used by
                        // the unweighted switch.
                        val colors = DownloaderColorSchemes.LocalColors.current
                        Text(
                            text = stringResource(R.string.auto_download),
                            modifier = Modifier.weight(0.8f)
                                .fillMaxWidth()
                                .clickableDebounced(onClick = remember { NoArgLambda(14) })
                                .padding(16.dp, 16.dp),
                            color = colors.labelText,
                            fontSize = 16.sp,
                        )

                        // captured4 is cast only here, so it has to be a ServiceLocator only when
                        // the download section is shown.
                        val service = captured4 as ServiceLocator
                        // inputState must hold a Boolean here; the toggle handler is remembered
                        // with service as its key and gets inputState along with it.
                        Switch(
                            checked = inputState.value as Boolean,
                            onCheckedChange = remember(service) { ToggleLambda(23, service, inputState) },
                            modifier = Modifier.padding(end = 16.dp),
                            enabled = true,
                            colors = SwitchDefaults.colors(checkedThumbColor = colors.accent),
                        )
                    }
                }
            }
        }
    }
}
