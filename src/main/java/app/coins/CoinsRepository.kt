package app.coins

/**
 * The user's coins, as the locator hands them out.
 */
class CoinsRepository
