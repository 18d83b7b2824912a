package app.batch3

import android.os.LocaleList
import android.text.InputType
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import app.ui3.clickableDebounced
import app.util.ImeFlags
import java.util.Collections

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import androidx.compose.ui.unit.dp

import lanrimex.twitter.videoindir.savegif.twdown.R

object AppHelpers {

    // Copies the first entry of the map into an immutable singleton map.
    fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
        // An empty map throws NoSuchElementException here, since iterator().next() is called
        // without checking.
        val entry = entries.iterator().next()
        // Only the first entry the map's iterator yields is kept; any further entries are dropped,
        // so the result depends on the source map's iteration order.
        val map: Map<K, V> = Collections.singletonMap(entry.key, entry.value)
        return map
    }

    @Composable
    fun modeTabs(
        modifier: Modifier,
        selectedMode: Int,
        onSelectMode: (Int) -> Unit
    ) {
        // The tab colors come from the composition local, so this must be called inside a tree
        // that provides LocalAppColors.
        val colors = app.batchvip.AppColors.LocalAppColors.current

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = colors.tabBackground,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Mode 0 is Video and mode 1 is Photo; any other selectedMode leaves both buttons
            // unselected.
            modeButton(
                modifier = Modifier.weight(1f),
                text = "Video",
                selected = selectedMode == 0,
                onClick = {
                    onSelectMode(0)
                }
            )
            modeButton(
                modifier = Modifier.weight(1f),
                text = "Photo",
                selected = selectedMode == 1,
                onClick = {
                    onSelectMode(1)
                }
            )
        }
    }

    fun configureEditorInfo(
        outAttrs: EditorInfo,
        value: CharSequence,
        selection: TextRange,
        imeOptions: ImeOptions
    ) {
        // This plain assignment must come first. Every later step ORs flags into imeOptions, and
        // running it after them would wipe those flags.
        outAttrs.imeOptions = when (imeOptions.imeAction) {
            ImeAction.Default -> {
                if (!imeOptions.singleLine) {
                    // Multi-line field: leave the action unspecified.
                    EditorInfo.IME_ACTION_UNSPECIFIED
                } else {
                    // A single-line field with the default action gets Done, so Enter submits
                    // instead of inserting a newline.
                    EditorInfo.IME_ACTION_DONE
                }
            }
            ImeAction.None -> EditorInfo.IME_ACTION_NONE
            ImeAction.Go -> EditorInfo.IME_ACTION_GO
            ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
            ImeAction.Previous -> EditorInfo.IME_ACTION_PREVIOUS
            ImeAction.Search -> EditorInfo.IME_ACTION_SEARCH
            ImeAction.Send -> EditorInfo.IME_ACTION_SEND
            ImeAction.Done -> EditorInfo.IME_ACTION_DONE
            else -> error("invalid ImeAction")
        }

        // An empty Compose locale list maps to null, so no hint locales are sent at all rather
        // than an empty list.
        outAttrs.hintLocales = if (imeOptions.hintLocales == ComposeLocaleList.Empty) {
            null
        } else {
            LocaleList(
                *imeOptions.hintLocales.map { it.toJavaLocale() }.toTypedArray()
            )
        }

        outAttrs.inputType = when (imeOptions.keyboardType) {
            KeyboardType.Text -> InputType.TYPE_CLASS_TEXT

            KeyboardType.Ascii -> {
                // This runs after imeOptions was set from the action above, so the force-ASCII
                // flag is added to that value instead of being overwritten.
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII

                InputType.TYPE_CLASS_TEXT
            }

            KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER

            KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE

            KeyboardType.Uri -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_URI

            KeyboardType.Email -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            KeyboardType.Password -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD

            KeyboardType.NumberPassword -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD

            KeyboardType.Decimal -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL

            else -> error("Invalid Keyboard Type")
        }

        //apply the MultiLine flag
        if (!imeOptions.singleLine &&
            (outAttrs.inputType and InputType.TYPE_CLASS_TEXT != 0)
        ) {
            // Multi-line is applied only when singleLine is false and the class test passes.
            outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            if (imeOptions.imeAction == ImeAction.Default) {
                // With the default action on a multi-line field, no-enter-action lets Enter insert
                // a newline. An explicitly chosen action is left able to claim the Enter key.
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }
        }

        // apply capitalization options
        if (outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT
        ) {
            // KeyboardCapitalization.None and any other value add no capitalization flag.
            when (imeOptions.capitalization) {
                KeyboardCapitalization.Characters -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                KeyboardCapitalization.Sentences -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

                KeyboardCapitalization.Words -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
            if (imeOptions.autoCorrect) {
                outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }

        //decide for text selection
        outAttrs.initialSelStart = selection.start
        // The selection bounds are copied as given, with no ordering or clamping applied.
        outAttrs.initialSelEnd = selection.end

        com.bumptech.glide.d_2.k0(outAttrs, value)

        // This is ORed rather than assigned, so the force-ASCII and no-enter-action flags set
        // above survive.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Disable handwriting for password fields
        val enableHandwriting = ImeFlags.isEnabled &&
            (imeOptions.keyboardType != KeyboardType.Password &&
                imeOptions.keyboardType != KeyboardType.NumberPassword)
        // The gesture lists are only declared when handwriting is enabled and the field is not a
        // password type.
        if (enableHandwriting) {
            com.bumptech.glide.d_2.n0(outAttrs, true)
            outAttrs.setSupportedHandwritingGestures(
                com.bumptech.glide.e_2.N(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                        JoinOrSplitGesture::class.java,
                        InsertGesture::class.java,
                        RemoveSpaceGesture::class.java,
                    )
                )
            )
            // Previews cover only select, delete and their range forms, a subset of the seven
            // supported gestures.
            outAttrs.setSupportedHandwritingGesturePreviews(
                toPreviewSet(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                    )
                )
            )
        } else {
            com.bumptech.glide.d_2.n0(outAttrs, false)
        }
    }

    @Composable
    fun speedControls(
        modifier: Modifier,
        selectedItem: app.batchvip.HistoryItem?,
        speed: Float,
        loopMode: Int,
        onClickLoopMode: () -> Unit,
        onClickSpeed: () -> Unit,
        onClickShare: (app.batchvip.HistoryItem) -> Unit,
        onClickDownload: (app.batchvip.HistoryItem) -> Unit
    ) {
        val item = selectedItem
        // Only loopMode 1 shows the single-loop icon; every other value shows the in-order icon.
        val isSingleLoopEnabled = loopMode == 1
        val loopModeIcon = if (isSingleLoopEnabled) {
            R.drawable.ic_loop_single
        } else {
            R.drawable.ic_loop_order
        }
        // The match is exact float equality, so values like 1.25f or 1.0f fall to the 1.0 icon.
        val speedIcon = when (speed) {
            0.5f -> R.drawable.ic_speed_0_5
            1.5f -> R.drawable.ic_speed_1_5
            2.0f -> R.drawable.ic_speed_2_0
            3.0f -> R.drawable.ic_speed_3_0
            else -> R.drawable.ic_speed_1_0
        }

        // The fixed 264 x 24 dp size is added to the caller's modifier. With three 24 dp icons and
        // SpaceBetween, 264 - 72 leaves two 96 dp gaps.
        @Suppress("NAME_SHADOWING")
        val modifier = modifier.size(width = 264.dp, height = 24.dp)

        // Nothing is drawn when no item is selected, so the row takes no space.
        if (item != null) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val painter = painterResource(speedIcon)
                val contentDescription = ""
                val modifier = Modifier.size(24.dp).clickableDebounced(
                    onClick = {
                        onClickSpeed()
                    }
                )
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = modifier
                )
                val painter1 = painterResource(loopModeIcon)
                val contentDescription1 = ""
                val modifier1 = Modifier.size(24.dp).clickableDebounced(
                    onClick = {
                        onClickLoopMode()
                    }
                )
                Image(
                    painter = painter1,
                    contentDescription = contentDescription1,
                    modifier = modifier1
                )

                // The share icon replaces download only for a FileHistoryItem whose isShareable()
                // returns true. Every other item gets the download icon in the same slot.
                if (item is app.batchvip.FileHistoryItem && item.isShareable()) {
                    val painter = painterResource(R.drawable.ic_share_circle)
                    val contentDescription = ""
                    val modifier = Modifier.size(24.dp).clickableDebounced(
                        onClick = {
                            onClickShare(item)
                        }
                    )
                    Image(
                        painter = painter,
                        contentDescription = contentDescription,
                        modifier = modifier
                    )
                } else {
                    downloadIcon(
                        modifier = Modifier.size(24.dp).clickableDebounced(
                            onClick = {
                                onClickDownload(item)
                            }
                        ),
                        item = item
                    )
                }
            }
        }
    }

    @Composable
    fun playbackButtons(
        modifier: Modifier,
        isPlaying: Boolean,
        onPreviousClick: () -> Unit,
        onPauseClick: () -> Unit,
        onNextClick: () -> Unit
    ) {
        // The fixed 152 x 24 dp size is added to the caller's modifier. With three 24 dp icons and
        // SpaceBetween, 152 - 72 leaves two 40 dp gaps.
        @Suppress("NAME_SHADOWING")
        val modifier = modifier.size(width = 152.dp, height = 24.dp)
        // The middle button always calls onPauseClick. Only its icon changes with isPlaying.
        val playPauseIcon = if (isPlaying) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_music_play
        }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val painter = painterResource(R.drawable.ic_previous)
            val contentDescription = ""
            val modifier1 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onPreviousClick()
                }
            )
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier1
            )
            val painter1 = painterResource(playPauseIcon)
            val contentDescription1 = ""
            val modifier2 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onPauseClick()
                }
            )
            Image(
                painter = painter1,
                contentDescription = contentDescription1,
                modifier = modifier2
            )
            val painter2 = painterResource(R.drawable.ic_next)
            val contentDescription2 = ""
            val modifier3 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onNextClick()
                }
            )
            Image(
                painter = painter2,
                contentDescription = contentDescription2,
                modifier = modifier3
            )
        }
    }
}
