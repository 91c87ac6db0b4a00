package app.core.tasks

class CounterStep(
    private val store: CounterViewModel,
    private val key: String,
    private val delta: Int,
) : () -> Unit {
  /**
   * Only whether delta is zero matters. Its sign and size are ignored.
   */
  override fun invoke() {
    // 0 counts up by one, any other value counts down by one
    if (delta == 0) store.setCount(store.countOf(key) + 1, key) else store.setCount(store.countOf(key) - 1, key)
  }
}
