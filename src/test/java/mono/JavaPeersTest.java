/*
 * Checks five listener peer classes: that each one, once constructed, has been recorded in
 * TypeManager and Runtime under its managed type, and that calling its listener method reaches its
 * n_ method with the same arguments in the same order. The Robolectric shadows take the place of
 * each n_ method and append the callback name and arguments to the shared handled list, which
 * setUp empties before each test so each test reads only its own calls.
 */
package mono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdevex.charts.ChartSelectionEvent;
import com.evdevex.charts.SfChart;
import com.lidroid.xutils.DbUtils;
import com.tencent.mm.algorithm.LRUMap;
import com.tencent.mm.sdk.platformtools.LBSManager;
import com.tencent.mm.sdk.platformtools.PhoneStatusWatcher;

import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.evdevex.charts.SfChart_OnSelectionChangedListenerImplementor;
import mono.com.lidroid.xutils.DbUtils_DbUpgradeListenerImplementor;
import mono.com.tencent.mm.algorithm.LRUMap_OnClearListenerImplementor;
import mono.com.tencent.mm.sdk.platformtools.LBSManager_OnLocationGotListenerImplementor;
import mono.com.tencent.mm.sdk.platformtools.PhoneStatusWatcher_PhoneCallListenerImplementor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each peer registers and activates itself with the runtime's stand-in, and hands a library's
 * callback unchanged to its native n_ method, which the shadows below play for the managed side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JavaPeersTest.ChartPeer.class, JavaPeersTest.DbPeer.class, JavaPeersTest.LruPeer.class,
        JavaPeersTest.LocationPeer.class, JavaPeersTest.PhonePeer.class})
public class JavaPeersTest {
    // Shared by every test and shadow; entries keep the order in which the callback's arguments
    // were passed.
    static final List<Object> handled = new ArrayList<>();

    @Before
    public void setUp() {
        // The list is static, so without this it would carry calls from earlier tests.
        handled.clear();
    }

    /** The peer's managed type is registered with its class and n_ method, and the peer activated as it. */
    static void assertRegisteredAndActivated(Object peer, String managedType, String nativeMethod) {
        // TypeManager keys peers by identity, so only this instance's activation is found; its
        // name must start with the managed type, then a comma and a space.
        String type = TypeManager.activated.get(peer);
        assertTrue(type, type.startsWith(managedType + ", "));
        // The same full name must map back to the peer's own class, and its method table must
        // start with the n_ method name and a colon.
        assertEquals(peer.getClass(), Runtime.registeredTypes.get(type));
        assertTrue(Runtime.registeredMethods.get(type).startsWith(nativeMethod + ":"));
    }

    @Test
    public void chartSelectionChanged() throws Throwable {
        SfChart_OnSelectionChangedListenerImplementor peer = new SfChart_OnSelectionChangedListenerImplementor();
        assertRegisteredAndActivated(peer, "Com.Evdevex.Charts.SfChart+IOnSelectionChangedListenerImplementor",
                "n_onSelectionChanged");
        SfChart chart = new SfChart();
        ChartSelectionEvent event = new ChartSelectionEvent();
        ((SfChart.OnSelectionChangedListener) peer).onSelectionChanged(chart, event);
        // The shadow recorded the callback name first, then the chart and the event as passed.
        assertEquals(Arrays.asList("onSelectionChanged", chart, event), handled);
    }

    @Test
    public void databaseUpgrade() throws Throwable {
        DbUtils_DbUpgradeListenerImplementor peer = new DbUtils_DbUpgradeListenerImplementor();
        assertRegisteredAndActivated(peer, "Com.Lidroid.Xutils.DbUtils+IDbUpgradeListenerImplementor", "n_onUpgrade");
        DbUtils db = new DbUtils();
        ((DbUtils.DbUpgradeListener) peer).onUpgrade(db, 3, 4);
        // The int arguments arrive boxed, so 3 and 4 compare equal to the Integer values recorded.
        assertEquals(Arrays.asList("onUpgrade", db, 3, 4), handled);
    }

    @Test
    public void lruMapCleared() throws Throwable {
        LRUMap_OnClearListenerImplementor peer = new LRUMap_OnClearListenerImplementor();
        assertRegisteredAndActivated(peer, "Com.Tencent.MM.Algorithm.LRUMap+IOnClearListenerImplementor", "n_onClear");
        ((LRUMap.OnClearListener) peer).onClear("key", 7);
        assertEquals(Arrays.asList("onClear", "key", 7), handled);
    }

    @Test
    public void locationGot() throws Throwable {
        LBSManager_OnLocationGotListenerImplementor peer = new LBSManager_OnLocationGotListenerImplementor();
        assertRegisteredAndActivated(peer, "Com.Tencent.MM.Sdk.Platformtools.LBSManager+IOnLocationGotListenerImplementor",
                "n_onLocationGot");
        ((LBSManager.OnLocationGotListener) peer).onLocationGot(113.5f, 22.25f, 1, 2, "mac", "cell", true);
        // 113.5 and 22.25 are exact binary fractions, so the boxed floats compare equal with no
        // rounding.
        assertEquals(Arrays.asList("onLocationGot", 113.5f, 22.25f, 1, 2, "mac", "cell", true), handled);
    }

    @Test
    public void phoneCallState() throws Throwable {
        PhoneStatusWatcher_PhoneCallListenerImplementor peer = new PhoneStatusWatcher_PhoneCallListenerImplementor();
        assertRegisteredAndActivated(peer,
                "Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher+IPhoneCallListenerImplementor", "n_onPhoneCall");
        ((PhoneStatusWatcher.PhoneCallListener) peer).onPhoneCall(2);
        assertEquals(Arrays.asList("onPhoneCall", 2), handled);
    }

    // Each shadow's method matches its peer's n_ method by name and parameter types, which
    // Robolectric needs in order to run it in that method's place.
    @Implements(SfChart_OnSelectionChangedListenerImplementor.class)
    public static class ChartPeer {
        @Implementation
        protected void n_onSelectionChanged(SfChart chart, ChartSelectionEvent event) {
            handled.addAll(Arrays.asList("onSelectionChanged", chart, event));
        }
    }

    @Implements(DbUtils_DbUpgradeListenerImplementor.class)
    public static class DbPeer {
        @Implementation
        protected void n_onUpgrade(DbUtils db, int oldVersion, int newVersion) {
            handled.addAll(Arrays.asList("onUpgrade", db, oldVersion, newVersion));
        }
    }

    @Implements(LRUMap_OnClearListenerImplementor.class)
    public static class LruPeer {
        /**
         * Object parameters let the key and value pass through untouched, e.g. a String and a
         * boxed 7.
         */
        @Implementation
        protected void n_onClear(Object p0, Object p1) {
            handled.addAll(Arrays.asList("onClear", p0, p1));
        }
    }

    @Implements(LBSManager_OnLocationGotListenerImplementor.class)
    public static class LocationPeer {
        @Implementation
        protected void n_onLocationGot(float p0, float p1, int p2, int p3, String p4, String p5, boolean p6) {
            handled.addAll(Arrays.asList("onLocationGot", p0, p1, p2, p3, p4, p5, p6));
        }
    }

    @Implements(PhoneStatusWatcher_PhoneCallListenerImplementor.class)
    public static class PhonePeer {
        @Implementation
        protected void n_onPhoneCall(int p0) {
            handled.addAll(Arrays.asList("onPhoneCall", p0));
        }
    }
}
