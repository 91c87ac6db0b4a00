/*
 * Hands out an Executor-based object taken from a container. The kind fixed at construction picks
 * which of four t9 classes is paired with Executor through p_2 to form the lookup key. The
 * companion holds one shared instance for each of kinds 0 to 3.
 */
package app.executor.factory

import androidx.lifecycle.b1_2
import java.util.concurrent.Executor
import pd.s0_2
import u9.p_2

class ExecutorFactory(@JvmField val kind: Int) : u9.d_2 {
    /**
     * Each branch passes the key to container.f, casts the result to Executor (a
     * ClassCastException if it is anything else) and hands it to s0_2. Any kind other than 0, 1 or
     * 2 takes the t9.d_2 branch, so kind 7 acts like kind 3.
     */
    override fun c(container: b1_2): Any {
        return when (kind) {
            0 -> {
                var service: Any = container.f(p_2(t9.a_2::class.java, Executor::class.java))
                var executor: Executor = service as Executor
                s0_2(executor)
            }
            1 -> {
                var service: Any = container.f(p_2(t9.c_2::class.java, Executor::class.java))
                var executor: Executor = service as Executor
                s0_2(executor)
            }
            2 -> {
                var service: Any = container.f(p_2(t9.b_2::class.java, Executor::class.java))
                var executor: Executor = service as Executor
                s0_2(executor)
            }
            else -> {
                var service: Any = container.f(p_2(t9.d_2::class.java, Executor::class.java))
                var executor: Executor = service as Executor
                s0_2(executor)
            }
        }
    }

    companion object {
        @JvmField
        val firstQualifiedDispatcher : ExecutorFactory = ExecutorFactory(0)
        @JvmField
        val secondQualifiedDispatcher : ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val thirdQualifiedDispatcher : ExecutorFactory = ExecutorFactory(2)
        @JvmField
        val fourthQualifiedDispatcher : ExecutorFactory = ExecutorFactory(3)
    }
}
