/*
 * Exercises the real-time bus screens end to end: the home list of nearby stations, search with
 * its history, a station's lines, and a line's buses in both directions. start keeps every
 * controller it creates, so tearDown can pause, stop and destroy each activity a test opened.
 * locateNearHospital grants the location permission and simulates a GPS location. The Wire.Backend
 * rule answers the network calls on loopback, and Wire.await idles the main looper until the
 * expected text or count appears. row forces a measure and layout so RecyclerView rows exist
 * before they are read or clicked.
 */
package com.prinolix.qrcode.hunan.huaihua.activity.realtimebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.advapi.AdvManager;
import com.galnobex.advapi.Config;
import com.prinolix.qrcode.hunan.huaihua.R;

import com.prinolix.qrcode.hunan.huaihua.net.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealTimeBusTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    /**
     * Collects the controllers of all activities a test started, so tearDown can end each one's
     * lifecycle in order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Set before every test and cleared in tearDown, so the value under this key does not
        // carry over into other test classes.
        System.setProperty("standin.busTime", "0800");
        // the ad SDK is ready, as the app's start leaves it (the home's ad slot asks it for a feed ad)
        AdvManager.getInstance().init(RuntimeEnvironment.getApplication(), new Config().setAppId("test-app"));
    }

    @After
    public void tearDown() {
        // pause, stop and destroy reverse the create, start and resume that setup ran, in the
        // order the controller expects.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        System.clearProperty("standin.busTime");
    }

    /**
     * Builds and fully sets up the activity and records its controller for tearDown; a null intent
     * lets Robolectric supply a default one.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The device stands beside 人民医院 (S03). */
    private static void locateNearHospital() {
        // The permission is granted and the GPS provider enabled before the location is simulated,
        // so the home screen's location request can succeed; withoutALocationNothingIsAsked skips
        // this step and gets the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The home screen is expected to pick 人民医院 as the closest station to this point.
        here.setLatitude(27.5626);
        here.setLongitude(109.9901);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // that findViewHolderForAdapterPosition returns null; the fixed 1080 by 4000 size gives
        // the list room for the rows the tests ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyStationThenItsLinesThenTheLinesBusesBothWays() throws Exception {
        locateNearHospital();
        ActivityRealTimeBusHome home = start(ActivityRealTimeBusHome.class, null);
        ExpandableListView stations = home.findViewById(R.id.expand_list);
        // Stations are fetched only after the location arrives, so the test waits until the
        // adapter reports at least one group.
        Wire.await(() -> stations.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("人民医院 （离我最近）", ((TextView) stations.getExpandableListAdapter().getGroupView(0, false, null, stations).findViewById(R.id.tv_site)).getText().toString());

        // Flat position 0 is the first group, and clicking it expands it; after that, flat
        // position 1 is its first child, whose intent carries lineId 1-0.
        stations.performItemClick(null, 0, 0);
        Wire.await(() -> stations.isGroupExpanded(0));
        assertEquals(4, stations.getExpandableListAdapter().getChildrenCount(0)); // 1路 and 3路, both ways
        stations.performItemClick(null, 1, 0);
        Intent toBuses = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityRealTimeBusShowBusInfo.class.getName(), toBuses.getComponent().getClassName());
        assertEquals("1-0", toBuses.getStringExtra("lineId"));
        // targetOrder is the station's stop number on that line, passed as a string.
        assertEquals("3", toBuses.getStringExtra("targetOrder"));
        assertEquals("人民医院", toBuses.getStringExtra("sn"));

        ActivityRealTimeBusShowBusInfo buses = start(ActivityRealTimeBusShowBusInfo.class, toBuses);
        Wire.await(() -> !text(buses, R.id.tv_way).isEmpty());
        assertEquals("火车站-汽车西站", text(buses, R.id.tv_way));
        assertEquals("运行时间   06:00-22:00", text(buses, R.id.tv_station_time));
        RecyclerView line = buses.findViewById(R.id.horizontal_list);
        assertEquals(15, line.getAdapter().getItemCount());
        // The forward direction's stop-count text is saved so that later checks can confirm
        // switching back and refreshing restore that direction's own count.
        String forwardCount = text(buses, R.id.tv_station_num);

        buses.findViewById(R.id.frame_changeDirection).performClick();
        // The direction label starting with the other terminus shows that the reverse line has
        // loaded.
        Wire.await(() -> text(buses, R.id.tv_way).startsWith("汽车西站"));
        assertEquals("汽车西站-火车站", text(buses, R.id.tv_way));
        // the same stop on the way back is 6th of 8: its row is highlighted
        TextView stop = row(line, 10).itemView.findViewById(R.id.tv_station_name);
        assertEquals("人民医院", stop.getText().toString());
        // The highlighted row is recognised by its text colour being equal to the
        // aty_current_station colour resource.
        assertEquals(buses.getColor(R.color.aty_current_station), stop.getCurrentTextColor());

        // switched back, the forward line shows again with its own stop count, and a refresh keeps it
        buses.findViewById(R.id.frame_changeDirection).performClick();
        Wire.await(() -> text(buses, R.id.tv_way).startsWith("火车站"));
        assertEquals(forwardCount, text(buses, R.id.tv_station_num));
        buses.findViewById(R.id.frame_refresh).performClick();
        // Waits until the count text is no longer 无车, then checks that the refresh kept the
        // forward direction and not the reversed one.
        Wire.await(() -> !text(buses, R.id.tv_station_num).equals("无车"));
        assertEquals("火车站-汽车西站", text(buses, R.id.tv_way));
        assertEquals(forwardCount, text(buses, R.id.tv_station_num));
    }

    @Test
    public void withoutALocationNothingIsAsked() throws Exception {
        ActivityRealTimeBusHome home = start(ActivityRealTimeBusHome.class, null);
        // No location was simulated and no permission granted, so after the looper idles the
        // screen has shown only its toast and asked for no stations.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法获取当前位置，请打开定位后刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ExpandableListView) home.findViewById(R.id.expand_list)).getExpandableListAdapter().getGroupCount());
    }

    /**
     * tv_record is blanked before the click so the wait ends only when this query's results set it
     * back to 搜索结果; otherwise a second search would pass at once on the previous query's label.
     */
    private void search(Activity screen, String key) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_input)).setText(key);
        ((TextView) screen.findViewById(R.id.tv_record)).setText("");
        screen.findViewById(R.id.btn_query).performClick();
        Wire.await(() -> text(screen, R.id.tv_record).equals("搜索结果"));
    }

    @Test
    public void searchFindsLinesAndStationsAndOpensThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRealTimeBusStationSearch.class)
                .putExtra("lng", "109.99").putExtra("lat", "27.56");
        ActivityRealTimeBusStationSearch screen = start(ActivityRealTimeBusStationSearch.class, intent);
        RecyclerView list = screen.findViewById(R.id.rv_record_and_station);

        search(screen, "火车");
        // "火车" matches one station, and its row opens the station screen with the station id, name
        // and the incoming coordinates.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).itemView.performClick();
        Intent toStation = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityRealTimeBusChildSearch.class.getName(), toStation.getComponent().getClassName());
        assertEquals("S01", toStation.getStringExtra("sId"));
        assertEquals("火车站", toStation.getStringExtra("sn"));
        assertEquals("109.99", toStation.getStringExtra("lng"));

        search(screen, "2路");
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).itemView.performClick();
        Intent toLine = shadowOf(screen).getNextStartedActivity();
        assertEquals("2-1", toLine.getStringExtra("lineId"));
        assertNull(toLine.getStringExtra("targetOrder"));
        // no stop given: the bus screen opens on the line anyway
        ActivityRealTimeBusShowBusInfo buses = start(ActivityRealTimeBusShowBusInfo.class, toLine);
        Wire.await(() -> !text(buses, R.id.tv_way).isEmpty());
        assertEquals("工业园-河西公园", text(buses, R.id.tv_way));

        search(screen, "机场");
        // A query with no match leaves the list empty and makes the no-more-data view visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_more_data).getVisibility());
    }

    @Test
    public void historyKeepsNewestFirstOnceEachAndIsCleared() throws Exception {
        // Started with a null intent, so there are no coordinates and only the search and its
        // history are exercised.
        ActivityRealTimeBusStationSearch first = start(ActivityRealTimeBusStationSearch.class, null);
        search(first, "火车");
        search(first, "1路");
        // Searching "火车" a second time moves it to the front instead of adding a second entry, so
        // the history holds two entries with the newest first.
        search(first, "火车");

        // A new instance of the screen still lists the earlier searches, so the history outlives
        // the activity that recorded it.
        ActivityRealTimeBusStationSearch again = start(ActivityRealTimeBusStationSearch.class, null);
        RecyclerView list = again.findViewById(R.id.rv_record_and_station);
        assertEquals("历史记录", text(again, R.id.tv_record));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("火车", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_record)).getText().toString());
        assertEquals("1路", ((TextView) row(list, 1).itemView.findViewById(R.id.tv_record)).getText().toString());

        // Tapping a history entry runs that search again and puts its text into the input box.
        row(list, 1).itemView.findViewById(R.id.tv_record).performClick();
        Wire.await(() -> text(again, R.id.tv_record).equals("搜索结果"));
        assertEquals("1路", ((EditText) again.findViewById(R.id.et_input)).getText().toString());

        // iv_delete only reveals the clear footer; clicking the footer empties the list and hides
        // the footer, and a newly started screen confirms that the clearing was stored.
        again.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.VISIBLE, clearFooter(again).getVisibility());
        clearFooter(again).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, clearFooter(again).getVisibility());
        ActivityRealTimeBusStationSearch later = start(ActivityRealTimeBusStationSearch.class, null);
        assertEquals(0, ((RecyclerView) later.findViewById(R.id.rv_record_and_station)).getAdapter().getItemCount());
    }

    /**
     * The clear footer is taken to be the list's next sibling in its parent, so this depends on
     * the child order in the layout.
     */
    private static View clearFooter(Activity screen) {
        View list = screen.findViewById(R.id.rv_record_and_station);
        android.view.ViewGroup root = (android.view.ViewGroup) list.getParent();
        return root.getChildAt(root.indexOfChild(list) + 1);
    }

    @Test
    public void stationLineHandsTheStationNameAndItsStopToTheBusScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRealTimeBusChildSearch.class)
                .putExtra("sId", "S05").putExtra("sn", "中心广场").putExtra("lng", "109.98").putExtra("lat", "27.5555");
        ActivityRealTimeBusChildSearch screen = start(ActivityRealTimeBusChildSearch.class, intent);
        RecyclerView lines = screen.findViewById(R.id.rv_search_child);
        // The adapter is set only once the station's lines have loaded, so its presence is the
        // signal to go on.
        Wire.await(() -> lines.getAdapter() != null);
        assertEquals(4, lines.getAdapter().getItemCount()); // 1路 and 2路, both ways
        row(lines, 0).itemView.performClick();
        Intent toBuses = shadowOf(screen).getNextStartedActivity();
        assertEquals("1-0", toBuses.getStringExtra("lineId"));
        assertEquals("中心广场", toBuses.getStringExtra("sn"));
        assertEquals("5", toBuses.getStringExtra("targetOrder"));
        assertEquals("109.98", toBuses.getStringExtra("lng"));
    }
}
