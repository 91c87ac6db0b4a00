package app.home

import android.content.Context
import l2.x_2
import app.core.coroutines.k_2
import v1.c0_2

/** Kinds 0 and 1 open a URL; kind 2 maps a matrix to screen space through the node's coordinates. */
class MainShellUrlHandler private constructor(
    private val kind: Int,
    private val context: Any,
) : ((Any?) -> Unit) {
    constructor(context: Context, kind: Int) : this(kind, context)

    /**
     * A handler built from a node is always kind 2, so context holds a k_2.
     */
    constructor(node: k_2) : this(2, node)

    override fun invoke(p1: Any?) {
        when (kind) {
            // context must be a Context and p1 a String here.
            0, 1 -> openUrl(context = context as Context, url = p1 as String)
            else -> {
                val matrix = (p1 as c0_2).a
                val coordinates = (context as k_2).r.value as x_2?
                if (coordinates != null && coordinates.I()) coordinates.M(matrix)
            }
        }
    }
}
