package app.content2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Reference to a string resource plus its format arguments, resolved when used.
 */
data class StringResource(val resourceId: Int, val args: List<Any>) {
    constructor(resourceId: Int) : this(resourceId, emptyList())

    /**
     * Callable only inside composition; use the Context overload elsewhere.
     */
    @Composable
    fun resolve(): String = stringResource(resourceId, *args.toTypedArray())

    fun resolve(context: Context): String = context.getString(resourceId, *args.toTypedArray())

    /**
     * Shows the id and args, not resolved text, because no Context is available here.
     */
    override fun toString(): String = "Res(id=$resourceId, args=$args)"
}
