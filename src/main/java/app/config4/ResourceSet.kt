package app.config4

/** The string and drawable ids and the build config that the UI reads as one set. */
class ResourceSet(
    val strings: StringRes,
    val drawables: DrawableRes,
    val buildConfig: AppBuildConfig,
)
