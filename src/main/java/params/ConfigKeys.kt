package params

import premium.AppConfig.ConfigKey

/**
 * Configured values of the settings screen.
 */
object ConfigKeys {
    /** The link the settings screen opens. */
    @JvmField
    val LINK = ConfigKey("settings_link", "https://server.example/privacy-policy")
}
