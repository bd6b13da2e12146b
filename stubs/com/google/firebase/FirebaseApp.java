// Stand-in for Firebase's FirebaseApp, which is not served here: only the member the app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * The context is ignored here, while Firebase reads the app's options through it.
     */
    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
