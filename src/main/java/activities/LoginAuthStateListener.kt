package activities

import android.content.Context
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.zalravel.wallpapers.layout.LoginActivity
import com.zalravel.wallpapers.models.User

/** Goes on to the main screen once Firebase reports a signed-in user. */
class LoginAuthStateListener(private val activity: LoginActivity) : FirebaseAuth.AuthStateListener {

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        auth.currentUser?.let { signedIn(activity, it) }
    }

    companion object {
        /** Stores the user as the "user" JSON that the start and the upload read, and opens the main screen. */
        fun signedIn(activity: LoginActivity, user: FirebaseUser) {
            val stored = User(
                userId = user.uid,
                name = user.displayName ?: "",
                email = user.email ?: "",
                photoUrl = user.photoUrl?.toString() ?: ""
            )
            activity.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
                .edit().putString("user", Gson().toJson(stored)).apply()
            activity.binding.progress.visibility = View.GONE
            activity.openUiActivity()
        }
    }
}
