/*
 * Packs three untyped arguments and a branch number into one Runnable, so several unrelated jobs
 * travel through a single type. run picks a branch by type and casts the three stored arguments to
 * that branch's types. Branches include scheduling a transport event, handling an intent, starting
 * an action mode, loading an emoji font and delivering an HTTP result. Only the typed
 * four-argument constructor sets a callback, and the generic one leaves it null, so every callback
 * use is null-guarded. Arguments of the wrong type make run throw ClassCastException.
 */
package scheduling

import actionmode.ActionModeCallback
import actionmode.ActionModeHolder
import actionmode.ActionModeSession
import app.menu.MenuPopulator
import android.app.Application
import android.content.Intent
import android.support.v4.media.session.r_2
import androidx.credentials.playservices.controllers.GetRestoreCredential.f_2
import backends.TransportBackendImpl
import callbacks.Callback0
import callbacks.Callback1
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.a.I
import com.microsoft.clarity.g.h0_2
import delivery.ScheduleCallback
import emoji.FontLoaderHolder
import fontrequest.FontRequestCallback
import fontrequest.FontRequestWorker
import guard.Scheduler
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import loader.ListRowComposable
import messaging.IntentHandler
import provider.SolarTimes
import tasks.RpcResponseHandler
import transport.EventPayload
import transport.TransportJob
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

class DispatchTask : Runnable {
    val type: Int
    val single_arg0: Any?
    val single_arg1: Any?
    val single_arg2: Any?
    val callback: ScheduleCallback?

    constructor(arg0: HifzTopicsContent, arg1: TransportJob, callback: ScheduleCallback, arg2: EventPayload) {
        // The callback learns branch 0's outcome. This constructor always runs branch 0.
        type = 0
        single_arg0 = arg0
        single_arg1 = arg1
        single_arg2 = arg2
        this.callback = callback
    }

    /**
     * The type picks the run branch, and the arguments must match that branch's casts in order;
     * building branch 0 this way leaves callback null.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, type: Int) {
        this.type = type
        single_arg0 = arg0
        single_arg1 = arg1
        single_arg2 = arg2
        callback = null
    }

    override fun run() {
        // Any type outside 0 to 6 falls to else, which reads the arguments as r_2, HttpCallback
        // and Throwable.
        when (type) {
            0 -> {
                val arg0 = single_arg0 as HifzTopicsContent
                val arg1 = single_arg1 as TransportJob
                val backendName = arg1.backendName
                val extras = single_arg2 as EventPayload
                val logger = HifzTopicsContent.LOGGER
                // Failures in lookup or scheduling are logged and handed to the callback; they
                // never leave run.
                try {
                    // A missing backend is reported to the callback as IllegalArgumentException
                    // rather than thrown.
                    val backend = arg0.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend \'" + backendName + "\' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // A backend of another class throws ClassCastException here, which the
                        // catch below logs and passes to the callback.
                        val result = (backend as TransportBackendImpl).decorate(extras)
                        val scheduler = arg0.guard as Scheduler
                        val action = f_2(arg0, arg1, result, 1)
                        // The callback gets null only when runCritical returns without throwing.
                        scheduler.runCritical(action)
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // A null message logs as "Error scheduling event null".
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }
            1 -> {
                val handler = single_arg0 as IntentHandler
                val intent = single_arg1 as Intent
                val responseParser = single_arg2 as RpcResponseHandler
                try {
                    handler.handle(intent)
                } finally {
                    responseParser.complete(null)
                }
            }
            2 -> {
                val arg0 = single_arg0 as ActionModeHolder
                val arg1 = single_arg1 as MenuPopulator
                val arg2 = single_arg2 as ActionModeSession
                // The result is stored even when null, which replaces any earlier reference; a
                // null result means no mode started, so the session is closed.
                val result = arg0.view.startActionMode(ActionModeCallback(arg1), 1)
                arg0.actionMode = result
                if (result == null) {
                    arg2.close()
                }
            }
            3 -> {
                val arg0 = single_arg0 as Application
                val arg1 = single_arg1 as ClarityConfig
                val arg2 = single_arg2 as com.microsoft.clarity.l.d_2
                I.a(arg0, arg1, arg2)
            }
            // All three casts are nullable, so null arguments pass straight through.
            4 -> h0_2.a(single_arg0 as Callback0?, single_arg1 as Callback1?, single_arg2 as Callback0?)
            5 -> {
                val spec = single_arg0 as FontLoaderHolder
                val value1 = single_arg1 as ListRowComposable
                val executor = single_arg2 as ThreadPoolExecutor
                try {
                    // A null provider throws below; the catch then reports it to value1 and shuts
                    // down the executor.
                    val config = SolarTimes.findProvider(spec.context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val worker = config.loader as FontRequestWorker
                    val lock = worker.lock
                    // The executor is assigned while holding worker.lock, before load is called.
                    synchronized(lock) {
                        worker.executor = executor
                    }
                    config.loader.load(FontRequestCallback(value1, executor))
                } catch (throwable: Throwable) {
                    value1.onFailed(throwable)
                    executor.shutdown()
                }
            }
            6 -> {
                val arg0 = single_arg0 as r_2
                val arg1 = single_arg1 as HttpCallback
                val arg2 = single_arg2 as HttpResponse
                val httpCall = arg0.c as HttpCall
                // Cancellation is checked at run time, so a call cancelled after its response
                // arrived reports IOException("Canceled") instead.
                if (httpCall.rawCall.isCanceled()) {
                    arg1.onFailure(httpCall, IOException("Canceled"))
                } else {
                    arg1.onResponse(httpCall, arg2)
                }
            }
            else -> {
                val arg0 = single_arg0 as r_2
                val arg1 = single_arg1 as HttpCallback
                val arg2 = single_arg2 as Throwable
                // The stored Throwable goes to onFailure as given, with no cancellation check.
                arg1.onFailure(arg0.c as HttpCall, arg2)
            }
        }
    }
}
