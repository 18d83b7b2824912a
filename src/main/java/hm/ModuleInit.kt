package hm

/** Whether App has configured the parse module (ModuleConfig) in this process. */
object ModuleInit {
    var initialized: Boolean = false
}
