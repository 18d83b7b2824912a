package menu

/**
 * Which sort menu a sort choice came from; variant 0 is the history list, whose choices are
 * logged.
 */
class SortMenuEvents(val variant: Int)
