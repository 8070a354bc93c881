package config

import premium.AppConfig.ConfigKey
import rate.RatePrompt

/**
 * Rate prompt settings: whether it is configured, and when it may show.
 */
object RateConfig {
    @JvmField
    val KEY = ConfigKey("rate_us_enabled", true)

    @JvmField
    val MODE = ConfigKey("rate_us_mode", RatePrompt.Mode.VALIDATE_INTENT)
}
