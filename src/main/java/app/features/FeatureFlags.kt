package app.features

/**
 * The feature switches the locator builds once scaffoldImpl is set (ServiceLocator.featureFlags);
 * readers only touch the lazy so far, none reads a switch.
 */
class FeatureFlags
