package util

/** One step of a spider parse chain, as the parse log describes it. */
interface SpiderStep {
    fun summary(): String
}
