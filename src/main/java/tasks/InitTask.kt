package tasks

/**
 * A start task posted to the main thread (kind 4: when a TradPlus banner slot is made). What the
 * compiled task did is in no file of the tree; the stand-in SDK needs nothing, so it does nothing.
 */
class InitTask(val kind: Int) : Runnable {
    override fun run() {}
}
