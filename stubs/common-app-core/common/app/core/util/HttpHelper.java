// Stand-in for common.app.core's HttpHelper: form POSTs through app.shared.core's HttpUtils
// (okhttp3, answered on the main thread, honouring the system property stub.server).
package common.app.core.util;

import app.shared.core.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    public interface Callback {
        void onSuccess(String response);

        void onError(String error);
    }

    /** Null values are left out of the form. */
    public static void post(String url, Map<String, String> params, final Callback callback) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) form.put(param.getKey(), param.getValue());
        }
        HttpUtils.post(url, form, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
