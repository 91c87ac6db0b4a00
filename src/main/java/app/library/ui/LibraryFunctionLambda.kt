/*
 * Acts as one function object whose behaviour is fixed by kind when it is built. Each kind casts
 * the untyped input to one expected type and returns a value read or built from it, or Unit, so a
 * wrong input type makes the cast throw. Kinds 9 to 14 read a cursor from the state's f field and
 * return a d3.e_2 built from distances to that cursor, or null when no such position exists.
 */
package app.library.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ResolveInfo
import ir.quatalix.app.core.network.MemberDto
import ir.quatalix.app.core.network.MessageDto
import ir.quatalix.app.core.network.PlanCardDto
import ir.quatalix.app.feature.library.SahifehPrayer
import ir.quatalix.app.feature.library.Surah
import app.calendar.MyPlanItem

class LibraryFunctionLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> (input as Surah).number
            1 -> (input as SahifehPrayer).id
            2 -> (input as MessageDto).id
            // Kinds 3 and 17 differ only in the first argument passed to l, and both return Unit
            // rather than the result of l.
            3 -> {
                (input as v2.l_2).l(v2.u_2.e, Unit)
                Unit
            }
            4 -> (input as MemberDto).id
            5 -> (input as MyPlanItem).plan.id
            6 -> Unit
            // Throws unless input is a Long; the value passes through unchanged.
            7 -> input as Long
            8 -> Unit
            9 -> {
                val state = input as t0.l1_2
                val text = state.g.b
                // The mask keeps only the low 32 bits of f as the cursor.
                val cursor = (state.f and 0xffffffffL).toInt()
                // Start of the character before the cursor, or -1 at the beginning of the text.
                var previous = -1
                if (cursor > 0) {
                    // If the breaker is null or its b gives a negative result, the code falls back
                    // to stepping back one code point; e.g. cursor 6 just after a surrogate pair
                    // at 4 and 5 gives previous 4 and d3.e_2(2, 0).
                    val breaker = i0.x0_2.v()
                    previous = breaker?.b(text, cursor - 1) ?: -1
                    if (previous < 0) {
                        previous = Character.offsetByCodePoints(text, cursor, -1)
                    }
                }
                if (previous != -1) {
                    d3.e_2((state.f and 0xffffffffL).toInt() - previous, 0)
                } else {
                    null
                }
            }
            10 -> {
                val state = input as t0.l1_2
                val text = state.g.b
                // e.g. cursor 3 and next 7 give d3.e_2(0, 4); a next of -1 gives null.
                val next = i0.x0_2.r((state.f and 0xffffffffL).toInt(), text)
                if (next != -1) {
                    d3.e_2(0, next - (state.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            // Kinds 11 and 13 put cursor minus the returned number in the first argument, kinds 12
            // and 14 put number minus cursor in the second, and all four give null when the method
            // returns null; e.g. cursor 10 and number 4 in kind 11 give d3.e_2(6, 0).
            11 -> {
                val state = input as t0.l1_2
                val number = state.e()
                if (number != null) {
                    d3.e_2((state.f and 0xffffffffL).toInt() - number.toInt(), 0)
                } else {
                    null
                }
            }
            12 -> {
                val state = input as t0.l1_2
                val number = state.d()
                if (number != null) {
                    d3.e_2(0, number.toInt() - (state.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            13 -> {
                val state = input as t0.l1_2
                val number = state.c()
                if (number != null) {
                    d3.e_2((state.f and 0xffffffffL).toInt() - number.toInt(), 0)
                } else {
                    null
                }
            }
            14 -> {
                val state = input as t0.l1_2
                val number = state.b()
                if (number != null) {
                    d3.e_2(0, number.toInt() - (state.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            15 -> {
                // Element 1 must be a Boolean, true choosing Vertical, and element 0 a Float; any
                // other layout throws.
                val saved = input as List<*>
                val orientation = if (saved[1] as Boolean) w.y0_2.Vertical else w.y0_2.Horizontal
                i0.z1_2(orientation, saved[0] as Float)
            }
            16 -> {
                val range = input as y2.e_2
                val item = range.a
                val styles = if (item is y2.m_2) item.b() else null
                // Two ranges come back only when item is a y2.m_2 whose b() has a, b, c or d set;
                // the added range keeps the original b and c, with b().a or a default d0_2 as its
                // style.
                if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                    val style = (range.a as y2.m_2).b()?.a
                        ?: y2.d0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                    oe.l_2.O(arrayOf(range, y2.e_2(style, range.b, range.c)))
                } else {
                    oe.l_2.O(arrayOf(range))
                }
            }
            17 -> {
                (input as v2.l_2).l(v2.u_2.z, Unit)
                Unit
            }
            18 -> {
                val context = input as Context
                val activities = context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
                )
                // Results keep query order; entries from this app's own package are kept with no
                // export or permission check.
                val available = ArrayList<ResolveInfo>(activities.size)
                val count = activities.size
                for (i in 0 until count) {
                    val info = activities[i]
                    // Activities of other apps must be exported and their permission granted.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // A result of 0 means PERMISSION_GRANTED; any other result drops the
                        // entry.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    available.add(info)
                }
                available
            }
            19 -> (input as PlanCardDto).planId
            20 -> Unit
            21 -> Unit
            22 -> l1.d_2(input as Map<*, *>)
            23 -> input
            // Kinds 24 and 25 unwrap a single ContextWrapper level and give null for any other
            // input.
            24 -> if (input is ContextWrapper) input.baseContext else null
            25 -> if (input is ContextWrapper) input.baseContext else null
            26 -> l5.l_2()
            27 -> (input as l5.s_2).c
            28 -> {
                val entry = input as l5.s_2
                // Only l5.u_2 entries give a value, from calling a on f with f's own a; other
                // entries give null.
                if (entry is l5.u_2) {
                    val source = entry.f
                    source.a(source.a)
                } else {
                    null
                }
            }
            else -> Unit
        }
}
