// Stand-in for Firebase Cloud Messaging, whose SDK is not served here and whose server can't be
// reached: subscribing logs the topic under the tag "FirebaseMessaging".
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
        // The task is complete at once here; Firebase's completes only after its server answers.
        return Tasks.forResult(null);
    }
}
