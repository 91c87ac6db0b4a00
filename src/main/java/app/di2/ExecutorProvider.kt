package app.di2

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

// Each instance turns the executor bound to one qualifier into a coroutine dispatcher.
class ExecutorProvider(val kind: Int) :
    u9.d_2<CoroutineDispatcher> {

    /**
     * The four shared instances cover kinds 0 to 3; kind 3 takes the else branch, so any other
     * value behaves like it.
     */
    companion object {
        val ioExecutorFactory = ExecutorProvider(0)
        val computeExecutorFactory = ExecutorProvider(1)
        val blockingExecutorFactory = ExecutorProvider(2)
        val defaultExecutorFactory = ExecutorProvider(3)
    }

    /**
     * Kind picks the qualifier: 0 a_2, 1 c_2, 2 b_2, otherwise d_2. The cast throws if that
     * binding is not an Executor.
     */
    override fun c(container: androidx.lifecycle.b1_2): CoroutineDispatcher = when (kind) {
        1 -> (container.f(u9.p_2(t9.c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        0 -> (container.f(u9.p_2(t9.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.f(u9.p_2(t9.b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.f(u9.p_2(t9.d_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
