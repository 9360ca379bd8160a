/*
 * Route that carries an activity result: the request code, the result code and the returned
 * Intent. All three fields are package-private and are set in the constructor.
 */
package com.galvera.module_service_quality.route;

import android.content.Intent;

public class IntentRoute extends BaseRoute {

    int requestCode;
    int resultCode;
    Intent intent;

    public IntentRoute(int requestCode, int resultCode, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }
}
