/*
 * Wraps the inflated login layout. Each view is looked up by id once, as the binding is built, so
 * every field is ready as soon as inflate returns. The private constructor leaves inflate as the
 * only way to get a binding.
 */
package com.zalravel.wallpapers.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.facebook.login.widget.LoginButton
import com.zalravel.wallpapers.R

/** View binding of layout activity_login. */
class ActivityLoginBinding private constructor(val root: View) {
    val progress: View = root.findViewById(R.id.progress)
    val policy: TextView = root.findViewById(R.id.policy)
    val loginGoogle: View = root.findViewById(R.id.loginGoogle)
    val loginFacebook: View = root.findViewById(R.id.loginFacebook)
    val facebookLogin: LoginButton = root.findViewById(R.id.facebookLogin)
    val skip: View = root.findViewById(R.id.skip)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false))
    }
}
