/*
 * Settings screen whose clicks go to listeners elsewhere: the animation row goes to
 * MultiClickListener with code 1, the "link" preference to ToolbarPreferenceListener and "theme"
 * to CallbackAdapter, both given the host activity.
 */
package com.zalravel.wallpapers.layout

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.events.CallbackAdapter
import app.ui.listeners.MultiClickListener
import app.ui.listeners.ToolbarPreferenceListener
import base.BaseActivity
import com.zalravel.wallpapers.R

/**
 * Settings: the animation choice, the configured link and the light/dark theme switch.
 */
class SettingsActivity : BaseActivity() {
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(R.layout.activity_settings)
        findViewById<android.view.View>(R.id.animationRow).setOnClickListener(MultiClickListener(this, 1))
        // Only a first creation adds the fragment. After recreation the fragment manager restores
        // it, and replacing it again would swap it for a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.preferences, PreferencesFragment()).commitNow()
        }
    }

    class PreferencesFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings, rootKey)
            // The !! fails with a NullPointerException if settings.xml lacks the key.
            findPreference<Preference>("link")!!.onPreferenceClickListener = ToolbarPreferenceListener(requireActivity())
            findPreference<Preference>("theme")!!.onPreferenceClickListener = CallbackAdapter(requireActivity())
        }
    }
}
