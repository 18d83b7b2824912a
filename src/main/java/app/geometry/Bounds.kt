package app.geometry

/** A value ActionDispatcher kind 20 hands back unchanged. */
class Bounds
