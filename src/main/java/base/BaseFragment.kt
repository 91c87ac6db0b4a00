package base

import androidx.fragment.app.Fragment

/** The older app's fragments; they live in [BaseActivity]s. */
open class BaseFragment : Fragment() {
    /** The host screen, for its waiting dialog and toasts. */
    val baseActivity: BaseActivity?
        get() = activity as BaseActivity?
}
