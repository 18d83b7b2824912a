package media

/** An image's load progress, which app.util2.ProgressTarget pairs with its URL; no file reads a member of it. */
class LoadProgress
