// Stand-in for the Tencent SDK's LRUMap, which no registry here serves: type only, with the
// listener that the Java peer implements.
package com.tencent.mm.algorithm;

public class LRUMap {
    public interface OnClearListener {
        void onClear(Object key, Object value);
    }
}
