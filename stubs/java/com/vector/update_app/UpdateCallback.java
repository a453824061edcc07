// Stand-in for update_app (com.vector.update_app): the app's part of an update check.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into a bean; update "Yes" means a newer version exists. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A newer version exists. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** No newer version, or the check failed with the given reason. */
    protected void noNewApp(String error) {
    }
}
