// Stand-in for update_app (com.vector.update_app): the HTTP access the app supplies.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    /** Result of a text request. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** Progress and result of a download; progress runs from 0 to 1. */
    interface FileCallback {
        void onProgress(float progress, long totalSize);

        void onResponse(File file);

        void onError(String error);

        void onBefore();
    }
}
