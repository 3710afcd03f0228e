// Stand-in for xUtils' DbUtils, which no registry here serves: type only, with the listener that
// the Java peer implements.
package com.lidroid.xutils;

public class DbUtils {
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
