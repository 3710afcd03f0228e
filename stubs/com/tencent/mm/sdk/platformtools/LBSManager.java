// Stand-in for the Tencent SDK's LBSManager, which no registry here serves: type only, with the
// listener that the Java peer implements.
package com.tencent.mm.sdk.platformtools;

public class LBSManager {
    public interface OnLocationGotListener {
        void onLocationGot(float longitude, float latitude, int flag, int type, String mac,
                String cellId, boolean isLast);
    }
}
