package feedback

/**
 * The feedback module's form builder, which com.android.now.feedback.settings.SubmitFeedback carries
 * beside the form's url, entries and client. Nothing reads a member of it: the drawer's feedback
 * sheet posts its form through app.feedback.FeedbackFormSubmitter.
 */
class FeedbackBuilder
