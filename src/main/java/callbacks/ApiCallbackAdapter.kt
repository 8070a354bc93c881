package callbacks

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

/**
 * Hands a parsed response, or the error, to a ResponseCallback.
 */
class ApiCallbackAdapter<T>(private val callback: ResponseCallback) : ParsedRequestListener<T> {
    override fun onResponse(response: T) {
        callback.onSuccess(response as Any)
    }

    override fun onError(anError: ANError) {
        callback.onError(anError)
    }
}
