package crashcommon

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskContinuations {
    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
}
