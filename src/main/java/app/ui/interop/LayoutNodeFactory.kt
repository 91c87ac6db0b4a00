/*
 * Creates a layout node on demand. Each invoke builds a new LayoutNodeOwner from the stored
 * factory, composition parent, state registry and id, passes the stored view as its Owner, and
 * returns that owner's layoutNode. The view must implement Owner or the cast throws
 * ClassCastException.
 */
package app.ui.interop

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.node.Owner

class LayoutNodeFactory(val context: Context, val factory: (Context) -> View, val parent: CompositionContext?, val recomposer: SaveableStateRegistry?, val id: Int, val view: View) : Function0<Any> {
    override fun invoke(): Any {
        val ownerParam = view as Owner
        val owner = LayoutNodeOwner(context, factory, parent, recomposer, id, ownerParam)
        return owner.layoutNode
    }
}
