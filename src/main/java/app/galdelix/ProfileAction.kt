package app.galdelix

/**
 * Base of the actions on the batch screen's profile entry; AddNewProfile is the one the screen
 * sends.
 */
abstract class ProfileAction
