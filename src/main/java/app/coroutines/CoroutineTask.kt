/*
 * Holds about thirty unrelated suspend bodies in one class, and the integer caseId picks which one
 * invokeSuspend runs. A caller builds a template with one of the constructors and then calls
 * invoke with a receiver. create copies the stored first, second and third values into a new
 * object, casting each one to the type its case expects and placing the receiver into first or
 * second for some cases, and that copy runs invokeSuspend. The three Any? slots are the only
 * state. Each case reads its slots by position, so a template must be built in the slot order its
 * case casts to.
 */
package app.coroutines

import android.content.Context
import android.media.MediaPlayer
import app.auth.signup.GoogleSignInViewModel
import app.auth.signup.PhoneVerifyViewModel
import app.auth.signup.errorMessage
import app.challenge.ChallengeRequest
import app.challenge.ChallengeStage
import app.challenge.ChallengeViewModel
import app.content2.StringResource
import auth.googlesignin.SignInCancelled
import auth.googlesignin.SignInFailure
import auth.googlesignin.SignInSuccess
import app.group.GroupViewModel
import app.messages.MessagesUiState
import app.network.ApiResult
import app.network.safeApiCall
import app.plandetail.PlanDetailViewModel
import app.profile.ProfileViewModel
import ir.quatalix.R
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeResponse
import ir.quatalix.app.core.network.GroupDetailDto
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lambdas.CollectorLambda
import lambdas.FlowLambda

/** Suspend blocks that share one class; [caseId] picks which body runs. */
internal class CoroutineTask(
    first: Any?,
    second: Any?,
    private val third: Any?,
    private val caseId: Int,
) {
    /**
     * Mutable, unlike third, because create writes the invoke receiver into first after
     * construction for many cases.
     */
    private var first: Any? = first
    /**
     * Mutable only so that case 14 can receive the invoke receiver here; no other case writes
     * second.
     */
    private var second: Any? = second

    /**
     * Leaves first null so create can fill it from the receiver afterwards; cases 0 and 12 also
     * use this form and never read first.
     */
    constructor(second: Any?, third: Any?, caseId: Int) : this(null, second, third, caseId)

    /**
     * Sets only third. Cases 13 and 17 read nothing else, while case 14 gets second from the
     * receiver in create.
     */
    constructor(third: Any?, caseId: Int) : this(null, null, third, caseId)

    /**
     * Fixes caseId at 15. That case casts first to CoroutineScope, and create fills first from the
     * invoke receiver.
     */
    constructor(store: p4.x_2, transform: Function2<*, *, *>) : this(null, store, transform, 15)

    /**
     * Case 21 body. The receiver scope in first and the value in third go into the collector, and
     * the flow returned by c1.b_2.A is collected until it completes, so this suspends for that
     * flow's whole life.
     */
    private suspend fun runAndCollect(): Any? {
        val scope = first as CoroutineScope
        val state = second as c1.a3_2
        c1.b_2.A(m5.t_2(state, 2)).collect(CollectorLambda(9, third as s.c_2, scope))
        return Unit
    }

    /**
     * Case 23 body. It waits u.u_2.a before passing second to first's a, and only afterwards
     * records second in third's B. During the delay, B still holds its previous value, and a
     * cancellation during the delay skips both steps.
     */
    private suspend fun updateWithMediaState(): Any? {
        val interaction = second as y.m_2
        delay(u.u_2.a)
        (first as y.k_2).a(interaction)
        (third as u.t_2).B = interaction
        return Unit
    }

    /**
     * Case 24 body. When third is null, only the call on first runs.
     */
    private suspend fun awaitAndClose(): Any? {
        (first as y.k_2).a(second as y.j)
        (third as pd.i0_2?)?.a()
        return Unit
    }

    /**
     * Case 25 body. A null first returns at once and leaves uiState untouched; otherwise message
     * is cleared only after the call on second returns. Case 7 is the same except that it clears
     * ProfileViewModel's state.
     */
    private suspend fun updateChallengeState(): Any? {
        val message = first as String? ?: return Unit
        y0.r7_2.b(second as y0.r7_2, message)
        (third as ChallengeViewModel).uiState.update { it.copy(message = null) }
        return Unit
    }

    /**
     * Case 26 body: a once-per-second countdown to the deadline in second, followed by one refetch
     * of the challenge.
     */
    private suspend fun pollChallengeStatus(): Any? {
        val vm = first as ChallengeViewModel
        val state = vm.uiState
        while (true) {
            // Recomputed from the view model clock on every pass, so delays that run late do not
            // add up into a wrong count. Duration.seconds floors the value: 3.7 s left reads 3,
            // and -0.3 s reads -1, which is shown as 0.
            val secs = Duration.between(vm.clock.instant(), second as Instant).seconds
            state.update { it.copy(secondsLeft = if (secs < 0L) 0L else secs) }
            // At or past the deadline, the stage becomes WAIT_ADMIN and the loop waits a further 2
            // s before leaving.
            if (secs <= 0L) {
                state.update { it.copy(stage = ChallengeStage.WAIT_ADMIN) }
                delay(2000L)
                break
            }
            delay(1000L)
        }
        // A null third passes a null id. Only a Success whose data is non-null is applied; any
        // other result is dropped without a message.
        val result = vm.repository.fetchChallenge((third as ChallengeDto?)?.id)
        val response = (result as? ApiResult.Success<*>)?.data as ChallengeResponse?
        if (response != null) {
            vm.applyChallenge(response.challenge, response.participants)
        }
        return Unit
    }

    /**
     * Case 27 body. Participants are fetched only when the state has none yet, and the PDF is then
     * built from them.
     */
    private suspend fun downloadPdf(): Any? {
        val vm = second as ChallengeViewModel
        val state = vm.uiState
        var participants = state.value.participants
        if (participants == null) {
            val repository = vm.repository
            val result = safeApiCall(repository.dispatcher, ChallengeRequest(repository, third as String, null, 2))
            if (result !is ApiResult.Success<*>) {
                // A Failure clears isGeneratingPdf, shows the mapped error message and stops. Any
                // result that is neither Success nor Failure throws.
                if (result !is ApiResult.Failure) throw j9.v_2()
                state.update {
                    it.copy(isGeneratingPdf = false, message = errorMessage(result.error, vm.contextProvider.context))
                }
                return Unit
            }
            // Stored into uiState so that a later export skips the fetch.
            participants = result.data as ChallengeParticipantsDto?
            state.update { it.copy(participants = participants) }
        }
        // The file is built on Dispatchers.IO. Any exception becomes a null pdf, and that produces
        // the pdf_failed message.
        val pdf = runCatching {
            withContext(Dispatchers.IO, androidx.lifecycle.q_2(vm, participants, null, 15)) as File
        }.getOrNull()
        state.update {
            it.copy(
                isGeneratingPdf = false,
                message = if (pdf == null) StringResource(R.string.pdf_failed) else null,
            )
        }
        // The file event goes out only after isGeneratingPdf has been cleared in the state.
        if (pdf != null) vm.openFileEvents.send(pdf)
        return Unit
    }

    /**
     * Case 28 body. Every 500 ms, while first's value is true, it pushes the player's
     * currentPosition in milliseconds to third. A null player skips the push but keeps polling,
     * and the loop ends at the first check that finds false.
     */
    private suspend fun trackPlaybackPosition(): Any? {
        val playing = first as c1.c1_2
        while (true) {
            if (!(playing.getValue() as Boolean)) return Unit
            val player = (second as c1.c1_2).getValue() as MediaPlayer?
            if (player != null) {
                (third as c1.i1_2).g(player.currentPosition)
            }
            delay(500L)
        }
    }

    /**
     * Copies this template for one run, casting each slot to its case's type so a mismatched slot
     * fails here and not midway through a body. Branches with also take the receiver, into first
     * for most of them and into second for case 14. Any caseId above 28 falls into the else
     * branch, which builds case 29.
     */
    fun create(receiver: Any?): CoroutineTask = when (caseId) {
        0 -> CoroutineTask(second as a6.j, third as a6.c_2, 0)
        1 -> CoroutineTask(second as c1.d2_2, third as c1.y0_2, 1).also { it.first = receiver }
        2 -> CoroutineTask(second as CoroutineContext, third as Flow<*>, 2).also { it.first = receiver }
        3 -> CoroutineTask(first as CoroutineContext, second as Flow<*>, third as c1.u1_2, 3)
        4 -> CoroutineTask(first as f0.f_2, second as n2.h1_2, third as h2.d_2, 4)
        5 -> CoroutineTask(first as c0.u_2, second as c1.c1_2, third as c1.c1_2, 5)
        6 -> CoroutineTask(second as GroupViewModel, third as String, 6).also { it.first = receiver }
        7 -> CoroutineTask(first as String?, second as y0.r7_2, third as ProfileViewModel, 7)
        8 -> CoroutineTask(second as PlanDetailViewModel, third as String, 8).also { it.first = receiver }
        9 -> CoroutineTask(first as s.a1_2, second as c1.c1_2, third as c1.h1_2, 9)
        10 -> CoroutineTask(first as Flow<*>, second as l5.x_2, third as c1.c1_2, 10)
        11 -> CoroutineTask(first as o0.e_2, second as p0.f_2, third as o0.d_2, 11)
        12 -> CoroutineTask(second as o0.g_2, third as p0.f_2, 12)
        13 -> CoroutineTask(third as rd.e_2, 13)
        14 -> CoroutineTask(third as p4.x_2, 14).also { it.second = receiver }
        15 -> CoroutineTask(second as p4.x_2, third as Function2<*, *, *>).also { it.first = receiver }
        16 -> CoroutineTask(second as s.t1_2, third as c1.c1_2, 16).also { it.first = receiver }
        17 -> CoroutineTask(third as j9.e_2, 17)
        18 -> CoroutineTask(first as GoogleSignInViewModel, second as Context, third as String, 18)
        19 -> CoroutineTask(first as PhoneVerifyViewModel, second as Function0<*>, third as Function0<*>, 19)
        20 -> CoroutineTask(first as GoogleSignInViewModel, second as Function2<*, *, *>, third as Function0<*>, 20)
        21 -> CoroutineTask(second as c1.a3_2, third as s.c_2, 21).also { it.first = receiver }
        22 -> CoroutineTask(second as FlowCollector<*>, third as td.e_2, 22).also { it.first = receiver }
        23 -> CoroutineTask(first as y.k_2, second as y.m_2, third as u.t_2, 23)
        24 -> CoroutineTask(first as y.k_2, second as y.j, third as pd.i0_2?, 24)
        25 -> CoroutineTask(first as String?, second as y0.r7_2, third as ChallengeViewModel, 25)
        26 -> CoroutineTask(first as ChallengeViewModel, second as Instant, third as ChallengeDto?, 26)
        27 -> CoroutineTask(second as ChallengeViewModel, third as String, 27).also { it.first = receiver }
        28 -> CoroutineTask(first as c1.c1_2, second as c1.c1_2, third as c1.i1_2, 28)
        else -> CoroutineTask(second as w.k_2, third as Function2<*, *, *>, 29).also { it.first = receiver }
    }

    /**
     * Each call runs a fresh copy, so receiver injection never alters this template and the
     * template can be invoked again.
     */
    suspend fun invoke(receiver: Any?): Any? = create(receiver).invokeSuspend()

    /**
     * Dispatches on caseId. Cases 1 and 15 return whatever their last call produces, and every
     * other case returns Unit.
     */
    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            // Case 0. When painter.p is set, the request built with true goes through it and the
            // result is stored with a6.j.k. Otherwise the request built with false goes to
            // input.a's b, and the result is mapped by its type before being stored.
            0 -> {
                val painter = second as a6.j
                val input = third as a6.c_2
                val previewHandler = painter.p
                if (previewHandler != null) {
                    val request = a6.j.j(painter, input.b, true)
                    a6.j.k(painter, previewHandler.a(input.a, request) as a6.h_2)
                    return Unit
                }
                val request = a6.j.j(painter, input.b, false)
                val result = (input.a as z5.q_2).b(request) as p6.j
                val state: a6.h_2 = if (result is p6.p_2) {
                    a6.g_2(r9.b_2.f(result.a, result.b.a, painter.o), result)
                } else {
                    // Any result that is neither p6.p_2 nor p6.c_2 throws.
                    if (result !is p6.c_2) throw j9.v_2()
                    val image = result.a
                    // A null image still yields a state, with null as its first argument.
                    a6.e_2(if (image != null) r9.b_2.f(image, result.b.a, painter.o) else null, result)
                }
                a6.j.k(painter, state)
                Unit
            }
            1 -> (second as c1.d2_2).b(first as CoroutineScope, third as c1.y0_2)
            // Case 2. With EmptyCoroutineContext, the flow is collected in the caller's own
            // context; with any other context, collection moves inside withContext.
            2 -> {
                val flow = third as Flow<*>
                val context = second as CoroutineContext
                val scope = first as c1.u1_2
                if (context == EmptyCoroutineContext) {
                    flow.collect(c1.w2_2(scope, 0))
                } else {
                    withContext(context, c1.x2_2(flow, scope, null, 0))
                }
                Unit
            }
            // Case 3 follows case 2's logic, but its slots are in reverse order and it passes 2
            // and 1 where case 2 passes 0 and 0.
            3 -> {
                val scope = third as c1.u1_2
                val flow = second as Flow<*>
                val context = first as CoroutineContext
                if (context == EmptyCoroutineContext) {
                    flow.collect(c1.w2_2(scope, 2))
                } else {
                    withContext(context, c1.x2_2(flow, scope, null, 1))
                }
                Unit
            }
            // Case 4. It returns at once when the bounds are null or container.P0 accepts them.
            // Otherwise it suspends until its queued request's continuation is resumed or
            // cancelled.
            4 -> {
                val node = first as f0.f_2
                val container = node.o
                val bounds = f0.d_2(node, second as n2.h1_2, third as h2.d_2)
                val rect = bounds.invoke() as u1.c_2?
                if (rect != null && !container.P0(rect, container.w_3)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = w.f_2(bounds, continuation)
                        val requests = container.s
                        val queue = requests.a
                        val current = bounds.invoke() as u1.c_2?
                        if (current == null) {
                            continuation.resume(Unit)
                        } else {
                            // The cancellation hook, built from requests and this request, is
                            // registered before the request is enqueued.
                            continuation.invokeOnCancellation(s.i0_2(13, requests, request))
                            // Insert after the newest pending request whose bounds contain these bounds.
                            run enqueue@{
                                // Walks the pending entries from the newest, at index c - 1, down
                                // to index 0.
                                val range = 0 until queue.c
                                val lowest = range.first
                                var index = range.last
                                if (lowest <= index) {
                                    while (true) {
                                        val pending = (queue.a[index] as w.f_2).a.invoke() as u1.c_2?
                                        if (pending != null) {
                                            val overlap = current.e(pending)
                                            // When current.e(pending) equals current, the request
                                            // is inserted just after this entry and the walk
                                            // stops.
                                            if (overlap == current) {
                                                queue.a(index + 1, request)
                                                return@enqueue
                                            }
                                            // When the result equals neither current nor pending,
                                            // the entry at index has its b cancelled with this
                                            // cause.
                                            if (overlap != pending) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var last = queue.c - 1
                                                if (last <= index) {
                                                    while (true) {
                                                        (queue.a[index] as w.f_2).b.cancel(cause)
                                                        if (last == index) break
                                                        last++
                                                    }
                                                }
                                            }
                                        }
                                        if (index == lowest) break
                                        index--
                                    }
                                }
                                // Reached only when no entry matched during the walk, so the
                                // request goes to the front of the queue.
                                queue.a(0, request)
                            }
                            if (!container.x) {
                                container.Q0()
                            }
                        }
                    }
                }
                Unit
            }
            // Case 5. It does nothing when unreadCount is 0 or there are no messages. In every
            // other case it scrolls and then sets third to true.
            5 -> {
                val messagesState = second as c1.c1_2
                if ((messagesState.getValue() as MessagesUiState).unreadCount == 0 ||
                    (messagesState.getValue() as MessagesUiState).messages.isEmpty()
                ) {
                    return Unit
                }
                val lastReadIndex = (messagesState.getValue() as MessagesUiState).messages.indexOfFirst {
                    it.id == (messagesState.getValue() as MessagesUiState).lastReadMessageId
                }
                val listState = first as c0.u_2
                // Targets the item after the last-read message, or messages.size when that id is
                // absent. For example, with 10 messages and the last read at index 6 the target is
                // 7, and an unknown id gives 10.
                val target = if (lastReadIndex >= 0) lastReadIndex + 1 else (messagesState.getValue() as MessagesUiState).messages.size
                c0.u_2.i(listState, target)
                (third as c1.c1_2).setValue(true)
                Unit
            }
            // Case 6. The group detail comes from groupCache and is fetched only on a miss. A
            // failed fetch, a null dto or any error while writing the file all end in the
            // pdf_failed message.
            6 -> {
                val groupId = third as String
                val viewModel = second as GroupViewModel
                val dto = viewModel.groupCache[groupId] as GroupDetailDto?
                    ?: (viewModel.repository.getGroupDetail(groupId) as? ApiResult.Success<*>)?.data as GroupDetailDto?
                val file = if (dto == null) {
                    null
                } else {
                    runCatching {
                        withContext(Dispatchers.IO, androidx.lifecycle.q_2(viewModel, dto, null, 5)) as File
                    }.getOrNull()
                }
                // exportingGroupId is cleared on every path, before any event is sent.
                viewModel.uiState.update { it.copy(exportingGroupId = null) }
                if (file != null) {
                    viewModel.openFileEvents.send(file)
                } else {
                    viewModel.messageEvents.send(StringResource(R.string.pdf_failed))
                }
                Unit
            }
            7 -> {
                val message = first as String? ?: return Unit
                y0.r7_2.b(second as y0.r7_2, message)
                (third as ProfileViewModel).uiState.update { it.copy(message = null) }
                Unit
            }
            // Case 8 is like case 6, but it always fetches from the repository, with no cache, and
            // passes 9 instead of 5 to the file builder.
            8 -> {
                val viewModel = second as PlanDetailViewModel
                val result = viewModel.repository.getGroupDetail(third as String)
                val dto = (result as? ApiResult.Success<*>)?.data as GroupDetailDto?
                val file = if (dto == null) {
                    null
                } else {
                    runCatching {
                        withContext(Dispatchers.IO, androidx.lifecycle.q_2(viewModel, dto, null, 9)) as File
                    }.getOrNull()
                }
                viewModel.uiState.update { it.copy(exportingGroupId = null) }
                if (file != null) {
                    viewModel.openFileEvents.send(file)
                } else {
                    viewModel.messageEvents.send(StringResource(R.string.pdf_failed))
                }
                Unit
            }
            // Case 9 acts only when second's list has at least two entries, and it takes the one
            // before the last. For example, a list of size 3 gives index 1.
            9 -> {
                val backStack = second as c1.c1_2
                if ((backStack.getValue() as List<*>).size > 1) {
                    val entry = (backStack.getValue() as List<*>)[(backStack.getValue() as List<*>).size - 2] as l5.i_2
                    val transition = first as s.a1_2
                    val progress = (third as c1.h1_2).f()
                    transition.u(progress, entry)
                }
                Unit
            }
            // Suspends until first's flow completes.
            10 -> {
                (first as Flow<*>).collect(CollectorLambda(2, second as l5.x_2, third as c1.c1_2))
                Unit
            }
            // Case 11 runs first's optional suspend block q before the call on second; if q
            // throws, that call is skipped.
            11 -> {
                val onStart = (first as o0.e_2).q
                if (onStart != null) {
                    (onStart as suspend () -> Any?).invoke()
                }
                (second as p0.f_2).a(third as o0.d_2)
                Unit
            }
            // Case 12 is like case 11, but s runs in finally, so it fires after success, failure
            // or cancellation of r or of the call on third.
            12 -> {
                val node = second as o0.g_2
                try {
                    val onStart = node.r
                    if (onStart != null) {
                        (onStart as suspend () -> Any?).invoke()
                    }
                    (third as p0.f_2).a(node)
                } finally {
                    val onEnd = node.s
                    if (onEnd != null) {
                        onEnd.invoke()
                    }
                }
                Unit
            }
            // Runs until channel third is closed. For each element it resets o2.u1_2.b to false,
            // does the check under m1.n_2.c's lock, and calls m1.n_2.a outside the lock only when
            // the check is true.
            13 -> {
                // Send pending snapshot apply notifications each time the channel signals.
                (third as rd.e_2).consumeEach {
                    o2.u1_2.b.set(false)
                    val changed = synchronized(m1.n_2.c) {
                        val modified = m1.n_2.j.h
                        modified != null && modified.h()
                    }
                    if (changed) {
                        m1.n_2.a()
                    }
                }
                Unit
            }
            // Case 14. It reads the current value in store.c's context and emits it once when it
            // is p4.c_2. p4.p0_2 and p4.j0_2 end in exceptions, and p4.h0_2 returns without
            // emitting.
            14 -> {
                val store = third as p4.x_2
                val collector = second as FlowCollector<Any?>
                val current = withContext(store.c.coroutineContext, p4.l_2(store, null, 2)) as p4.o0_2
                if (current is p4.c_2) {
                    collector.emit(current.b)
                } else {
                    if (current is p4.p0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (current is p4.j0_2) {
                        throw current.b
                    }
                    if (current is p4.h0_2) {
                        return Unit
                    }
                }
                // After the first emission, the collector is handed the combined flow, so this
                // suspends until that flow ends.
                val updates = store.h.b as MutableStateFlow<*>
                val changes = FlowLambda(sd.m_2(p4.l_2(store, null, 0), updates), c1.a2_2(2, null, 1), 2)
                val data = p4.o_2(sd.m_2(changes, androidx.lifecycle.q_2(current, null, 10)))
                collector.emitAll(sd.k_2(data, p4.m_2(store, null)))
                Unit
            }
            // Case 15. It sends a message holding the transform, an unfinished CompletableDeferred
            // and the caller's context into store.l's channel. It then suspends on that deferred
            // and returns its value.
            15 -> {
                val store = second as p4.x_2
                val scope = first as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val current = store.h.s()
                val message = p4.i0_2(third as Function2<*, *, *>, ack, current, scope.coroutineContext)
                val actor = store.l
                val sendResult = (actor.c as rd.e_2).u(message)
                // A closed channel rethrows its cause, or a closed-channel exception when the
                // cause is null.
                if (sendResult is rd.j) {
                    throw sendResult.a ?: b9.b_2("Channel was closed normally")
                }
                if (sendResult is rd.k_2) {
                    throw IllegalStateException("Check failed.")
                }
                // Only the send that moves the counter from 0 launches the block in actor.a;
                // senders that find a higher count launch nothing.
                if (((actor.d as r7.i_2).b as AtomicInteger).getAndIncrement() == 0) {
                    (actor.a as CoroutineScope).launch(block = androidx.lifecycle.l0_2(actor, null, 27))
                }
                ack.await()
            }
            // Runs until the flow from c1.b_2.A completes, passing the receiver scope from first
            // to the collector.
            16 -> {
                val transition = second as s.t1_2
                c1.b_2.A(a1.b_2(18, transition)).collect(m5.u_2(first as c1.u1_2, transition, third as c1.c1_2))
                Unit
            }
            // Case 17. After the call on s.w1_2's lazy value, and under seekable.j's lock, it
            // copies b's value into d, resumes any continuation waiting in i with that value and
            // clears i, so a waiter is resumed at most once.
            17 -> {
                val transitionState = third as j9.e_2
                val seekable = transitionState as s.a1_2
                ((s.w1_2.b as Lazy<*>).value as m1.u_2).d(seekable, s.w1_2.a, seekable.g)
                seekable.j.withLock {
                    seekable.d = seekable.b.getValue()
                    val pending = seekable.i
                    if (pending != null) {
                        pending.resume(seekable.b.getValue())
                    }
                    seekable.i = null
                }
                Unit
            }
            // Case 18. Cancellation only stops loading, and a failure stops loading with
            // error_google_unavailable. Success hands the token to signInWithIdToken and leaves
            // loading unchanged here. Any other result throws.
            18 -> {
                val viewModel = first as GoogleSignInViewModel
                val uiState = viewModel.state
                val result = viewModel.repo.requestIdToken(second as Context, third as String)
                when {
                    result == SignInCancelled -> uiState.update { it.copy(loading = false) }
                    result is SignInFailure -> uiState.update {
                        it.copy(loading = false, error = StringResource(R.string.error_google_unavailable))
                    }
                    result is SignInSuccess -> viewModel.signInWithIdToken(result.idToken)
                    else -> throw j9.v_2()
                }
                Unit
            }
            // Cases 19 and 20 suspend for as long as the event flow runs, passing each event to a
            // collector built with the two callbacks.
            19 -> {
                (first as PhoneVerifyViewModel).eventsFlow.collect(
                    CollectorLambda(3, second as Function0<*>, third as Function0<*>),
                )
                Unit
            }
            20 -> {
                (first as GoogleSignInViewModel).eventFlow.collect(
                    CollectorLambda(4, second as Function2<*, *, *>, third as Function0<*>),
                )
                Unit
            }
            // Cases 21 and 23 to 28 are run by the private helpers above, which read their slots
            // by the same conventions.
            21 -> runAndCollect()
            // Case 22 passes the receiver scope to third's g and hands the result to sd.f0_2.g
            // together with second and true.
            22 -> {
                sd.f0_2.g(second as FlowCollector<Any?>, (third as td.e_2).g(first as CoroutineScope), true)
                Unit
            }
            23 -> updateWithMediaState()
            24 -> awaitAndClose()
            25 -> updateChallengeState()
            26 -> pollChallengeStatus()
            27 -> downloadPdf()
            28 -> trackPlaybackPosition()
            else -> {
                // Case 29 and any higher caseId set d to true and run third's block with first as
                // its receiver. The finally block resets d to false, even after an exception or
                // cancellation.
                val pressed = (second as w.k_2).d
                val scope = first as w.g1_2
                pressed.setValue(true)
                try {
                    (third as suspend w.g1_2.() -> Any?).invoke(scope)
                } finally {
                    pressed.setValue(false)
                }
                Unit
            }
        }
    }
}
