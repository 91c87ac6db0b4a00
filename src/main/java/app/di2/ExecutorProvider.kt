package app.di2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

// Each instance turns the executor bound to one qualifier into a coroutine dispatcher.
class ExecutorProvider(val kind: Int) :
    ComponentFactory<CoroutineDispatcher> {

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
     * Kind picks the qualifier: 0 Background, 1 Lightweight, 2 Blocking, otherwise UiThread. The cast throws if that
     * binding is not an Executor.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher = when (kind) {
        1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
