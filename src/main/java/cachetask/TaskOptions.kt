package cachetask

/** How a CacheTask runs: how often a failed read is retried before the task fails. */
class TaskOptions(val retries: Int = 2) {

    companion object {
        @JvmField
        val DEFAULT = TaskOptions()
    }
}
