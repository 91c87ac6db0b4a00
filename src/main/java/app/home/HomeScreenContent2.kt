/*
 * Holds three composable bodies chosen by screenId: a reminder time-picker screen, one slide of a
 * slide list, and a screen whose back action and title go to MainContent. Each branch casts
 * firstArg, secondArg and thirdArg to the types it needs and takes the composer from p3, so an
 * argument of the wrong type fails with a cast exception during composition. Click handlers are
 * stored with rememberedValue and updateRememberedValue and rebuilt only when the values they
 * capture change. Because remembered slots are read in call order, the order of these blocks must
 * stay the same between compositions.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import parcel.creators.ComposeGroupSync
import app.data.ReminderSettings
import app.alriren.NavigateAction
import app.icons.VideoIcons
import app.jobs.UiComponents
import app.reminder.ReminderScreens
import ir.quatalix.R
import ir.quatalix.app.core.network.SlideDto
import java.util.Arrays

// Content lambdas shared by several screens; screenId picks which one runs.
class HomeScreenContent2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val screenId: Int
) : Function4<Any, Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any?, p3: Any?, p4: Any?) {
        when (this.screenId) {
            0 -> {
                val navController = this.firstArg as NavHostController
                val context = this.secondArg as Context
                val selectedDay = this.thirdArg as State<*>
                // This branch never reads p1, p2 or p4; the composer arrives in p3.
                val composer = p3 as Composer
                val changedNav = composer.changedInstance(navController)
                var onClickA = composer.rememberedValue()
                val empty = Composer.Empty
                // Each of the five handlers occupies its own remembered slot. The four navigation
                // handlers capture navController with codes 6 to 9, and a new controller instance
                // rebuilds them.
                if (changedNav || onClickA === empty) {
                    onClickA = NavigateAction(navController, 6)
                    composer.updateRememberedValue(onClickA)
                }
                val onClickA1 = onClickA as () -> Unit
                val changedCtx = composer.changedInstance(context)
                var onClickB = composer.rememberedValue()
                if (changedCtx || onClickB === empty) {
                    // The one-argument handler captures context and is rebuilt when a different
                    // Context instance is passed.
                    onClickB = ContextCallback(context, 0)
                    composer.updateRememberedValue(onClickB)
                }
                val onClickB1 = onClickB as Function1<*, *>
                val changedA = composer.changedInstance(navController)
                var onClickC = composer.rememberedValue()
                if (changedA || onClickC === empty) {
                    onClickC = NavigateAction(navController, 7)
                    composer.updateRememberedValue(onClickC)
                }
                val onClickC1 = onClickC as () -> Unit
                val changedB = composer.changedInstance(navController)
                var onClickD = composer.rememberedValue()
                if (changedB || onClickD === empty) {
                    onClickD = NavigateAction(navController, 8)
                    composer.updateRememberedValue(onClickD)
                }
                val onClickD1 = onClickD as () -> Unit
                val changedC = composer.changedInstance(navController)
                var onClickE = composer.rememberedValue()
                if (changedC || onClickE === empty) {
                    onClickE = NavigateAction(navController, 9)
                    composer.updateRememberedValue(onClickE)
                }
                // The current time comes from selectedDay, whose value must be a ReminderSettings.
                // Hour and minute are padded to two digits, so hour 7 and minute 5 give 07:05,
                // which UiComponents.formatTime turns into the text handed to the picker.
                ReminderScreens.timePicker(onClickA1, onClickB1, onClickC1, onClickD1, onClickE as () -> Unit, UiComponents.formatTime(
                    String.format(
                        "%02d:%02d",
                        *Arrays.copyOf(
                            arrayOf<Any>(
                                Integer.valueOf((selectedDay.value as ReminderSettings).hour),
                                Integer.valueOf((selectedDay.value as ReminderSettings).minute)
                            ),
                            2
                        )
                    ),
                    composer
                ), null, composer, 0)
            }
            1 -> {
                val list = this.firstArg as List<*>
                val selectedSlide = this.secondArg as MutableState<*>
                val onSlideClick = this.thirdArg as Function1<*, *>
                // p2 is the slide's index into list, and an index outside the list throws before
                // anything is drawn.
                val intValue = p2 as Int
                val composer = p3 as Composer
                val dto = list[intValue] as SlideDto
                // A 2:1 aspect ratio makes the slide half as tall as it is wide, so 360 dp wide
                // gives 180 dp tall. The slide is clipped to 16 dp rounded corners.
                val modifier = Modifier.fillMaxWidth().aspectRatio(2.0f).clip(RoundedCornerShape(16.dp))
                // These are equality checks, so an equal dto, the same state and the same callback
                // reuse the stored click handler.
                val changedSlide = composer.changed(dto) or composer.changed(selectedSlide) or composer.changed(onSlideClick)
                var clickSlide = composer.rememberedValue()
                if (changedSlide || clickSlide === Composer.Empty) {
                    clickSlide = SlideClick(dto, onSlideClick, selectedSlide, 10)
                    composer.updateRememberedValue(clickSlide)
                }
                val clickable = modifier.clickable(onClick = clickSlide as () -> Unit)
                val alignment = Alignment.Center
                // The box centers its children without propagating minimum constraints, so the
                // image and the optional badge share the same center.
                val boxPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val compositionLocals = composer.currentCompositionLocalMap
                val composedModifier = composer.materializeModifier(clickable)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                // As with the other nodes, the key hash is written only for a new node or a
                // changed hash.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    ComposeGroupSync.apply(hashCode, composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(composedModifier, ComposeUiNode.SetModifier)
                // The slide's imageUrl is drawn filling the whole box, beneath the optional badge
                // added next.
                UiComponents.sectionText(dto.imageUrl, Modifier.fillMaxSize(), null, composer, 48, 4)
                val videoUrl = dto.videoUrl
                // Slides with a video get a play badge on top of the image.
                if (videoUrl != null && !videoUrl.isBlank()) {
                    // The badge branch and the no-badge branch open replace groups with different
                    // keys, so switching a slide between them swaps the group instead of reusing
                    // its slots. The shared endReplaceGroup closes whichever group was opened.
                    composer.startReplaceGroup(384451742)
                    // A 56 dp circle filled with half-transparent black holds a 34 dp white play
                    // icon labelled with the play_video string.
                    val badgeModifier = Modifier.size(56.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    val badgePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val hashCode1 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocals1 = composer.currentCompositionLocalMap
                    val composedModifier1 = composer.materializeModifier(badgeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(badgePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocals1, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != hashCode1) {
                        ComposeGroupSync.apply(hashCode1, composer, hashCode1, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(composedModifier1, ComposeUiNode.SetModifier)
                    val icon = VideoIcons.play()
                    val description = stringResource(R.string.play_video, composer)
                    val tint = Color.White
                    Icon(icon, description, Modifier.size(34.dp), tint, composer, 3456, 0)
                    composer.endNode()
                } else {
                    composer.startReplaceGroup(380831624)
                }
                composer.endReplaceGroup()
                // Closes the slide box node opened above.
                composer.endNode()
            }
            else -> {
                val navController = this.firstArg as NavHostController
                val title = this.secondArg as String
                val onBack = this.thirdArg as () -> Unit
                val composer = p3 as Composer
                // The back handler captures navController with code 24 and is rebuilt only for a
                // new controller instance, while title and onBack pass through unchanged.
                val changed = composer.changedInstance(navController)
                var onBackAction = composer.rememberedValue()
                if (changed || onBackAction === Composer.Empty) {
                    onBackAction = NavigateAction(navController, 24)
                    composer.updateRememberedValue(onBackAction)
                }
                MainContent(onBackAction as () -> Unit, title, onBack, null, null, composer, 0)
            }
        }
    }
}
