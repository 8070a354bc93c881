package callbacks

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * Hands a JSON response, or the error, to a ResponseCallback.
 */
class ApiResponseListener(private val callback: ResponseCallback) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        callback.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        callback.onError(anError)
    }
}
