/*
 * Packs many unrelated roles into one class: kind, set by whichever constructor is used, says
 * which role an instance plays, and value holds the object that role works on. Most methods cast
 * value to the one type they need, so calling a method meant for another kind fails with
 * ClassCastException instead of doing nothing. Roles include sending Parcel requests to binder
 * services, retrying a request with a new Bearer token, building sets and AudioAttributes,
 * keyboard and focus helpers, and a lazily created singleton over stored sign-in data.
 */
package r7

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.b1_2
import androidx.lifecycle.l0_2
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.identitycredentials.GetCredentialRequest
import ge.e0_2
import ge.h0_2
import ge.z_2
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.NoSuchPaddingException
import parcel.creators.x_2
import m.m_2
import ma.s_2
import app.auth.c0_2
import app.auth.p0_2
import md.n_2
import app.ipc.l_2
import org.json.JSONException
import pd.w_2
import r.c1_2
import app.dispatch3.a0_2
import app.dispatch3.a2_2
import app.dispatch3.c2_2
import app.dispatch3.p_2
import app.dispatch3.q_2
import u8.m1_2
import u8.n1_2

open class MultiHolder : x7.j, m_2, ge.b_2, p9.h_2, q_2, c2_2, p4.f_2, b9.d_2 {
    /**
     * Role selector, fixed at construction; methods such as accept and toString branch on it.
     */
    @JvmField
    val kind : Int

    /**
     * Holds the kind-specific object, or null; each method casts it to the type its role expects.
     */
    @JvmField
    var value : Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.value = null
    }

    constructor(f: w7.f_2, account: z7.a_2, kind: Int) {
        this.kind = kind
        this.value = account
    }

    /**
     * Kinds 6, 10, 12, 19 and 21 get their own starting object. Every other kind gets c3.a0_2 on
     * API 28 and above, and da.f_2(11) below that.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind) {
            6 -> value = ArrayList<Any?>(5)
            10 -> value = AudioAttributes.Builder()
            12 -> value = de.i_2()
            19 -> value = AtomicInteger(0)
            // The true accessOrder flag makes iteration follow access order, least recently used
            // first, instead of insertion order.
            21 -> value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> value = if (Build.VERSION.SDK_INT >= 28) c3.a0_2() else da.f_2(11)
        }
    }

    constructor(c: k3.c_2) {
        kind = 22
        value = a1.a_2(c1_2.a, c)
    }

    constructor(coordinator: p0_2) {
        kind = 16
        this.value = coordinator
    }

    /**
     * Without p, value wraps b2.h_2(f, f1). With p, it wraps a kind-24 MultiHolder built from the
     * same numbers. Either way value becomes an s_2, which a, b, g, p and s require.
     */
    constructor(f: Float, f1: Float, p: p_2?) {
        kind = 25
        a2_2.a
        var o: Any
        if(p == null) {
            o = b2.h_2(f, f1)
        } else {
            o = MultiHolder(p, f, f1)
        }
        value = s_2(o)
    }

    /**
     * Builds one a0_2 for each index from 0 up to p.b() minus 1, each from f, f1 and p.a(i). For
     * example, p.b() of 3 gives an array of three, read back through get.
     */
    constructor(p: p_2, f: Float, f1: Float) {
        kind = 24
        var count = p.b()
        var items = arrayOfNulls<a0_2>(count)
        var i1 = 0
        while(i1 < count) {
            items[i1] = a0_2(f, f1, p.a(i1))
            ++i1
        }
        this.value = items
    }

    override fun a(): Boolean {
        // Only checks that value is an s_2; the result is false whatever the value holds.
        value as s_2
        return false
    }

    /**
     * Each branch serialises value into a Parcel for the service that client.q() returns, with a
     * callback binder tied to the task source. The write order must match the order the remote
     * side reads, which differs between branches.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        when (this.kind) {
            11 -> {
                val gmsClient: y7.e_2 = client as m1_2
                val completionSource = taskSource as b9.i_2
                val callback = k8.b_2(completionSource, 0)
                val service = gmsClient.q() as n1_2
                val request = value as x_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.d)
                u8.j.a
                data.writeStrongBinder(callback)
                // The 1 written before the parcelable is the marker AIDL-style parcels use for a
                // non-null object.
                data.writeInt(1)
                request.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    service.c.transact(1, data, reply, 0)
                    // Rethrows any exception that the remote side recorded in the reply. The
                    // finally block recycles both parcels even when the transact or this call
                    // throws.
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
            17 -> {
                val request = value as GetCredentialRequest
                val gmsClient: y7.e_2 = client as n8.d_2
                val completionSource = taskSource as b9.i_2
                val callback = n8.e_2(completionSource)
                val service = gmsClient.q() as n8.c_2 as n8.a_2
                val data = Parcel.obtain()
                data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                v8.a_2.a
                data.writeStrongBinder(callback)
                data.writeInt(1)
                request.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    service.c.transact(1, data, reply, 0)
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
            18 -> {
                val gmsClient: y7.e_2 = client as o8.k_2
                val completionSource = taskSource as b9.i_2
                val callback = o8.b_2(completionSource, 0)
                val service: o8.a_2 = gmsClient.q() as l_2
                val request = value as o7.i_2
                // This branch lets service.b() supply the data parcel and service.c send it with
                // code 2, instead of writing the token and transacting itself.
                val data = service.b()
                o8.h_2.a
                data.writeStrongBinder(callback)
                o8.h_2.c(data, request)
                service.c(data, 2)
            }
            else -> {
                val request = value as s7.c_2
                val gmsClient: y7.e_2 = client as t7.f_2
                val completionSource = taskSource as b9.i_2
                val callback = t7.d_2(completionSource)
                val service = gmsClient.q() as t7.c_2 as t7.a_2
                val data = Parcel.obtain()
                data.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
                q8.b_2.a
                // Here the request goes before the callback binder, and the transaction code is 2
                // rather than 1.
                data.writeInt(1)
                request.writeToParcel(data, 0)
                data.writeStrongBinder(callback)
                val reply = Parcel.obtain()
                try {
                    service.c.transact(2, data, reply, 0)
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        }
    }

    override fun b(p: p_2?, p1: p_2?, p3: p_2?): Long {
        return (value as s_2).b(p, p1, p3)
    }

    /**
     * The transform is wrapped in l6.k_2 before being passed with the continuation to the p4.f_2
     * held in value.
     */
    override fun c(transform: ed.e_2, continuation: vc.c_2): Any? {
        return (value as p4.f_2).c(l6.k_2(transform, null, 1), continuation)
    }

    override fun d(): sd.e_2? {
        return (value as p4.f_2).d()
    }

    /**
     * Produces a replacement request, or null to give up. Nothing happens when the request has no
     * Authorization header or when c0_2.a(request) is true.
     */
    override fun e(route: h0_2?, response: e0_2): z_2? {
        val request = response.a
        val s1 = request.c.e("Authorization")
        if (s1 != null) {
            if (!c0_2.a(request)) {
                var response1: e0_2? = response
                var i1 = 1
                // Counts this response plus every earlier one linked through j. A first response
                // gives 1 and is retried, while a response with one earlier link gives 2 and
                // returns null, so only one retry is made.
                while (response1?.j != null) {
                    i1++
                    response1 = response1.j
                }
                if (i1 < 2) {
                    val context = tc.i_2.a
                    // The header value goes through n_2.w0 with the "Bearer " text and then
                    // n_2.K0. The resulting string is passed to the l0_2 block, which w_2.z runs
                    // with the context from tc.i_2.a.
                    val s2 = n_2.w0(s1, "Bearer ")
                    val s3 = n_2.K0(s2).toString()
                    val block = l0_2(this, s3, null, 19)
                    val s4 = w_2.z(context, block) as String?

                    if (s4 != null) {
                        // On a non-null result, a copy of the request is rebuilt with the
                        // Authorization header set to "Bearer " plus that result. A null result
                        // falls through to null.
                        val builder: b1_2 = request.a()
                        builder.u("Authorization", "Bearer ".plus(s4))
                        return builder.m()
                    }
                }
            }
        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun f(s1: String): Any? {
        return (value as p9.k_2).b(s1, null)
    }

    override fun g(l: Long, p: p_2?, p1: p_2?, p3: p_2?): p_2? {
        return (value as s_2).g(l, p, p1, p3)
    }

    override fun get(i: Int): s.z_2 {
        return (value as Array<a0_2>)[i]
    }

    /**
     * Used when value is a CountDownLatch; the argument is ignored and each call releases one
     * count.
     */
    override fun h(q: b9.q_2?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Belongs to kind 6. A null contribution is rejected before it reaches the list, so the built
     * set never contains null.
     */
    fun addContribution(contribution: Any?) {
        if (contribution == null) {
            throw NullPointerException("Set contributions cannot be null")
        }
        (value as ArrayList<Any?>).add(contribution)
    }

    /**
     * Zero contributions give an empty set and one gives a singleton. More are copied into a
     * HashSet, which drops duplicates: [a, b, a] becomes {a, b}. The list itself is left
     * unchanged, so later additions do not affect a set already built.
     */
    fun buildContributionSet(): Set<Any?> {
        val contributions = value as ArrayList<Any?>
        return when (contributions.size) {
            0 -> Collections.emptySet() as Set<Any?>
            1 -> Collections.singleton(contributions.get(0))
            else -> return Collections.unmodifiableSet(HashSet(contributions))
        }
    }

    /**
     * Kind 10 only. Every call builds a new AudioAttributes from the builder's current settings.
     */
    fun buildAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21(((value as AudioAttributes.Builder).build()))
    }

    fun applyMediaUsage() : MultiHolder {
        return setUsageMedia()
    }

    fun release() {
        value as c1.w_2
    }

    /**
     * A null view does nothing. Otherwise the input method manager hides the soft keyboard for the
     * view's window token, with no flags.
     */
    fun hideKeyboard() {
        val view = value as View?
        view?.apply {
            val systemService = context.getSystemService("input_method")
            systemService as InputMethodManager
            systemService.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun p(l: Long, p: p_2?, p1: p_2?, p3: p_2?): p_2? {
        return (value as s_2).p(l, p, p1, p3)
    }

    /**
     * Usage 1 is AudioAttributes.USAGE_MEDIA. Returning this lets calls be chained before
     * buildAudioAttributes.
     */
    fun setUsageMedia(): MultiHolder {
        (value as AudioAttributes.Builder).setUsage(1)
        return this
    }

    override fun s(p: p_2?, p1: p_2?, p3: p_2?): p_2? {
        return (value as s_2).s(p, p1, p3)
    }

    fun focusInput() {
        val view = value as View?
        view?.apply {
            // Find the view to request focus on
            val viewToFocus: View? = if (isInEditMode || onCheckIsTextEditor()) {
                // A text editor, or a view in edit mode, takes focus itself. Any other view defers
                // to whichever view already has focus under its root.
                requestFocus()
                this
            } else {
                rootView.findFocus()
            }

            // Fall back to the content view if no focused view is found
            val finalViewToFocus = viewToFocus ?: rootView.findViewById<View>(android.R.id.content)

            finalViewToFocus?.apply {
                // The runnable from h0_2 is posted only when the view's window has focus, and it
                // runs later on the view's message queue instead of straight away.
                if (hasWindowFocus()) {
                    post(androidx.lifecycle.h0_2(1, finalViewToFocus))
                }
            }
        }
    }

    override fun toString(): String {
        return when(kind) {
            // Kind 29 shows value inside angle brackets: "abc" gives "<abc>" and null gives
            // "<null>". Other kinds use Object's default string.
            29 -> "<" + (value as String?) + '>'
            else -> {
                super.toString()
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MultiHolder {
            val applicationContext = context.getApplicationContext()
            var current: MultiHolder?
            synchronized(MultiHolder::class.java) {
                current = instance
                if (current == null) {
                    current = MultiHolder(applicationContext)
                    instance = current
                }
            }
            return current as MultiHolder
        }
    }

    /**
     * Kind 0 wraps the storage from b_2.a(context) and calls its b() before reading. Options saved
     * under a key derived from the default account are parsed only when that account name is
     * non-empty, and a JSONException is caught so a malformed entry does not stop construction.
     */
    constructor(context: Context) {
        kind = 0
        this.value = b_2.a(context)
        (value as b_2).b()
        val defaultAccount = (value as b_2).d("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(defaultAccount)) {
            val s = (value as b_2).d(b_2.f("googleSignInOptions", defaultAccount))
            if (s != null) {
                try {
                    GoogleSignInOptions.b(s)
                } catch (e: JSONException) {
                    // malformed stored options are ignored
                }
            }
        }
    }

    /**
     * Synchronized on the instance and also guarded by the storage's own lock. The unlock sits in
     * finally so a failing clear cannot leave the lock held.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = value as b_2
        val lock: ReentrantLock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }
}
