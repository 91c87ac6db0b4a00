/*
 * Composable body with two modes picked by kind, which share one set of untyped fields. Kind 0
 * forwards a view factory, a modifier, and update and release callbacks to AndroidView. Kind 1
 * emits a single box-measured layout node whose alpha animates on a Transition. The alpha is 1
 * when the transition's state equals the stored state and 0 otherwise, so the content fades in as
 * its state becomes current and fades out as it stops being current. Kind 1 skips its body when
 * Compose reports it unchanged.
 */
package app.ui.interop

import android.content.Context
import android.view.View
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.viewinterop.AndroidView
import animation.AlphaLambda
import animation.SpecLambda
import animation.TransitionLambda

/**
 * Field roles depend on kind. For kind 0, target is the view factory, modifier the Modifier,
 * update the update callback and selected the release callback. For kind 1, target is the
 * Transition, modifier the content lambda, update the animation spec and selected the state this
 * content stands for.
 */
class ViewHostContent private constructor(
    val kind: Int,
    val target: Any?,
    val modifier: Any?,
    val update: Any?,
    val selected: Any?
) : Function2<Composer, Int, Unit> {

    constructor(
        factory: (Context) -> View,
        modifier: Modifier,
        update: (View) -> Unit,
        release: (View) -> Unit,
        changed: Int
    ) : this(0, factory, modifier, update, release)

    constructor(
        transition: Transition<Any?>,
        animationSpec: FiniteAnimationSpec<Float>,
        state: Any?,
        content: ComposableLambda
    ) : this(1, transition, content, animationSpec, state)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val viewBlock = target as (Context) -> View
                val viewBody = update as (View) -> Unit
                val viewRelease = selected as (View) -> Unit
                // AndroidView receives its own fixed changed flags rather than p2.
                AndroidView(viewBlock, modifier as Modifier, viewBody, viewRelease, p1, updateChangedFlags(3073))
            }
            else -> {
                // shouldExecute lets Compose skip this body when p2 reports the inputs unchanged
                // and skipping is allowed, and the else branch then jumps to the group end.
                if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val transition = target as Transition<Any?>
                    val specLambda = SpecLambda(1, update as FiniteAnimationSpec<Float>)
                    val converter = Float.VectorConverter
                    val seeking = transition.isSeeking
                    val transitionState = transition.transitionState
                    val empty = Composer.Empty
                    var initialState: Any?
                    if (!seeking) {
                        // Distinct replace-group keys keep each branch's slots apart, so switching
                        // between seeking and not seeking never reuses the other branch's
                        // remembered value.
                        p1.startReplaceGroup(1666599280)
                        val transitionChanged = p1.changed(transition)
                        initialState = p1.rememberedValue()
                        if (transitionChanged || initialState === empty) {
                            initialState = Snapshot.withoutReadObservation { transitionState.currentState }
                            p1.updateRememberedValue(initialState)
                        }
                        p1.endReplaceGroup()
                    } else {
                        p1.startReplaceGroup(1666853325)
                        p1.endReplaceGroup()
                        initialState = transitionState.currentState
                    }
                    p1.startReplaceGroup(1378811975)
                    val state = selected
                    // Example: with states A and B and this content standing for B, a move from A
                    // to B gives initialAlpha 0 and targetAlpha 1.
                    val initialAlpha = if (initialState == state) 1f else 0f
                    p1.endReplaceGroup()
                    val targetChanged = p1.changed(transition)
                    var targetState = p1.rememberedValue()
                    if (targetChanged || targetState === empty) {
                        // The derived state is remembered and rebuilt only when the transition
                        // instance changes. Its value is compared with the stored state to give
                        // targetAlpha.
                        targetState = derivedStateOf(TransitionLambda(0, transition))
                        p1.updateRememberedValue(targetState)
                    }
                    val targetValue = (targetState as State<*>).value
                    p1.startReplaceGroup(1378811975)
                    val targetAlpha = if (targetValue == state) 1f else 0f
                    p1.endReplaceGroup()
                    val segmentChanged = p1.changed(transition)
                    var segment = p1.rememberedValue()
                    if (segmentChanged || segment === empty) {
                        segment = derivedStateOf(TransitionLambda(1, transition))
                        p1.updateRememberedValue(segment)
                    }
                    // The spec comes from SpecLambda applied to a second derived value, which is
                    // also remembered per transition instance.
                    val spec = specLambda.invoke((segment as State<*>).value, p1, 0) as FiniteAnimationSpec<Float>
                    // createTransitionAnimation ties the alpha to the transition, so it runs
                    // between initialAlpha and targetAlpha as the transition progresses.
                    val alpha = createTransitionAnimation(transition, initialAlpha, targetAlpha, spec, converter, p1, 0)
                    val alphaChanged = p1.changed(alpha)
                    var layerBlock = p1.rememberedValue()
                    // The layer block is rebuilt only when the alpha State object changes, so
                    // recompositions with the same alpha State reuse it.
                    if (alphaChanged || layerBlock === empty) {
                        layerBlock = AlphaLambda(alpha, 0)
                        p1.updateRememberedValue(layerBlock)
                    }
                    val layerModifier = Modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit)
                    val content = modifier as ComposableLambda
                    // Children are aligned top-start, and minimum constraints are not passed on to
                    // them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = p1.compositeKeyHashCode.hashCode()
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = p1.materialize(layerModifier)
                    val constructor = ComposeUiNode.Constructor
                    // These calls emit one layout node. A node is created only while inserting,
                    // and otherwise the existing node is reused and the property updates below are
                    // applied to it.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(constructor)
                    } else {
                        p1.useNode()
                    }
                    Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied on insert or when it differs from the
                    // remembered value, and skipped otherwise.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        p1.updateRememberedValue(keyHash)
                        p1.apply(keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
                    // The content lambda receives the stored state and runs inside the node, so
                    // what it emits becomes the node's children.
                    content.invoke(state, p1, 0)
                    p1.endNode()
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
