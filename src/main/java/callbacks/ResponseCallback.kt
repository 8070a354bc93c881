package callbacks

/**
 * Result of one server request: the parsed response, or the error.
 */
interface ResponseCallback {
    fun onSuccess(response: Any)

    fun onError(response: Any)
}
