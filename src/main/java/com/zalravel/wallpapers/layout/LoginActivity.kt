/*
 * Lets the user sign in with Google one-tap or with Facebook, or skip straight to UiActivity. Both
 * sign-in paths end the same way: the provider's token becomes a Firebase AuthCredential, which is
 * passed to signInWithCredential. The Google path runs from a button click to beginSignIn, then to
 * the pending intent started through signInLauncher, then to its result callback. The Facebook
 * path runs through the SDK's login button, whose result arrives in onActivityResult and is
 * forwarded to callbackManager, which then calls the registered callback. The auth state listener
 * is attached only between onStart and onStop.
 */
package com.zalravel.wallpapers.layout

import base.BaseActivity
import activities.LoginAuthStateListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import activities.SignInCompleteListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.databinding.ActivityLoginBinding

class LoginActivity : BaseActivity() {
    private lateinit var googleClient: SignInClient
    private lateinit var clientOptions: BeginSignInRequest
    private lateinit var callbackManager: CallbackManager
    private lateinit var mAuth: FirebaseAuth

    private lateinit var mAuthListener: LoginAuthStateListener

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // clientOptions also allow saved-password credentials, so a user who picks a
                // password gets a credential with no Google ID token; that case falls through to
                // the error toast below.
                val idToken = googleClient.getSignInCredentialFromIntent(result.data).googleIdToken
                if (idToken != null) {
                    // Only the ID token is passed; the access-token argument is left null.
                    signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                } else {
                    Toast.makeText(this@LoginActivity, "Error, Please try again later", Toast.LENGTH_SHORT).show()
                }
            } catch (e: ApiException) {
                Toast.makeText(this@LoginActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this@LoginActivity, "Error, Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    val binding: ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    /**
     * Shared end point of both providers: shows the progress bar, then leaves the asynchronous
     * Firebase result to SignInCompleteListener, which is given this activity.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        binding.progress.visibility = View.VISIBLE
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(SignInCompleteListener(this))
    }

    fun openUiActivity() {
        val intent = Intent(this@LoginActivity, UiActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back in
        // UiActivity does not return to the login screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @SuppressWarnings("RestrictedApi")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Facebook SDK delivers its login result through this legacy callback; without this
        // forwarding, the callback registered in onCreate would never run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.policy.movementMethod = LinkMovementMethod.getInstance()
        binding.loginGoogle.setOnClickListener{
            googleClient.beginSignIn(clientOptions)
                .addOnSuccessListener(this) { signInResult ->
                    try {
                        signInLauncher.launch(
                            IntentSenderRequest.Builder(
                                signInResult.pendingIntent.intentSender
                            ).build()
                        )
                    } catch (e: Exception) {
                        Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnFailureListener(this) { e ->
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                }
        }
        // The visible button only clicks the SDK's hidden login button, so the SDK flow and its
        // registered callback handle the login.
        binding.loginFacebook.setOnClickListener { binding.facebookLogin.performClick() }
        binding.skip.setOnClickListener { openUiActivity() }

        // These fields are set after the click listeners are attached; this works only because a
        // click cannot arrive before onCreate returns.
        mAuth = FirebaseAuth.getInstance()
        mAuthListener = LoginAuthStateListener(this)

        googleClient = Identity.getSignInClient(this)
        // With filterByAuthorizedAccounts false, any Google account on the device is offered, not
        // just ones used before. Auto-select lets a single matching credential come back without a
        // chooser. The server client id sets the audience of the ID token that Firebase later
        // checks.
        clientOptions = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        callbackManager = CallbackManager.Factory.create()

        binding.facebookLogin.setReadPermissions("email", "public_profile", "user_friends")

        // Callback registration
        binding.facebookLogin.registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                signInWithCredential(FacebookAuthProvider.getCredential(loginResult.accessToken.token))
            }

            // A cancelled Facebook login leaves the screen as it was, with no message.
            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                Toast.makeText(this@LoginActivity, exception.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    public override fun onStart() {
        super.onStart()

        // Must stay paired with the removal in onStop so the same listener is never attached twice
        // across restarts.
        mAuth.addAuthStateListener(mAuthListener)

    }

    public override fun onStop() {
        super.onStop()

        mAuth.removeAuthStateListener(mAuthListener)
    }


    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
