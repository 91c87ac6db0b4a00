/*
 * Runs one of several small bodies chosen by kind, each casting the captured payload to the type
 * it expects, so a payload of the wrong type throws ClassCastException. Kinds 2 and 3 clear one
 * field and then call n2.f_2.o, n and m on the same object in that order, returning true. Other
 * kinds compute a value, such as an hours figure, a list of class-path roots or a cache sized from
 * device memory. Any kind not listed, negative ones included, reaches the last branch, which
 * expects a FarajPlaybackService.
 */
package s

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.AudioManager
import app.challenge.ChallengeUiState
import charity.CharityState
import ir.quatalix.app.feature.faraj.FarajPlaybackService
import java.io.File
import java.net.URI
import kotlinx.serialization.descriptors.SerialDescriptor

// Holds the bodies of several small lambdas; kind selects the one that runs
// on the captured payload.
class e0_2(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> d_2.m((payload as pd.u_2).coroutineContext)
            1 -> run {
                val cont = payload as a1_2
                val transition = cont.e
                // f receives the current value of the transition's l, or 0L when e is null.
                cont.f = if (transition != null) transition.l.value else 0L
                Unit
            }
            2 -> run {
                val sd = payload as s0.m_2
                sd.E = null
                // E is cleared before the three calls, which run in o, n, m order.
                n2.f_2.o(sd)
                n2.f_2.n(sd)
                n2.f_2.m(sd)
                true
            }
            3 -> run {
                val p = payload as s0.p_2
                // Same sequence as kind 2, clearing z_3 instead of E.
                p.z_3 = null
                n2.f_2.o(p)
                n2.f_2.n(p)
                n2.f_2.m(p)
                true
            }
            4 -> run {
                val eventContentRef = payload as u.u1_2
                // B keeps the lookup result; C gets a u.i_2 built from its a, b, c and d, or null
                // when the lookup gives null.
                val eventEntity = n2.f_2.i(eventContentRef, u.h1_2.a)
                eventContentRef.B = eventEntity
                eventContentRef.C = eventEntity?.let {
                    u.i_2(
                        it.a,
                        it.b,
                        it.c,
                        it.d
                    )
                }
                Unit
            }
            // Elapsed seconds become hours before being passed with 0.0 and 1.0; for example, 5400
            // seconds gives 1.5.
            5 -> l6.g_2.n((payload as ChallengeUiState).elapsedSeconds / 3600.0f, 0.0f, 1.0f)
            6 -> run {
                val scanner = payload as ue.f_2
                val classLoader = scanner.c
                val classpathRoot = scanner.d
                // Roots from plain directories on the class path.
                val fileRoots = classLoader.getResources("").toList()
                    .mapNotNull { url ->
                        if (url.protocol != "file") {
                            // Only file: URLs name a local directory; jar: and other protocols are
                            // dropped.
                            return@mapNotNull null
                        }
                        Pair(classpathRoot, p9.j.j(File(url.toURI()).toString()))
                    }
                // Roots from jar files, found through their manifests.
                val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF").toList()
                    .mapNotNull { url ->
                        val path = url.toString()
                        // A manifest inside a jar has a URL like
                        // jar:file:/a/b.jar!/META-INF/MANIFEST.MF; any other form is skipped.
                        if (!path.startsWith("jar:file:")) {
                            return@mapNotNull null
                        }
                        // The search for "!" starts at index 6, inside the jar:file: prefix.
                        val bangIndex = md.n_2.s0(path, 6, "!")
                        if (bangIndex == -1) {
                            return@mapNotNull null
                        }

                        // substring(4, bangIndex) drops "jar:" and stops before "!", so
                        // jar:file:/a/b.jar!/... becomes file:/a/b.jar and then the path /a/b.jar.
                        val archiveFilePath = p9.j.j(
                            File(URI.create(path.substring(4, bangIndex))).toString()
                        )

                        Pair(
                            ue.b_2.d(archiveFilePath, classpathRoot, t0.e1_2(10)),
                            ue.f_2.f
                        )
                    }
                // Jar roots are passed first and directory roots second.
                qc.m_2.l1(jarRoots, fileRoots)
            }
            7 -> rd.l_2.a((payload as rd.i_2).t()) as w.t0_2
            8 -> (payload as w.s1_2).n
            9 -> w6.b_2(payload as w6.c_2)
            10 -> c1.b_2.u((payload as CharityState).currency)
            11 -> run {
                val toggleHolder = (payload as x0.a_2).j
                // Flips the boolean held in j.
                toggleHolder.value = !toggleHolder.value
                Unit
            }
            12 -> run {
                n2.f_2.m(payload as x0.b_2)
                Unit
            }
            13 -> run {
                val p = payload as yd.c_2
                val descriptor = oe.l_2.T(
                    "kotlinx.serialization.Polymorphic",
                    ae.c_2.d,
                    emptyArray<SerialDescriptor>(),
                    o0.f_2(19, p)
                )
                ae.b_2(descriptor, p.a)
            }
            14 -> ((payload as ArrayList<*>)[0] as ce.m0_2).b()
            15 -> oe.l_2.n0(payload as Pair<*, *>)
            16 -> run {
                val holder = payload as ma.s_2
                val context = holder.a as Context
                val bestTotalPercent = run {
                    // Uses 20 percent, or 15 percent on a low-RAM device; if reading
                    // ActivityManager throws, 20 percent is kept.
                    var t = 0.20
                    try {
                        val activityManager = context
                            .getSystemService(ActivityManager::class.java)!!
                        if (activityManager.isLowRamDevice) {
                            t = 0.15
                        }
                    } catch (ignored: Exception) {
                    }

                    t
                }

                // As computed above, the share is only ever 0.15 or 0.20.
                require(0.0 <= bestTotalPercent && bestTotalPercent <= 1.0) {
                    "percent must be in the range [0.0, 1.0]."
                }

                // The same instance goes to both i2.d_2 and k6.c_2.
                val weakCache = ee.w_2(4)
                // Bytes are share × memory class in MB × 1048576, with 256 MB when the class can't
                // be read; for example, 0.2 × 256 × 1048576 = 53687091 after truncation.
                val maxSize = run {
                    var size = 256
                    try {
                        val activityManager = context
                            .getSystemService(ActivityManager::class.java)!!
                        // With FLAG_LARGE_HEAP the large memory class is used instead of the
                        // normal one.
                        val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        size = if (largeHeap) {
                            activityManager.largeMemoryClass
                        } else {
                            activityManager.memoryClass
                        }
                    } catch (ignored: Exception) {
                    }
                    (bestTotalPercent * (size * 1048576L)).toLong()
                }

                k6.c_2(i2.d_2(maxSize, weakCache), weakCache)
            }
            else -> run {
                val service = payload as FarajPlaybackService
                // Reached for every kind other than 0 to 16.
                service.getSystemService(AudioManager::class.java)
            }
        }
    }
}
