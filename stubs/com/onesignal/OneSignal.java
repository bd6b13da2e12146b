// Stand-in for the OneSignal push SDK, which can't be resolved here and whose server can't be
// reached: init() logs the settings under the tag "OneSignal".
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    /**
     * The context is ignored here, while OneSignal needs it to start.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init: in focus " + displayOption + ", unsubscribe when disabled " + unsubscribeWhenDisabled);
        }
    }
}
