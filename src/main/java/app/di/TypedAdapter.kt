/*
 * Holds one target object and acts in whichever role the constructor chose: a text writer into a
 * MemoryCache, or an Observer for sign-in loader callbacks. Writes reserve room with
 * ensureCapacity, store into the cache's char array and advance its size; writeJsonString appends
 * a quoted, escaped copy of a string. onChanged finishes the callbacks' SignInHubActivity with its
 * stored result.
 */
package app.di

import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import json.JsonEscapes
import json.MemoryCache
import loader.DataLoader
import signin.SignInLoaderCallbacks

/**
 * kind is 2 from the loader-callbacks constructor and 3 from the String one; only kind 2 changes
 * what toString returns.
 */
open class TypedAdapter private constructor(val kind: Int, var active: Boolean, var target: Any?) :
    Observer<Any?> {

    constructor(kind: Int, target: Any?) : this(kind, true, target) {

    }

    constructor(target :String, active: Boolean) : this(3, active, target) {

    }

    constructor(loader: DataLoader, callbacks: SignInLoaderCallbacks) : this(2, false, callbacks) {

    }

    fun deactivate() {
        active = false
    }

    fun flushPending() {}

    fun resetState() {}

    /**
     * Byte, short and int values are widened to Long and written as decimal text, the same way
     * writeLong writes.
     */
    fun writeByte(b: Byte) {
        (target as MemoryCache).write(b.toLong().toString())
    }

    fun writeChar(c: Char) {
        // Reserves one slot at the current size first, so the direct store below stays in bounds.
        val memoryCache = target as MemoryCache
        memoryCache.ensureCapacity(memoryCache.size, 1)
        (memoryCache.array as CharArray)[memoryCache.size++] = c
    }

    fun writeInt(i: Int) {
        (target as MemoryCache).write(i.toLong().toString())
    }

    fun writeLiteral(v: String) {
        (target as MemoryCache).write(v)
    }

    fun writeLong(long: Long) {
        (target as MemoryCache).write(long.toString())
    }

    fun writeShort(s: Short) {
        (target as MemoryCache).write(s.toLong().toString())
    }

    /**
     * Fast path: reserves len + 2 chars, writes the opening quote, copies s in whole and scans the
     * copy; if no char is marked in JsonEscapes.markers (codes past the table count as unmarked)
     * it closes the quote at base + len. For "ab" at size 0 the chars land at 0 to 3 and size
     * becomes 4.
     */
    fun writeJsonString(s: String) {
        val target = this.target as MemoryCache
        val charLength = s.length + 2
        val keyEsc = JsonEscapes.markers
        target.ensureCapacity(target.size, charLength)
        var idx = target.size
        var arr = target.array as CharArray
        var start = idx
        idx++
        arr[start] = '"'
        val len = s.length
        s.toCharArray(arr, idx, 0, len)
        val base = idx
        var ptr = base + len
        start = idx
        while (start < ptr) {
            val ch = arr[start]
            if (ch.code >= keyEsc.size || keyEsc[ch.code].toInt() == 0) {
                start++
            } else {
                // From the first character that needs escaping, the rest is copied one by one
                val capture = s
                // Rewriting starts at the slot of the first marked char, and start becomes that
                // char's index in s, so the clean prefix already copied stays in place.
                idx = start
                start -= base
                val endChar = capture.length

                while (start < endChar) {
                    target.ensureCapacity(idx, 2)
                    // The array reference is read again after every ensureCapacity here, so writes
                    // go into whatever array the cache holds after that call.
                    arr = target.array as CharArray
                    val cVal = capture[start]

                    if (cVal.code >= keyEsc.size || keyEsc[cVal.code].toInt() == 0) {
                        arr[idx++] = cVal
                    } else {
                        val keyVal = keyEsc[cVal.code].toInt()
                        // Marker 1 copies the whole replacement from JsonEscapes.strings; any
                        // other marker writes a backslash followed by the marker value as a char.
                        if (keyVal == 1) {
                            val escaped = JsonEscapes.strings[cVal.code]!!
                            target.ensureCapacity(idx, escaped.length)
                            arr = target.array as CharArray
                            val count = escaped.length
                            escaped.toCharArray(arr, idx, 0, count)
                            idx += escaped.length
                        } else {
                            arr[idx++] = '\\'
                            arr[idx++] = keyVal.toChar()
                        }
                        target.size = idx
                    }
                    start++
                }
                target.ensureCapacity(idx, 1)

                arr = target.array as CharArray
                arr[idx++] = '"'
                target.size = idx
                return


            }
        }
        arr[ptr++] = '"'
        target.size = ptr
    }
    override fun toString(): String {
        return when (kind) {
            2 -> {
                (target as SignInLoaderCallbacks).toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun onChanged(value: Any?) {
        // The cast to Void? lets only null through; the activity then gets its result from its A
        // and B fields and finishes.
        val callbacks = target as SignInLoaderCallbacks
        (value as Void?)
        val activity = callbacks.activity as SignInHubActivity
        activity.setResult(activity.A, activity.B)
        activity.finish()
        active = true
    }
}
