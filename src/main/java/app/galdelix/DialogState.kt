package app.galdelix

/**
 * State of the batch screen's blocking dialog: none shown, or a loading dialog while profile pages
 * are fetched.
 */
sealed class DialogState {
    object None : DialogState()

    object Loading : DialogState()
}
