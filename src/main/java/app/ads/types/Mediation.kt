package app.ads.types

/** The mediation network that served an ad, as the SDK's ad info names it; Unknown when it names none. */
enum class Mediation {
    Unknown,
}
