/*
 * Wraps many unrelated suspend bodies in one function object. The private constructor fixes an
 * integer kind, and the public constructors place their arguments into four untyped slots. invoke
 * switches on that kind, casts the slots and the input back to the types that body expects, and
 * runs it. The bodies include mutex-guarded blocks, a cache-then-network narration flow,
 * concurrent loads that merge into a MutableStateFlow, and a lazily decoded calendar. Kind 13
 * builds a kind-12 instance for each sharing command, so those two bodies must agree on slot
 * layout: upstream in first, shared flow in second, initial value in third.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.collection.MutableLongObjectMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntRect
import calendar.CalendarStore
import ir.quatalix.app.core.data.CachedNarrations
import ir.quatalix.app.core.network.CalendarDto
import ir.quatalix.app.core.network.PlanDetailDto
import ir.quatalix.app.core.network.RegistrationStatusDto
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import narration.NarrationsCall
import network.ApiError
import network.ApiSuccess
import network.safeApiCall
import repeating.RepeatingBlock
import repository.NarrationRepository
import repository.NarrationRequest
import repository.PlansCall
import repository.RegistrationStatusCall
import tasks.ValueCallback
import tasks.ViewModelTask
import uistate.ActiveScreenState
import viewmodel.HomeViewModel
import viewmodel.PlanDetailLoader
import app.plandetail.PlanDetailViewModel

/**
 * Suspend block shared by several coroutine call sites; [kind] selects the body that runs and
 * the captured values are held in [lead], [first], [second] and [third].
 */
class m0_2 private constructor(
    private val kind: Int,
    private val lead: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * The slot order differs from the parameter order: the block goes into first, the lifecycle
     * into second and the state into third, which is where kind 1 reads them back.
     */
    constructor(lifecycle: y_2, state: p_2, block: RepeatingBlock) : this(1, null, block, lifecycle, state)

    /**
     * The caller picks the kind, and only the view model is stored, in third, so this shape fits
     * only kinds whose bodies read nothing but third and the input.
     */
    constructor(viewModel: a1_2, kind: Int) : this(kind, null, null, null, viewModel)

    /**
     * Fixes kind 8 with the factory in first, the holder in second and the block in third.
     */
    constructor(
        sessionFactory: Function1<*, *>,
        sessionHolder: AtomicReference<*>,
        block: Function2<*, *, *>,
    ) : this(8, null, sessionFactory, sessionHolder, block)

    /**
     * Takes kind as the last parameter, unlike the private constructor, and fills all four slots
     * in order.
     */
    constructor(lead: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, lead, first, second, third)

    /**
     * This and the next constructor leave the leading slots null, so the kinds built through them
     * must not read those slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, null, first, second, third)

    constructor(second: Any?, third: Any?, kind: Int) : this(kind, null, null, second, third)

    /**
     * Kind 15 reads only second; the other slots stay null.
     */
    constructor(store: CalendarStore) : this(15, null, null, store, null)

    /**
     * Kind 0 expects the block in second and the mutex in third.
     */
    constructor(mutex: Mutex, block: RepeatingBlock) : this(0, null, null, block, mutex)

    /**
     * What input holds depends on kind: a CoroutineScope for 1, 5 to 8, 11 and the fallback
     * branch, a ProduceStateScope for 3, a FlowCollector for 4 and a SharingCommand for 12. Kind 8
     * returns the block's result and kind 15 returns the calendar; every other kind that ends
     * normally returns Unit. Any kind outside 0 to 16 falls into the else branch.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val mutex = third as Mutex
                // The lock is held until the nested coroutineScope and all its children finish, so
                // invocations sharing one mutex run their blocks strictly one after another.
                mutex.withLock {
                    coroutineScope(l0_2(second, null, 0) as suspend CoroutineScope.() -> Any?)
                }
                return Unit
            }
            1 -> {
                val task = o0_2(second as y_2, third as p_2, input as CoroutineScope, first as RepeatingBlock, null, 0)
                // Main.immediate runs the task without redispatching when already on the main
                // thread.
                withContext(Dispatchers.Main.immediate, task as suspend CoroutineScope.() -> Any?)
                return Unit
            }
            2 -> {
                // When the flag is false, the progress channel is never wrapped or collected.
                if (!(first as e.k_2).a) {
                    return Unit
                }
                // completed is reachable only through the callback handed to the wrapping flow, so
                // onBack must drive that flow far enough to set it, or the check below throws.
                val completed = Ref.BooleanRef()
                val onBack = second as suspend (Flow<Any?>) -> Any?
                val channel = (third as b9.o_2).b as ReceiveChannel<Any?>
                onBack(sd.k_2(channel.consumeAsFlow(), e.j(completed, null, 0)) as Flow<Any?>)
                if (!completed.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            3 -> {
                val scope = input as ProduceStateScope<Any?>
                // For any other screen state the producer keeps its previous value.
                if (second !is ActiveScreenState) {
                    return Unit
                }
                scope.value = (third as suspend () -> Any?).invoke()
                return Unit
            }
            4 -> {
                val request = third as NarrationRequest
                val key = request.cacheKey
                val repository = second as NarrationRepository
                val cache = repository.cache
                val collector = input as FlowCollector<Any?>
                // A cached entry is emitted before any network call, so collectors get data even
                // when the request later fails.
                val cached = cache.get(key, CachedNarrations.serializer()) as CachedNarrations?
                if (cached != null) {
                    collector.emit(cached.narrations)
                    val savedAt = cached.savedAt
                    val now = System.currentTimeMillis()
                    // cached narrations stay valid for 30 days
                    if (now - savedAt < 2592000000L && now >= savedAt) {
                        return Unit
                    }
                }
                val result = safeApiCall(repository.codec, NarrationsCall(request, repository, null, 5))
                // A failed call leaves collectors with only the cached emission, if there was one.
                if (result !is ApiSuccess) {
                    return Unit
                }
                val narrations = result.data
                // An empty result neither replaces the cache nor is emitted, so an earlier
                // non-empty entry survives.
                if ((narrations as Collection<*>).isEmpty()) {
                    return Unit
                }
                cache.put(
                    key,
                    CachedNarrations.serializer(),
                    CachedNarrations(System.currentTimeMillis(), narrations as List<Nothing>),
                )
                collector.emit(narrations)
                return Unit
            }
            5 -> {
                val viewModel = third as PlanDetailViewModel
                val scope = input as CoroutineScope
                // The plan request runs concurrently in scope.async while the registration status
                // is fetched here, and await below joins them.
                val planDeferred = scope.async(
                    block = PlanDetailLoader(viewModel, null, 1) as suspend CoroutineScope.() -> Any?,
                )
                val repository = viewModel.repository
                val registrationResult = safeApiCall(
                    repository.codec,
                    RegistrationStatusCall(repository, viewModel.planId, null, 3),
                )
                val planResult = planDeferred.await()
                viewModel.uiState.update { current ->
                    val failed = planResult is ApiError || registrationResult is ApiError
                    val plan = (planResult as? ApiSuccess)?.data as PlanDetailDto? ?: current.plan
                    current.copy(false, failed, plan)
                }
                // Runs only after the state update and only when the registration call succeeded.
                val registration = (registrationResult as? ApiSuccess)?.data as RegistrationStatusDto?
                if (registration != null) {
                    viewModel.onRegistrationStatus(registration)
                }
                return Unit
            }
            6 -> {
                val viewModel = third as HomeViewModel
                val scope = input as CoroutineScope
                // Slides load concurrently while the plans request runs in this coroutine.
                val slidesDeferred = scope.async(
                    block = ViewModelTask(viewModel, null, 15) as suspend CoroutineScope.() -> Any?,
                )
                val repository = viewModel.repository
                val plansResult = safeApiCall(repository.codec, PlansCall(repository, null, 1))
                val slidesResult = slidesDeferred.await()
                viewModel.uiState.update { current ->
                    val failed = plansResult is ApiError
                    val plans = (plansResult as? ApiSuccess)?.data as List<Nothing>? ?: current.plans
                    val slides = (slidesResult as? ApiSuccess)?.data as List<Nothing>? ?: current.slides
                    current.copy(false, failed, plans, slides)
                }
                return Unit
            }
            7 -> {
                val target = second
                val seekState = first as s.a1_2
                val scope = input as CoroutineScope
                val fraction = seekState.h
                // When the current value differs from the target, the work is handed to s.p0_2.a
                // only if a transition exists; otherwise nothing happens.
                if (seekState.c.value != target) {
                    val transition = seekState.e
                    if (transition != null) {
                        s.p0_2.a(seekState.k, s.u0_2(transition, seekState, target, null))
                    }
                } else {
                    // The stored duration is divided by 1,000,000 to get milliseconds.
                    val durationMillis = ((third as s.t1_2).l.value as Number).toLong() / 1000000
                    val initialFraction = fraction.f()
                    // Animates the fraction down to zero over a time proportional to how far it
                    // still is. Example: a stored 300,000,000 gives 300 ms, and a fraction of 0.5
                    // gives a 150 ms tween.
                    animate(
                        initialFraction,
                        0.0f,
                        animationSpec = tween((fraction.f() * durationMillis).toInt()),
                        block = ValueCallback(scope, seekState, target, 19) as (Float, Float) -> Unit,
                    )
                }
                return Unit
            }
            8 -> {
                val sessionHolder = second as AtomicReference<o1.t_2?>
                val scope = input as CoroutineScope
                val job = scope.coroutineContext.job
                // The new session pairs the current job with whatever the factory returns for this
                // scope.
                val session = o1.t_2(job, (first as (CoroutineScope) -> Any?).invoke(scope))
                val previous = sessionHolder.getAndSet(session)
                // The earlier session is published out by getAndSet, then cancelled and joined, so
                // its job has finished before this block starts.
                if (previous != null) {
                    previous.a.cancelAndJoin()
                }
                try {
                    // The block receives the factory's product, not the session object.
                    return (third as suspend (Any?) -> Any?).invoke(session.b)
                } finally {
                    // release the slot unless a newer session has already replaced it
                    while (!sessionHolder.compareAndSet(session, null) && sessionHolder.get() === session) {
                    }
                }
            }
            9 -> {
                // Runs the c1.b2_2 body in a child scope with the input and all three slots.
                coroutineScope(c1.b2_2(input, first, second, third, null, 6) as suspend CoroutineScope.() -> Nothing)
            }
            10 -> {
                val animatable = first as Animatable<Any?, AnimationVector>
                // Returns at once when the animation already heads to lead, so repeated calls with
                // the same value do not restart it.
                if (lead == animatable.targetValue) {
                    return Unit
                }
                // animateTo suspends until the animation ends. If it is interrupted, its
                // CancellationException propagates and the listener below is not called.
                animatable.animateTo(lead, animationSpec = (second as State<AnimationSpec<Any?>>).value)
                // The listener is read after the animation, so the latest one in the State
                // receives the final value.
                val listener = (third as State<((Any?) -> Unit)?>).value
                listener?.invoke(animatable.value)
                return Unit
            }
            11 -> {
                val scope = input as CoroutineScope
                // The scale lives in a Ref so the frame callback built each iteration and this
                // loop share one value.
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                // The loop has no exit; it ends only when an exception or cancellation leaves
                // invoke.
                while (true) {
                    val onFrame = bc.b0_2(second, third, durationScale, scope)
                    // an infinite animation policy in the context is not supported here
                    if (coroutineContext[o2.x1_2.a] != null) {
                        throw ClassCastException()
                    }
                    c1.b_2.s(coroutineContext).i(onFrame)
                    // A zero scale makes the loop suspend on the flow until a value passes the
                    // predicate, then start over with a fresh callback.
                    if (durationScale.element == 0.0f) {
                        // wait until animations are enabled again
                        (c1.b_2.A(s.e0_2(0, scope)) as Flow<Float>).first(s.f0_2(2, null) as suspend (Float) -> Boolean)
                    }
                }
            }
            12 -> {
                val upstream = first as Flow<Any?>
                val shared = second as MutableStateFlow<Any?>
                when (input as SharingCommand) {
                    // START collects upstream into the shared flow until collectLatest cancels it
                    // for the next command.
                    SharingCommand.START -> upstream.collect(shared)
                    // STOP does nothing itself; its arrival cancels the running START collection,
                    // which stops the upstream.
                    SharingCommand.STOP -> Unit
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        val initialValue = third
                        // NO_VALUE marks that no initial value was supplied, so there is nothing
                        // to reset to.
                        if (initialValue === NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.tryEmit(initialValue)
                    }
                }
                return Unit
            }
            13 -> {
                val started = lead as SharingStarted
                val upstream = first as Flow<Any?>
                val shared = second as MutableStateFlow<Any?>
                // Eagerly starts collecting right away and never stops.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                    return Unit
                }
                // Other strategies turn subscriber counts into commands, drop repeats with
                // distinctUntilChanged, and run each one through a kind-12 instance that reuses
                // third as the initial value.
                if (started !== SharingStarted.Lazily) {
                    started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest(m0_2(upstream, shared, third, 12) as suspend (SharingCommand) -> Unit)
                    return Unit
                }
                // Lazily waits once on the subscriber count, then collects without ever stopping.
                shared.subscriptionCount.first(sd.v_2(2, null) as suspend (Int) -> Boolean)
                upstream.collect(shared)
                return Unit
            }
            14 -> {
                val rangeRef = second as Ref.ObjectRef<TextRange>
                val textRef = first as Ref.ObjectRef<CharSequence>
                val idRef = third as Ref.LongRef
                val controller = lead as t0.y0_2
                val registrar = controller.a
                val suggester = controller.w
                // No suggestion is requested when there is no suggester, the text is empty or the
                // range is collapsed.
                val suggested: TextRange? = if (suggester == null) {
                    null
                } else {
                    val text = textRef.element
                    val range = rangeRef.element
                    val platformSuggester = suggester as t0.x_2
                    if (text.length == 0 || range.collapsed) {
                        null
                    } else {
                        val request = t0.w_2(range, text, platformSuggester, null)
                        // The request runs in the suspend context held by the platform suggester.
                        withContext(
                            platformSuggester.a,
                            t0.v_2(platformSuggester, request, null) as suspend CoroutineScope.() -> TextRange?,
                        )
                    }
                }
                // A suggestion equal to the current range changes nothing.
                if (suggested != null && suggested != rangeRef.element) {
                    val selectable = registrar.c.get(idRef.element) as t0.p_2?
                    if (selectable != null && selectable.d() === textRef.element) {
                        val layoutResult = selectable.c.invoke() as TextLayoutResult?
                        if (layoutResult != null) {
                            val start = suggested.start
                            // Each anchor is built from the layout at its offset, so both ends map
                            // to positions in the same layout result.
                            val startAnchor = t0.b0_2(t0.a1_2.u(layoutResult, start), start, idRef.element)
                            val end = suggested.end
                            val endAnchor = t0.b0_2(t0.a1_2.u(layoutResult, end), end, idRef.element)
                            val selection = t0.c0_2(startAnchor, endAnchor, false)
                            val subselections = MutableLongObjectMap<t0.c0_2>()
                            // The new selection map holds one entry, keyed by the selectable's id,
                            // and replaces the earlier map.
                            subselections[idRef.element] = selection
                            registrar.k.value = subselections
                            controller.d.invoke(selection)
                            controller.t = null
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val store = second as CalendarStore
                // The mutex stops concurrent first callers from decoding twice.
                return store.mutex.withLock {
                    val calendarState = store.calendarState
                    if (!store.isLoaded) {
                        val decoded = runCatching {
                            store.codec.decode(gd.a_2.P(store.source), CalendarDto.serializer()) as CalendarDto
                        }
                        calendarState.value = decoded.getOrNull()
                        // isLoaded is set even when decoding failed, so a failed decode leaves the
                        // value null and is never retried.
                        store.isLoaded = true
                    }
                    // Returns the current value, which is null after a failed decode or if nothing
                    // was stored.
                    calendarState.value as CalendarDto?
                }
            }
            16 -> {
                val handler = lead as u2.d_2
                val area = second as Rect
                // The Android Rect is converted to an IntRect for the handler, and the result is
                // converted back for the consumer.
                val captured = u2.d_2.a(
                    handler,
                    first as ScrollCaptureSession,
                    IntRect(area.left, area.top, area.right, area.bottom),
                ) as IntRect
                (third as Consumer<Rect>).accept(captured.toAndroidRect())
                return Unit
            }
            else -> {
                val node = first as w.g_2
                val requests = node.s
                val job = (input as CoroutineScope).coroutineContext.job
                var cancellation: CancellationException? = null
                try {
                    // x stays true only while the mutation runs and is reset in finally on every
                    // path.
                    node.x = true
                    node.p.f(MutatePriority.Default, c1.b2_2(second, node, third, job, null, 8))
                    // requests.b runs only on normal completion. Any other exception skips it and
                    // reaches requests.a with a null cause.
                    requests.b()
                } catch (cancelled: CancellationException) {
                    cancellation = cancelled
                    throw cancelled
                } finally {
                    node.x = false
                    // Receives the CancellationException when the mutation was cancelled, so
                    // pending requests can see why.
                    requests.a(cancellation)
                    node.u = false
                }
                return Unit
            }
        }
    }
}
