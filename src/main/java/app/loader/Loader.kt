package app.loader

/**
 * The loader that ValueSupplier's kind 9 hands out. Nothing in the app asks for one, so it holds
 * nothing.
 */
class Loader
