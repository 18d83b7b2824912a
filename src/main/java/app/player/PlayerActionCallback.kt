package app.player

/** PlayerScreenContent2's name for the player's play/pause actions (kind 0 toggles, 1 plays if not). */
typealias PlayerActionCallback = PlayerControlAction
