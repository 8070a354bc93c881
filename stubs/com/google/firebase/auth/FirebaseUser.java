// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): the profile a sign-in gives.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();
}
