/*
 * Holds a OneSignalHelper reference under the p2_2 interface and adds nothing else.
 */
package com.cysanix.notification.helper.onesignal;

import com.onesignal.p2_2;

public final class OneSignalHandlerWrapper implements p2_2 {
    public final OneSignalHelper helper;

    public OneSignalHandlerWrapper(OneSignalHelper helper) {
        this.helper = helper;
    }
}
