/*
 * Runs one deferred action chosen by kind on the target it was built with, casting target to the
 * type that branch expects, so a kind paired with the wrong target fails with a
 * ClassCastException. Two branches schedule this same runnable again. The fling branch posts
 * itself to the view's animation queue each frame until it stops. The queue branch submits itself
 * to the owner's executor when a task throws. Every other branch does its work once and returns.
 */
package app.dispatch2

import android.util.Log
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import api.ApiConnectionHolder
import api.SignInClient
import app.semantics.merge.ServiceBinder
import client.ClientLogger
import compat.ReflectionCache
import fragments.BottomSheetController
import fragments.DialogController
import fragments.FragmentStateHost
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import rpc.LockedCallbackHolder
import rpc.ReleaseCallback
import rpc.RpcResponseHandler
import scrolling.FlingState
import scrolling.ListFlingScroller
import status.StatusResult
import tasks.QueuedTask
import tasks.TaskQueue
import tasks.TaskRecord
import platform.android.DimensionUnits
import widgets.PopupMenuHelper
import widgets.ScrollableListView

// Runs one of several deferred actions; kind selects the action and target is the object it works on.
class TaskRunner(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val record = target as WakeLockRecord
                // The record's lock is held across the whole check-and-release, so code that takes
                // the same lock cannot change the held state between the test and the release
                // calls.
                synchronized(record.lock) {
                    if (record.isHeld()) {
                        Log.e("WakeLock", record.tag.toString().plus(" ** IS FORCE-RELEASED ON TIMEOUT **"))
                        record.release()
                        // If one release still leaves the record held, state is set to 1 and
                        // release is tried a second time; nothing more happens if it is still held
                        // after that.
                        if (record.isHeld()) {
                            record.state = 1
                            record.release()
                        }
                    }
                }
                return
            }
            1 -> {
                val holder = target as LockedCallbackHolder
                // The callback is cast to ReleaseCallback and released while the holder's lock is
                // held.
                synchronized(holder.lock) {
                    (holder.callback as ReleaseCallback).release()
                }
                return
            }
            2 -> {
                val scroller = target as ListFlingScroller
                val view = scroller.view
                val fling: FlingState = scroller.flingState
                if (scroller.running) {
                    // On the first frame the fling clock starts at the current animation time.
                    // Setting endTime to -1 means the time-based stop test below cannot pass until
                    // something sets a positive endTime, so until then only canScroll can stop the
                    // fling.
                    if (scroller.firstRun) {
                        scroller.firstRun = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        fling.startTime = now
                        fling.endTime = -1L
                        fling.lastTime = now
                        fling.velocityFactor = 0.5f
                    }
                    // The fling stops once the end time plus duration has passed or the list can
                    // no longer scroll; running then becomes false and the runnable is not posted
                    // again.
                    if (fling.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > fling.endTime + fling.duration || !scroller.canScroll()) {
                        scroller.running = false
                    } else {
                        // A one-time MotionEvent with ACTION_CANCEL (action 3) at 0,0 is sent to
                        // the view, so its own touch handling sees the current gesture cancelled
                        // before the list is scrolled.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false
                            val uptimeMillis = android.os.SystemClock.uptimeMillis()
                            val event = android.view.MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(event)
                            event.recycle()
                        }
                        // The first frame sets lastTime, so this throws only if running is true
                        // while firstRun was already false and lastTime was never set.
                        if (fling.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val progress = fling.sample(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - fling.lastTime
                        fling.lastTime = currentAnimationTimeMillis
                        // The factor 4p(1-p) is 0 at progress 0 and 1 and peaks at 1 when progress
                        // is 0.5. For example, 16 ms elapsed with scaleFactor 2 gives a delta of
                        // 16*1*2 = 32 at progress 0.5 and 16*0.75*2 = 24 at progress 0.25.
                        val delta = (elapsed * (progress * 4.0f + -4.0f * progress * progress) * fling.scaleFactor).toInt()
                        scroller.listScroller.scrollListBy(delta)
                        val reflectedField = ReflectionCache.cachedField
                        // Posting itself for the next animation frame keeps the fling going until
                        // the stop test above ends it.
                        view.postOnAnimation(this)
                    }
                }
                return
            }
            3 -> {
                // Drains the queue: each task is polled while holding the queue's monitor and run
                // outside it, and the loop returns as soon as poll yields null.
                while (true) {
                    val queue = target as TaskQueue
                    val task: QueuedTask? = synchronized(queue) { queue.poll() }
                    if (task == null) {
                        return
                    }
                    val record: TaskRecord = task.record
                    val queue2 = target as TaskQueue
                    val isLoggable = TaskQueue.logger.isLoggable(Level.FINE)
                    // nanoTime stays -1 when FINE logging is off, and it is read only when
                    // isLoggable is true.
                    var nanoTime = -1L
                    if (isLoggable) {
                        nanoTime = System.nanoTime()
                        DimensionUnits.log(task, record, "starting")
                    }
                    try {
                        TaskQueue.runTask(queue2, task)
                    } catch (e: Throwable) {
                        // Hand the queue to a fresh run before the failure propagates.
                        try {
                            (queue2.owner.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // The failure is logged with its elapsed time before the rethrown
                            // exception leaves, because the finally block runs first.
                            if (isLoggable) {
                                DimensionUnits.log(task, record, "failed a run in ".plus(DimensionUnits.formatNanos(System.nanoTime() - nanoTime)))
                            }
                        }
                    }
                    if (isLoggable) {
                        DimensionUnits.log(task, record, "finished run in ".plus(DimensionUnits.formatNanos(System.nanoTime() - nanoTime)))
                    }
                }
            }
            4 -> {
                val view = target as ScrollableListView
                // After the pending press is cleared, drawableStateChanged makes the view
                // recompute its drawable state without it.
                view.pendingPress = null
                view.drawableStateChanged()
                return
            }
            5 -> {
                val view = target as SearchAutoComplete
                // The keyboard is requested only while f is true, and f is reset afterwards, so
                // each time f is set produces one request.
                if (view.f) {
                    (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
                    view.f = false
                }
                return
            }
            6 -> {
                // Popups are dismissed only when the toolbar's a and that view's s are both
                // non-null; otherwise the branch does nothing.
                val actionMenuView: ActionMenuView? = (target as Toolbar).a
                if (actionMenuView != null) {
                    val popupMenuHelper: PopupMenuHelper? = actionMenuView.s
                    if (popupMenuHelper != null) {
                        popupMenuHelper.dismissPopups()
                    }
                }
                return
            }
            7 -> {
                val view = target as AndroidComposeView
                // Removing this runnable first drops any other pending post of it, so a single run
                // handles the stored event.
                view.removeCallbacks(this)
                val event = view.u0_3
                if (event != null) {
                    // With tool type 3, actions 10 and 1 are both skipped; with any other tool
                    // type only action 1 is skipped. For example, tool type 3 with action 7 is
                    // forwarded with 7, while a finger's action 2 is forwarded with 2.
                    val isStylus = (event.getToolType(0) == 3)
                    val actionMasked = event.actionMasked
                    if (if (isStylus) actionMasked != 10 && actionMasked != 1 else actionMasked != 1) {
                        val hoverAction = if (actionMasked != 7 && actionMasked != 9) 2 else 7
                        view.K(event, hoverAction, view.v0_2, false)
                    }
                }
                return
            }
            8 -> {
                val e = IOException("TIMEOUT")
                // The timeout is reported as an IOException with the message TIMEOUT, and the
                // warning is logged only when handle returns true.
                if ((target as RpcResponseHandler).handle(e)) {
                    Log.w("Rpc", "No response")
                }
                return
            }
            9 -> {
                (target as SignInClient).disconnect()
                return
            }
            10 -> {
                val logger: ClientLogger = ((target as ServiceBinder).client as SignInClient).logger
                logger.log(logger.javaClass.name.plus(" disconnecting because it was signed out."))
                return
            }
            11 -> {
                (target as ApiConnectionHolder).resultChannel.deliver(StatusResult(4))
                return
            }
            12 -> {
                val controller = target as DialogController
                controller.dismissListener.onDismiss(controller.dialog)
                return
            }
            13 -> {
                val controller = target as BottomSheetController
                if (controller.pendingState != null) {
                    controller.resolve().javaClass
                }
                return
            }
            else -> {
                (target as FragmentStateHost).setActive(true)
                return
            }
        }
    }
}
