/*
 * Launches Google sign-in once a Task<Void> completes, by asking the GoogleSignInClient for its
 * sign-in intent and handing it to the ActivityResultLauncher.
 */
package app.feedback2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SignInCompleteListener(
    @JvmField val launcher: ActivityResultLauncher<Intent>,
    @JvmField val client: GoogleSignInClient,
) : OnCompleteListener<Void> {
    /**
     * The task is never read, so success, failure and cancellation all lead to the launch.
     */
    override fun onComplete(it: Task<Void>) {
        // start the Google sign-in flow once the preceding task has finished
        val signInIntent: Intent = client.getSignInIntent()
        launcher.launch(signInIntent)
    }
}
