// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.alriren

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.safeApiCall
import audio.AudioPlayerController
import auth.AuthEventsViewModel
import auth.ErrorMessages
import auth.LoginViewModel
import app.auth.signup.OtpUiState
import auth.OtpViewModel
import challenge.ChallengeStatus
import app.challenge.ChallengeUiState
import app.challenge.ChallengeViewModel
import group.GroupDetailUiState
import group.GroupDetailViewModel
import groups.GroupsViewModel
import inbox.InboxViewModel
import inbox.InteractionCollector
import ir.quatalix.R
import ir.quatalix.app.QuatalixApp
import ir.quatalix.app.MainActivity
import ir.quatalix.app.core.network.AppConfigResponse
import ir.quatalix.app.core.network.ChallengeResponse
import ir.quatalix.app.core.network.GoogleLoginConfig
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MessageDto
import ir.quatalix.app.core.network.MessagePageDto
import ir.quatalix.app.core.push.QuatalixMessagingService
import ir.quatalix.app.navigation.HifzReviewRoute
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messagelist.MessageListUiState
import messagelist.MessageListViewModel
import messagelist.MessageOrdering
import progress.ProgressViewModel
import repository.DelayedAction
import repository.RepositoryLambda
import settings.SettingsViewModel
import startup.ActivityStateCollector
import startup.SessionStateMapper
import ui.ResourceText

/**
 * One coroutine body shared by several suspend lambdas; [caseIndex] selects the lambda,
 * [capturedValue] holds its captured receiver and [resumeLabel] its suspension point.
 */
class StateMachineLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed when the object is built and never changed afterwards. create, invoke and
     * invokeSuspend all branch on it. An index outside 0–28 falls to the settings branch in both
     * create and invokeSuspend, and create rebuilds it with index 29.
     */
    val caseIndex: Int
    /**
     * Holds the receiver that each branch casts back to its own type. If the type does not match
     * the index, the ClassCastException appears only when create or invokeSuspend runs, not at
     * construction. Case 27 keeps its CoroutineScope here and writes it back before every
     * suspension.
     */
    var capturedValue: Any? = null
    /**
     * In most branches this is the suspension point to resume at, starting from 0. invokeSuspend
     * sets it just before each suspending call, so the next resume skips past that call. Case 2
     * never suspends and uses it to carry a list index instead.
     */
    var resumeLabel: Int = 0

    /**
     * Used only for case 27. The scope is not known yet; create fills it in later from the value
     * passed to invoke.
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?) {
        this.caseIndex = 27
    }

    /**
     * Case 2 passes its index through resumeLabel, so the label starts at that index rather than
     * 0.
     */
    constructor(capturedValue: c0.u_2, resumeLabel: Int, completion: Continuation<*>?) : super(
        2,
        completion as Continuation<Any?>?,
    ) {
        this.caseIndex = 2
        this.capturedValue = capturedValue
        this.resumeLabel = resumeLabel
    }

    /**
     * Case 21 wraps a function that takes a continuation directly. invokeSuspend later calls it
     * with this object as the continuation.
     */
    constructor(block: (Continuation<Any?>) -> Any?, completion: Continuation<*>?) : super(
        2,
        completion as Continuation<Any?>?,
    ) {
        this.caseIndex = 21
        this.capturedValue = block
    }

    /**
     * General form used by every other case. The caller must pass an index whose branch casts
     * capturedValue to the type given here; nothing checks this at construction.
     */
    constructor(capturedValue: Any?, completion: Continuation<*>?, index: Int) : super(
        2,
        completion as Continuation<Any?>?,
    ) {
        this.caseIndex = index
        this.capturedValue = capturedValue
    }

    /**
     * Builds a fresh instance for each start, so every run has its own resumeLabel starting at 0
     * (case 2 excepted) and runs never share suspension state. Only case 27 uses value; every
     * other case ignores it and copies the captured receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (this.caseIndex) {
        0 -> {
            StateMachineLambda(this.capturedValue as HifzReviewViewModel, completion, 0)
        }
        1 -> {
            StateMachineLambda(this.capturedValue as InboxViewModel, completion, 1)
        }
        2 -> {
            // Copies resumeLabel as well, because for case 2 it is the index to apply, not a
            // suspension point.
            StateMachineLambda(
                this.capturedValue as c0.u_2,
                this.resumeLabel,
                completion,
            )
        }
        3 -> {
            StateMachineLambda(this.capturedValue as c3.d_2, completion, 3)
        }
        4 -> {
            StateMachineLambda(this.capturedValue as r0.j, completion, 4)
        }
        5 -> {
            StateMachineLambda(this.capturedValue as AudioPlayerController, completion, 5)
        }
        6 -> {
            StateMachineLambda(this.capturedValue as QuatalixApp, completion, 6)
        }
        7 -> {
            StateMachineLambda(this.capturedValue as MainActivity, completion, 7)
        }
        8 -> {
            StateMachineLambda(this.capturedValue as MessageListViewModel, completion, 8)
        }
        9 -> {
            StateMachineLambda(this.capturedValue as u.t1_2, completion, 9)
        }
        10 -> {
            StateMachineLambda(this.capturedValue as GroupDetailViewModel, completion, 10)
        }
        11 -> {
            StateMachineLambda(this.capturedValue as h2.n0_2, completion, 11)
        }
        12 -> {
            StateMachineLambda(this.capturedValue as r0.g_2, completion, 12)
        }
        13 -> {
            StateMachineLambda(this.capturedValue as i0.c1_2, completion, 13)
        }
        14 -> {
            StateMachineLambda(this.capturedValue as DelayedAction, completion, 14)
        }
        15 -> {
            StateMachineLambda(this.capturedValue as GroupsViewModel, completion, 15)
        }
        16 -> {
            StateMachineLambda(this.capturedValue as QuatalixMessagingService, completion, 16)
        }
        17 -> {
            StateMachineLambda(this.capturedValue as s.a1_2, completion, 17)
        }
        18 -> {
            StateMachineLambda(this.capturedValue as LoginViewModel, completion, 18)
        }
        19 -> {
            StateMachineLambda(this.capturedValue as OtpViewModel, completion, 19)
        }
        20 -> {
            StateMachineLambda(this.capturedValue as AuthEventsViewModel, completion, 20)
        }
        21 -> {
            // Goes through the block constructor, which sets caseIndex to 21 itself.
            StateMachineLambda(this.capturedValue as (Continuation<Any?>) -> Any?, completion)
        }
        22 -> {
            StateMachineLambda(this.capturedValue as ProgressViewModel, completion, 22)
        }
        23 -> {
            StateMachineLambda(this.capturedValue as u.z_2, completion, 23)
        }
        24 -> {
            StateMachineLambda(this.capturedValue as u.f0_2, completion, 24)
        }
        25 -> {
            StateMachineLambda(this.capturedValue as u.x0_2, completion, 25)
        }
        26 -> {
            StateMachineLambda(this.capturedValue as ChallengeViewModel, completion, 26)
        }
        27 -> {
            // The value given to invoke, a CoroutineScope, becomes the new instance's captured
            // value. Each start therefore loops on the scope it was started with.
            val lambda = StateMachineLambda(2, completion)
            lambda.capturedValue = value
            lambda
        }
        28 -> {
            StateMachineLambda(this.capturedValue as q5.a_2, completion, 28)
        }
        else -> {
            // Any index not matched above lands here and is rebuilt as 29, which matches the else
            // branch of invokeSuspend.
            StateMachineLambda(this.capturedValue as SettingsViewModel, completion, 29)
        }
    }

    /**
     * Calls the lambda with a receiver and a continuation: it creates a fresh instance and runs it
     * from its first step. The receiver is cast to CoroutineScope for every case except 2, which
     * takes a w.g1_2.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = when (this.caseIndex) {
        2 -> {
            // Case 2's body never suspends and always returns Unit, so Unit is returned without
            // looking at the body's result.
            val create = create(scope as w.g1_2, completion as Continuation<*>) as StateMachineLambda
            val unit = Unit
            create.invokeSuspend(Result.success(unit))
            unit
        }
        22 -> {
            (create(scope as CoroutineScope, completion as Continuation<*>) as StateMachineLambda).invokeSuspend(
                Result.success(Unit),
            )
            // Case 22's body can only throw or return COROUTINE_SUSPENDED. Returning the constant
            // therefore gives the same answer as returning the body's result.
            COROUTINE_SUSPENDED
        }
        25 -> {
            (create(scope as CoroutineScope, completion as Continuation<*>) as StateMachineLambda).invokeSuspend(
                Result.success(Unit),
            )
            // The same holds for case 25: its loop never exits normally, so it either throws or
            // returns COROUTINE_SUSPENDED.
            COROUTINE_SUSPENDED
        }
        else -> {
            (create(scope as CoroutineScope, completion as Continuation<*>) as StateMachineLambda).invokeSuspend(
                Result.success(Unit),
            )
        }
    }

    /**
     * Runs the body chosen by caseIndex, continuing from resumeLabel. When a suspending call
     * returns COROUTINE_SUSPENDED, that value is passed straight back up. The later resume calls
     * this method again, with the call's outcome in result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (this.caseIndex) {
            0 -> {
                // Case 0 waits for the repository to load, then builds the list of verse ids for
                // route.box and publishes it as a new review state.
                val viewModel = this.capturedValue as HifzReviewViewModel
                val route: HifzReviewRoute = viewModel.route
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        // A label other than 0 or 1 means a resume with no matching suspension.
                        // Every branch below guards the same way against labels it never sets.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Rethrows the failure of the awaited load, so a failed load ends this
                    // coroutine before any queue is built.
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = viewModel.repository
                    this.resumeLabel = 1
                    // If load finishes without suspending, execution falls through to building the
                    // queue within the same call.
                    if (suspend { repository.load() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                // Progress is read only after the load has finished. The current time is passed
                // in, so which verses are selected depends on when this runs.
                var oidsByStatus: List<Int> = HifzTopicsContent.filterVersesByStatus(
                    viewModel.progressStore.progress.value as Map<*, *>,
                    System.currentTimeMillis(),
                    route.box,
                )
                val verseId: Int = route.verseId
                if (oidsByStatus.contains(verseId)) {
                    // Move the requested verse to the end of the queue.
                    val verseList: List<Int> = listOf(verseId)
                    // Example: the queue [5, 7, 9] with verseId 7 becomes [5, 9, 7]. A verse id
                    // that is not in the queue is not added, so [5, 9] stays [5, 9].
                    oidsByStatus = oidsByStatus.minus(verseId).plus(verseList)
                }
                val uiState = viewModel.uiState
                // Replaces the whole state by plain assignment rather than compareAndSet. It
                // starts at position 0 with the flag set to true.
                uiState.value = HifzReviewState(oidsByStatus, 0, true)
                return unit
            }
            // Case 1 waits for one inbox page load. The value the load returns is discarded and
            // the coroutine ends with Unit.
            1 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val messages = (this.capturedValue as InboxViewModel).messages
                    this.resumeLabel = 1
                    if (suspend { messages.loadPage() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            2 -> {
                // Case 2 has no suspension point, so the only use of result is the failure check.
                result.throwOnFailure()
                val listState = this.capturedValue as c0.u_2
                // Here resumeLabel is the target index supplied through the case-2 constructor,
                // not a resume point.
                val index = this.resumeLabel
                val position = listState.e
                // The reset of n (calling c() and clearing b) runs only when the two f() values
                // differ from (index, 0). When they already match, the reset is skipped, but l, d
                // and j below still run every time.
                if ((position.b as c1.i1_2).f() != index || (position.c as c1.i1_2).f() != 0) {
                    val n = listState.n
                    n.c()
                    n.b = null
                }
                position.l(index, 0)
                position.d = null
                val node: LayoutNode? = listState.k
                // k may be null, in which case j is not called.
                node?.j()
                return unit
            }
            // Case 3 hands this object to target.c as the continuation and finishes once that call
            // returns.
            3 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val target = this.capturedValue as c3.d_2
                    this.resumeLabel = 1
                    if (target.c(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Passes the b field of the captured r0.j, the target 0.0f and the spec from
                    // s.d_2.p(1, 0.5f) to s.d_2.h, and resumes once that call completes.
                    val animatable = (this.capturedValue as r0.j).b as s.k_2
                    val targetValue = 0.0f
                    val spec = s.d_2.p(1, 0.5f)
                    this.resumeLabel = 1
                    if (s.d_2.h(animatable, targetValue, spec, true, o5.g_2(6), this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            5 -> {
                // Case 5 polls the player while it reports playing. Every 500 ms it copies
                // currentPosition into positionState as a Float.
                val player = this.capturedValue as AudioPlayerController
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                }
                // isPlaying is checked again after each delay, so the loop ends at the first check
                // after playback stops. If the player is not playing at the start, nothing is
                // written.
                while (player.isPlaying()) {
                    val currentPosition: Float = player.player.currentPosition.toFloat()
                    player.positionState.g(currentPosition)
                    // Label 1 is reused on every pass, so a resume simply continues the loop from
                    // the isPlaying check.
                    this.resumeLabel = 1
                    if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            6 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 6 watches the session state for as long as the mapped flow keeps
                    // emitting.
                    val app = this.capturedValue as QuatalixApp
                    val session = app.session
                    val sessionFlow = session.stateLazy.value.asStateFlow()
                    // distinctUntilChanged drops repeated values, so FlowCollectorLambda(1, app)
                    // runs only when the mapped value actually changes.
                    val mappedFlow = SessionStateMapper(sessionFlow, 0).distinctUntilChanged()
                    val collector = FlowCollectorLambda(1, app)
                    this.resumeLabel = 1
                    // collect returns only when the flow ends; until then the coroutine stays
                    // suspended at this point.
                    if (suspend { mappedFlow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            7 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val activity = this.capturedValue as MainActivity
                    // Case 7 forwards every authState emission to ActivityStateCollector(0,
                    // activity). It finishes only if that collection ends.
                    val auth = activity.viewModel.authState
                    val collector = ActivityStateCollector(0, activity)
                    this.resumeLabel = 1
                    if (suspend { auth.collect(collector) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            8 -> {
                // Case 8 has two suspension points. It fetches a page (label 1), writes the merged
                // page into uiState, and if any message is unread it registers a token (label 2).
                val viewModel = this.capturedValue as MessageListViewModel
                val uiState = viewModel.uiState
                val repository = viewModel.messages
                val label = this.resumeLabel
                val pageResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        // Nothing follows registerToken, so resuming at label 2 just ends the
                        // coroutine.
                        return unit
                    }
                    result.throwOnFailure()
                    // On resume, the ApiResult from fetchPage arrives as the value inside result.
                    pageResult = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    this.resumeLabel = 1
                    pageResult = suspend { repository.fetchPage() }.startCoroutineUninterceptedOrReturn(this)
                    if (pageResult == suspended) {
                        return suspended
                    }
                }
                when (val response = pageResult as ApiResult) {
                    is ApiResult.Success -> {
                        val page = response.data as MessagePageDto
                        val messages = page.items
                        // The page is merged into an empty list, so the state's messages become
                        // this page alone, in the order merge returns. Messages already held in
                        // the state are not carried over here.
                        val merged: List<MessageDto> = MessageOrdering.merge(emptyList(), messages)
                        val unread: List<MessageDto> = merged.filter { !it.isRead }
                        // Oldest unread message by send time.
                        val oldestUnread: MessageDto? = if (unread.isEmpty()) {
                            null
                        } else {
                            val unreadIterator = unread.iterator()
                            // Finds the smallest sentAt among unread messages. Example: with sent
                            // times t+5, t+2 and t+9, the message at t+2 is kept. On a tie the
                            // earlier one in the list stays, because only a strictly later
                            // minInstant is replaced.
                            var minElem: MessageDto = unreadIterator.next()
                            if (unreadIterator.hasNext()) {
                                var minInstant: Instant = MessageOrdering.sentAt(minElem)
                                do {
                                    val candidate: MessageDto = unreadIterator.next()
                                    val instant: Instant = MessageOrdering.sentAt(candidate)
                                    if (minInstant.compareTo(instant) > 0) {
                                        minElem = candidate
                                        minInstant = instant
                                    }
                                } while (unreadIterator.hasNext())
                            }
                            minElem
                        }
                        // This is null when no merged message is unread.
                        val oldestUnreadId = oldestUnread?.id
                        var current: Any?
                        var state: MessageListUiState
                        var firstUnreadId: String?
                        var unreadCount: Int
                        // compareAndSet retry loop: if another writer changes uiState between the
                        // read and the set, the copy is rebuilt from the fresh value, so
                        // concurrent fields are not overwritten with stale ones. hasMore compares
                        // the raw page size to 30, not the merged size: 30 items gives true, 12
                        // gives false. page goes up by one for each successful fetch.
                        do {
                            current = uiState.value
                            state = current as MessageListUiState
                            // When nothing is unread, the previous firstUnreadId and unreadCount
                            // are kept rather than cleared.
                            firstUnreadId = if (oldestUnreadId == null) state.firstUnreadId else oldestUnreadId
                            unreadCount = if (oldestUnreadId != null) {
                                merged.count { !it.isRead }
                            } else {
                                state.unreadCount
                            }
                        } while (!uiState.compareAndSet(
                                current,
                                state.copy(
                                    isLoading = false,
                                    messages = merged,
                                    firstUnreadId = firstUnreadId,
                                    unreadCount = unreadCount,
                                    hasMore = messages.size >= 30,
                                    page = state.page + 1,
                                ),
                            )
                        )
                        // An empty page skips the token step and ends here.
                        if (merged.isEmpty()) {
                            return unit
                        }
                        // registerToken runs at most once per fetch, and only if some merged
                        // message is unread. The break stops the scan after it. The token passed
                        // is merged.first().token.
                        val mergedIterator: Iterator<MessageDto> = merged.iterator()
                        while (mergedIterator.hasNext()) {
                            if (!mergedIterator.next().isRead) {
                                val token: String = merged.first().token
                                this.resumeLabel = 2
                                if (suspend { repository.registerToken(token) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                                    return suspended
                                }
                                break
                            }
                        }
                        return unit
                    }
                    is ApiResult.Error -> {
                        // On error only isLoading and isError change; messages, page and hasMore
                        // keep their previous values.
                        do {
                            val current = uiState.value
                        } while (!uiState.compareAndSet(
                                current,
                                (current as MessageListUiState).copy(isLoading = false, isError = true),
                            )
                        )
                        return unit
                    }
                }
            }
            9 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 9 passes the negated value of scrollState.a.f(), together with the spec
                    // s.d1_2(7, null), to w.l2_2.b.
                    val scrollState = this.capturedValue as u.t1_2
                    this.resumeLabel = 1
                    val spec = s.d1_2(7, null)
                    val scrolled = w.l2_2.b(scrollState, 0 - scrollState.a.f(), spec, this)
                    // Any result other than COROUTINE_SUSPENDED is mapped to null, so only a
                    // suspension leaves early. Everything else falls through to return Unit.
                    when (if (scrolled != suspended) null else scrolled) {
                        suspended -> return suspended
                    }
                }
                return unit
            }
            10 -> {
                // Case 10 loads the group, works out today's day number, merges server and local
                // completed days, publishes them, and then either uploads or saves them.
                val viewModel = this.capturedValue as GroupDetailViewModel
                val uiState = viewModel.uiState
                val progressStore = viewModel.progressStore
                val groupId = viewModel.groupId
                val label = this.resumeLabel
                val groupResponse: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // On resume, the ApiResult from getGroup comes in as the value inside result.
                    groupResponse = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val repository = viewModel.groupsRepository
                    this.resumeLabel = 1
                    groupResponse = suspend { repository.getGroup(groupId) }.startCoroutineUninterceptedOrReturn(this)
                    if (groupResponse == suspended) {
                        return suspended
                    }
                }
                when (val groupResult = groupResponse as ApiResult) {
                    is ApiResult.Success -> {
                        val group = groupResult.data as GroupDetailDto
                        // take(10) keeps the leading yyyy-MM-dd part, so a longer timestamp string
                        // still parses as a LocalDate. A string that does not start with a full
                        // ISO date makes LocalDate.parse throw.
                        val startDate = LocalDate.parse(group.startDate.take(10))
                        val today = LocalDate.now(viewModel.zone)
                        // Day 1 is the start date itself, and today is taken in viewModel.zone.
                        // Example: a start three days before today gives between = 3 and dayNumber
                        // = 4.
                        var dayNumber: Int = ChronoUnit.DAYS.between(startDate, today).toInt() + 1
                        // Example: a start five days ahead gives -5 + 1 = -4, which is raised to
                        // 0. A start tomorrow already gives 0.
                        if (dayNumber < 0) {
                            dayNumber = 0
                        }
                        val server = group.completedDays
                        val local = progressStore.localProgress(groupId)
                        // Local progress is used only while the synced_<groupId> flag is false. A
                        // missing flag counts as false.
                        val synced = progressStore.prefs.getBoolean("synced_$groupId", false)
                        // Unsynced local progress is merged in and has to be uploaded if it adds anything.
                        val (merged, needsSync) = if (!synced && !local.isEmpty()) {
                            val union = server.toSet() + local
                            // Example: server {1, 2} and local {2, 3} give {1, 2, 3} with
                            // needsSync true. Local {1} gives {1, 2} with needsSync false, because
                            // nothing new was added.
                            Pair(union, union.size != server.toSet().size)
                        } else {
                            Pair(server.toSet(), false)
                        }
                        while (true) {
                            val current = uiState.value
                            val state = current as GroupDetailUiState
                            // A durationDays below 1 is treated as 1, so coerceIn always gets a
                            // valid range. dayNumber 0 then gives selectedDay 1, and dayNumber 40
                            // with 30 days gives 30.
                            var lastDay: Int = group.durationDays
                            if (lastDay < 1) {
                                lastDay = 1
                            }
                            val updated = state.copy(
                                isLoading = false,
                                group = group,
                                dayNumber = dayNumber,
                                selectedDay = dayNumber.coerceIn(1, lastDay),
                                completedDays = merged,
                            )
                            // If another writer changed uiState in between, the loop reads it
                            // again and rebuilds the copy.
                            if (uiState.compareAndSet(current, updated)) {
                                break
                            }
                        }
                        if (needsSync) {
                            // The upload runs as a separate coroutine in viewModelScope; this one
                            // does not wait for it. saveProgress is not called on this path.
                            viewModel.viewModelScope.launch(
                                block = androidx.lifecycle.l0_2(viewModel, merged, null, 9) as suspend CoroutineScope.() -> Unit,
                            )
                        } else {
                            // Without new local days, the merged set is stored locally.
                            progressStore.saveProgress(groupId, merged)
                        }
                    }
                    is ApiResult.Error -> {
                        // An error leaves group, dayNumber and completedDays as they were and only
                        // clears isLoading and sets isError.
                        do {
                            val current = uiState.value
                        } while (!uiState.compareAndSet(
                                current,
                                (current as GroupDetailUiState).copy(isLoading = false, isError = true),
                            )
                        )
                    }
                }
                return unit
            }
            11 -> {
                // Case 11 accepts either label 1 or 2 on resume, though only 2 is set below. Both
                // simply finish.
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1 && this.resumeLabel != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val pointerNode = this.capturedValue as h2.n0_2
                    val handler: PointerInputEventHandler = pointerNode.q
                    this.resumeLabel = 2
                    // Calls pointerNode.invoke() with handler as the receiver and ends once that
                    // call returns.
                    if (suspend { with(handler) { pointerNode.invoke() } }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            12 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val target = this.capturedValue as r0.g_2
                    this.resumeLabel = 1
                    // Runs the q_2 block built from target inside coroutineScope.
                    val block = androidx.lifecycle.q_2(target, null, 12) as suspend CoroutineScope.() -> Any?
                    val scoped = suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(this)
                    // coroutineScope returns only after the block and any coroutines it launched
                    // have finished. Only a suspension leaves early; otherwise the branch falls
                    // through to Unit.
                    when (if (scoped != suspended) null else scoped) {
                        suspended -> return suspended
                    }
                }
                return unit
            }
            13 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 13 collects indication.a.a into an InteractionCollector built from a
                    // new p.f0_2() and the indication.
                    val indication = this.capturedValue as i0.c1_2
                    this.resumeLabel = 1
                    val interactions = p.f0_2()
                    val flow = indication.a.a
                    val collector = InteractionCollector(1, interactions, indication)
                    suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                    return suspended
                }
                return unit
            }
            14 -> {
                // Case 14 waits 2000 ms (label 1), then runs DelayedAction.action with this object
                // as its continuation (label 2).
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        if (this.resumeLabel != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        // The action was the last step, so resuming after it ends the coroutine.
                        return unit
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    this.resumeLabel = 1
                    if (suspend { delay(2000L) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                val action = (this.capturedValue as DelayedAction).action
                this.resumeLabel = 2
                // action is invoked directly as a continuation-taking function. Its value is
                // dropped, and only a suspension is passed on.
                if ((action as (Continuation<Any?>) -> Any?).invoke(this) != suspended) {
                    return unit
                }
                return suspended
            }
            15 -> {
                // Unlike most branches, case 15 returns the value of safeApiCall as the
                // coroutine's result rather than Unit. On resume that value is taken from result.
                val response = if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val repository = (this.capturedValue as GroupsViewModel).groupsRepository
                    this.resumeLabel = 1
                    // RepositoryLambda(repository, null, 2) is the block that safeApiCall runs on
                    // repository.dispatcher.
                    val block = RepositoryLambda(repository, null, 2) as suspend () -> Any?
                    val called = suspend { safeApiCall(repository.dispatcher, block) }.startCoroutineUninterceptedOrReturn(this)
                    if (called != suspended) {
                        called
                    } else {
                        return suspended
                    }
                }
                return response
            }
            16 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 16 waits for one page load from the messaging service's messages and
                    // discards what it returns.
                    val messages = (this.capturedValue as QuatalixMessagingService).messages
                    this.resumeLabel = 1
                    if (suspend { messages.loadPage() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            17 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 17 hands the target and this continuation to s.a1_2.o and finishes once
                    // that call returns.
                    val target = this.capturedValue as s.a1_2
                    this.resumeLabel = 1
                    if (s.a1_2.o(target, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            18 -> {
                // Case 18 fetches the app config (label 1) and applies only its Google login part
                // to the view model.
                val viewModel = this.capturedValue as LoginViewModel
                val label = this.resumeLabel
                val response = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val repository = viewModel.configRepository
                    this.resumeLabel = 1
                    val loaded = suspend { repository.fetchConfig(102) }.startCoroutineUninterceptedOrReturn(this)
                    if (loaded != suspended) {
                        loaded
                    } else {
                        return suspended
                    }
                }
                val configResult = response as ApiResult
                // A failed fetch, or a config whose googleLogin is null, leaves the view model's
                // Google login setting untouched.
                if (configResult is ApiResult.Success) {
                    val gl: GoogleLoginConfig? = (configResult.data as AppConfigResponse).googleLogin
                    if (gl != null) {
                        val clientId: String? = gl.clientId
                        // The flag is true only if enabled is set and clientId is non-null and not
                        // blank. enabled true with clientId "  " passes false. clientId itself is
                        // passed on unchanged.
                        viewModel.setGoogleLogin(clientId, gl.enabled && clientId != null && !clientId.isBlank())
                    }
                }
                return unit
            }
            19 -> {
                // Case 19 counts the OTP resend timer down by one each second until it reaches
                // zero.
                val uiState = (this.capturedValue as OtpViewModel).uiState
                val label = this.resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // A timer already at zero or below ends the coroutine at once, without any
                    // delay.
                    if ((uiState.value as OtpUiState).resendSeconds <= 0) {
                        return unit
                    }
                    this.resumeLabel = 1
                    if (suspend { delay(1000L) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                // Count down once a second until the resend timer reaches zero.
                while (true) {
                    val current = uiState.value
                    val state = current as OtpUiState
                    val remaining = state.resendSeconds - 1
                    // Example: resendSeconds 3 goes to 2, 1 and 0 after successive one-second
                    // delays, then the coroutine returns. The value never drops below 0. A failed
                    // compareAndSet retries at once on the fresh value, without delaying.
                    if (uiState.compareAndSet(current, state.copy(resendSeconds = if (remaining < 0) 0 else remaining))) {
                        // uiState is read again after the write rather than using the copy just
                        // set.
                        if ((uiState.value as OtpUiState).resendSeconds <= 0) {
                            return unit
                        }
                        this.resumeLabel = 1
                        if (suspend { delay(1000L) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                            return suspended
                        }
                    }
                }
            }
            20 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 20 calls events.n with Unit and this continuation, and finishes once
                    // that call returns.
                    val events: rd.t_2 = (this.capturedValue as AuthEventsViewModel).events
                    this.resumeLabel = 1
                    if (events.n(unit, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            21 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Case 21 runs the wrapped function with this object as its continuation, then
                    // ends with Unit.
                    val block = this.capturedValue as (Continuation<Any?>) -> Any?
                    this.resumeLabel = 1
                    if (block.invoke(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            22 -> {
                // Case 22 uses labels 0–3: the withContext step (1), sync (2), then collecting
                // repository.state (3).
                val viewModel = this.capturedValue as ProgressViewModel
                val repository = viewModel.repository
                val label = this.resumeLabel
                if (label < 0 || label > 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                if (label == 3) {
                    // Label 3 means the state collection returned, which the code treats as
                    // impossible. It throws, just as it does after the collect below.
                    throw KotlinNothingValueException()
                }
                if (label <= 1) {
                    if (label == 0) {
                        this.resumeLabel = 1
                        // Runs the m0_2 block through withContext on wd.d_2.c and waits for it to
                        // finish before updating the state.
                        val block = androidx.lifecycle.m0_2(repository, null) as suspend CoroutineScope.() -> Any?
                        if (suspend { withContext(wd.d_2.c, block) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                            return suspended
                        }
                    }
                    // Resuming at label 1 lands here, so updateState always runs after the
                    // withContext step and before sync.
                    viewModel.updateState()
                    this.resumeLabel = 2
                    if (suspend { repository.sync() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                // Resuming at label 2 goes straight to collecting. Each emission goes to
                // FlowCollectorLambda(7, viewModel).
                val state = repository.state
                val collector = FlowCollectorLambda(7, viewModel)
                this.resumeLabel = 3
                if (suspend { state.collect(collector) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                throw KotlinNothingValueException()
            }
            23 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val firstRef = kotlin.jvm.internal.u_2()
                    val secondRef = kotlin.jvm.internal.u_2()
                    val thirdRef = kotlin.jvm.internal.u_2()
                    val target = this.capturedValue as u.z_2
                    val flow = target.o.a
                    val collector = i0.f0_2(firstRef, secondRef, thirdRef, target, 2)
                    this.resumeLabel = 1
                    suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                    return suspended
                }
                return unit
            }
            24 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val target = this.capturedValue as u.f0_2
                    this.resumeLabel = 1
                    if (f2.c_2.o(target, null, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            25 -> {
                // Case 25 loops without end, alternating between the t step (label 2) and the y
                // step (label 1) whenever those fields are set.
                val target = this.capturedValue as u.x0_2
                val label = this.resumeLabel
                // Resuming at label 1 goes straight into the loop. Labels 0 and 2 first run the
                // steps that come after that point.
                if (label != 1) {
                    if (label != 0) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        // Resuming at label 2 finishes the t step: d() is called on target.t if it
                        // is still set.
                        val pending = target.t
                        if (pending != null) {
                            (pending as u.k1_2).d()
                        }
                    } else {
                        result.throwOnFailure()
                    }
                    // channel.h is awaited only when y is set; otherwise the loop carries on.
                    val channel = target.y
                    if (channel != null) {
                        this.resumeLabel = 1
                        if (channel.h(this) == suspended) {
                            return suspended
                        }
                    }
                } else {
                    result.throwOnFailure()
                }
                // The loop never exits normally. The coroutine leaves it only by suspending or by
                // throwing.
                while (true) {
                    if (target.t != null) {
                        val frameCallback = t0.e1_2(4)
                        this.resumeLabel = 2
                        // Waits for the call on c1.b_2.s(this.context), given a c1.z0_2 that wraps
                        // a new t0.e1_2(4).
                        if (c1.b_2.s(this.context).i(c1.z0_2(0, frameCallback), this) == suspended) {
                            return suspended
                        }
                        // target.t is read again after the wait rather than reusing the earlier
                        // check, so d() is skipped if it has become null.
                        val pending = target.t
                        if (pending != null) {
                            (pending as u.k1_2).d()
                        }
                    }
                    val channel = target.y
                    if (channel != null) {
                        this.resumeLabel = 1
                        if (channel.h(this) == suspended) {
                            return suspended
                        }
                    }
                }
            }
            26 -> {
                // Case 26 loads the challenge (label 1), applies it, and then handles a start that
                // was requested earlier.
                val viewModel = this.capturedValue as ChallengeViewModel
                val uiState = viewModel.uiState
                val label = this.resumeLabel
                val response = if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val repository = viewModel.challengeRepository
                    val id = viewModel.route.id
                    this.resumeLabel = 1
                    val loaded = suspend { repository.getChallenge(id) }.startCoroutineUninterceptedOrReturn(this)
                    if (loaded != suspended) {
                        loaded
                    } else {
                        return suspended
                    }
                }
                when (val challengeResult = response as ApiResult) {
                    is ApiResult.Success -> {
                        val resultValue = challengeResult.data as ChallengeResponse
                        viewModel.applyChallenge(resultValue.challenge, resultValue.participant)
                        // startPending is cleared before acting, so a later load does not repeat
                        // the start.
                        if (viewModel.startPending) {
                            viewModel.startPending = false
                            // The status is read after applyChallenge has updated uiState.
                            if ((uiState.value as ChallengeUiState).status == ChallengeStatus.STARTED) {
                                viewModel.startChallenge()
                            } else {
                                // If the challenge is not started, error_not_participant is set
                                // and isLoading is left as it is.
                                do {
                                    val current = uiState.value
                                } while (!uiState.compareAndSet(
                                        current,
                                        (current as ChallengeUiState).copy(
                                            error = ResourceText(R.string.error_not_participant),
                                        ),
                                    )
                                )
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        do {
                            val current = uiState.value
                            val state = current as ChallengeUiState
                            // An error text is set only when a challenge is already loaded, using
                            // the settings language. On a first-load failure, error becomes null
                            // and only isError signals the failure.
                            val error = if (state.challenge != null) {
                                ErrorMessages.toUiText(challengeResult.error, viewModel.settings.language)
                            } else {
                                null
                            }
                        } while (!uiState.compareAndSet(
                                current,
                                state.copy(isLoading = false, isError = true, error = error),
                            )
                        )
                    }
                }
                return unit
            }
            27 -> {
                // Case 27 repeats the c1.b_2 call for as long as its scope stays active.
                val scope: CoroutineScope
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = this.capturedValue as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = this.capturedValue as CoroutineScope
                }
                // isActive is checked on every pass. Once the scope is cancelled, the next check
                // ends the coroutine with Unit.
                while (scope.coroutineContext.isActive) {
                    val frameCallback = t0.e1_2(4)
                    // The scope is written back before suspending, because the resume path reads
                    // it from capturedValue.
                    this.capturedValue = scope
                    this.resumeLabel = 1
                    // Each pass builds a new t0.e1_2(4) and waits for the call on
                    // c1.b_2.s(this.context).
                    if (c1.b_2.s(this.context).i(frameCallback, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 28 runs r0.f_2(channel, null, 18) inside coroutineScope and returns its value
            // as the result. On resume that value comes from result.
            28 -> {
                val response = if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // The f field of the captured q5.a_2 is cast to rd.e_2 before it is handed to
                    // the block.
                    val channel = (this.capturedValue as q5.a_2).f as rd.e_2
                    this.resumeLabel = 1
                    val block = r0.f_2(channel, null, 18) as suspend CoroutineScope.() -> Any?
                    val scoped = suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(this)
                    if (scoped != suspended) {
                        scoped
                    } else {
                        return suspended
                    }
                }
                return response
            }
            else -> {
                // Case 29, and any index not matched above, waits for the settings repository to
                // load and ends with Unit.
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = (this.capturedValue as SettingsViewModel).repository
                    this.resumeLabel = 1
                    if (suspend { repository.load() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
