package app.batch2

/** A described call whose failures reportError logs through [errorHandler] (a TaggedLogger, or null). */
class FunctionDescription(val errorHandler: Any?)
