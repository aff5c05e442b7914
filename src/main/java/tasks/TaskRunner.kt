package tasks

import java.util.concurrent.Executor

/** Runs request tasks on its executor. */
class TaskRunner(@JvmField val executor: Executor) {
    fun interface Listener {
        fun onItems(list: ArrayList<*>)
    }
}
