package activities

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.zalravel.wallpapers.layout.LoginActivity

/** Ends a Firebase sign-in: a signed-in user goes on to the main screen, a failure is shown. */
class SignInCompleteListener(private val activity: LoginActivity) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        activity.binding.progress.visibility = View.GONE
        val user = if (task.isSuccessful) task.result?.user else null
        if (user != null) {
            LoginAuthStateListener.signedIn(activity, user)
        } else {
            Toast.makeText(activity, task.exception?.message ?: "Error, Please try again later", Toast.LENGTH_SHORT).show()
        }
    }
}
