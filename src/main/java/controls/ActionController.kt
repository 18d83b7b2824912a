package controls

/** An action a screen hands on to run later (UiActionTask kind 16 runs it when its flag is set). */
fun interface ActionController {
    fun perform()
}
