// Stand-in for the Tencent SDK's PhoneStatusWatcher, which no registry here serves: type only,
// with the listener that the Java peer implements.
package com.tencent.mm.sdk.platformtools;

public class PhoneStatusWatcher {
    public interface PhoneCallListener {
        void onPhoneCall(int state);
    }
}
