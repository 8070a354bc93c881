package config

/**
 * The server's base URL: the app's own host, unless the host process sets "zalravel.api" (the start
 * command and the tests point it at the local server).
 */
object ApiConfig {

    @JvmStatic
    fun baseUrl(): String = System.getProperty("zalravel.api") ?: "https://server.example/shelf_app/api"
}
