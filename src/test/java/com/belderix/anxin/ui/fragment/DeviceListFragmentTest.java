/*
 * Exercises MainActivity's device tab after login: the device rows and what tapping them opens,
 * push and pull-to-refresh updates, the empty state, the weather header, permission denials, the
 * alarm ticker and the header picture. A push listener registered in setUp collects each device's
 * reported totalEnergy into reported, so a row's energy is compared with what the device itself
 * sent. Several tests call the HTTP API wrapper directly with callbacks that fill one-element
 * arrays, then use waitUntil until the reply is there and read it on the test thread.
 */
package com.belderix.anxin.ui.fragment;

import static com.belderix.anxin.TestSupport.rowAt;
import static com.belderix.anxin.TestSupport.text;
import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.enumeration.MainTabType;
import com.belderix.anxin.ui.activity.DefaultPicActivity;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.add.ChoiceBindTypeActivity;
import com.belderix.anxin.ui.activity.device.AmmeterDetailActivity;
import com.belderix.anxin.ui.activity.device.BranchListActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity;
import com.belderix.anxin.ui.activity.device.WaterMeterActivity;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceListFragmentTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /**
     * Robolectric's application, used for the location service and for the permission grants and
     * denials.
     */
    private Application app;
    /**
     * Maps deviceId to the totalEnergy from its latest gatewayQuery status push; a later push for
     * the same device overwrites the earlier value.
     */
    private final Map<String, Integer> reported = new ConcurrentHashMap<>();
    private final IOnPushListener gatewayReplies = new IOnPushListener() {
        @Override
        public void onCommand(String topic, byte[] payload) {
            JSONObject o = JSON.parseObject(new String(payload));
            // Only /status topics whose status.action is gatewayQuery are recorded; other pushes
            // leave the map unchanged.
            if (topic.endsWith("/status") && "gatewayQuery".equals(o.getJSONObject("status").getString("action"))) {
                reported.put(o.getString("deviceId"), o.getJSONObject("status").getJSONObject("value").getIntValue("totalEnergy"));
            }
        }

        @Override
        public boolean shouldHandle(String topic) {
            return true;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered before each test so replies sent during login are already captured; tearDown
        // removes it so the listener, which holds this instance's map, does not outlive the test.
        PersistentEventDispatcher.getInstance().registerOnPushListener(gatewayReplies, true);
    }

    @After
    public void tearDown() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(gatewayReplies);
    }

    private static MainActivity logInWithPermissions() {
        return TestSupport.openMainWithPermissions(TestSupport.PHONE, TestSupport.PASSWORD);
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, through Robolectric's
     * shadow, so icons are compared by id rather than by pixels.
     */
    private static int resource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Drags from y=50 to 300dp further down at x=100; at density 2.0, for example, the end point
     * is 650 px. The pushes test relies on this pull to reload the list.
     */
    private static void pull(View layout) {
        TestSupport.drag(layout, 100, 50, 50 + 300 * layout.getResources().getDisplayMetrics().density);
    }

    /** The list shows each device's alias, its energy as the device reports it and its state; a tap opens the screen for its type; the tab bar switches. */
    @Test
    public void devicesAreListedAndOpened() {
        MainActivity main = logInWithPermissions();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Waits for all five rows and for the first device's energy report before any row is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && reported.containsKey("AX1000000001"));
        // The row shows totalEnergy times 0.1 with one decimal, so a report of 1234 must read
        // 123.4.
        waitUntil(() -> text(rowAt(list, 0), R.id.tv_energy).equals(String.format("%.1f", reported.get("AX1000000001") * 0.1)));
        String[] aliases = {"客厅配电箱", "车间总闸", "一楼电表", "车间电表", "厨房水表"};
        // 0 skips the icon check for the first row; the other entries are the expected mipmap ids.
        int[] icons = {0, R.mipmap.icon_suke_device_list_page, R.mipmap.elec, R.mipmap.elec, R.mipmap.water};
        Class<?>[] screens = {BranchListActivity.class, ThreePhaseSwitchActivity.class, AmmeterDetailActivity.class, AmmeterDetailActivity.class, WaterMeterActivity.class};
        for (int i = 0; i < aliases.length; i++) {
            assertEquals(aliases[i], text(rowAt(list, i), R.id.tv_device_name));
            assertEquals(R.mipmap.wifi_online, resource(rowAt(list, i).findViewById(R.id.iv_connect_mode)));
            if (icons[i] != 0) {
                assertEquals(icons[i], resource(rowAt(list, i).findViewById(R.id.img_pic)));
            }
            // Each tap must start the screen for that device's type. The device_info extra must
            // carry the id at the same index of main.getDeviceList(), which ties list order to row
            // order.
            rowAt(list, i).findViewById(R.id.rl_device_item).performClick();
            Intent next = TestSupport.started(screens[i].asSubclass(Activity.class));
            assertEquals(main.getDeviceList().get(i).getDevice_id(), next.<DeviceListBean>getParcelableExtra("device_info").getDevice_id());
        }

        // On the Mine tab the device fragment is hidden rather than removed, then the message
        // tab's fragment becomes visible.
        main.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainTabType.MINE).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainTabType.DEVICE).isHidden());
        main.findViewById(R.id.tv_tab_message).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainTabType.MESSAGE).isVisible());
    }

    /** An /online push greys a device out; pulling the list down reloads it from the server. */
    @Test
    public void pushesAndPullUpdateTheRows() {
        MainActivity main = logInWithPermissions();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Three subscribed topics are waited for so the online change below goes out after the app
        // is listening for it.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && PersistentNet.getInstance().getSubscribedTopics().size() == 3);

        DeviceStandIn.get().setOnline("AX1000000001", false);
        waitUntil(() -> resource(rowAt(list, 0).findViewById(R.id.iv_connect_mode)) == R.mipmap.wifi_offline);
        // An offline row is greyed in two places: the wifi_offline icon and the offline_gray name
        // colour.
        assertEquals(main.getColor(R.color.offline_gray), ((TextView) rowAt(list, 0).findViewById(R.id.tv_device_name)).getCurrentTextColor());

        boolean[] renamed = {false};
        // The device is renamed on the server directly, not through the UI, so only the
        // pull-to-refresh below can bring the new alias into the row.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceName("厨房总闸", "AX1000000001", Util.getToken(), null, null, null,
                new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String body) {
                        renamed[0] = true;
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
        waitUntil(() -> renamed[0]);
        pull(main.findViewById(R.id.refresh_layout));
        waitUntil(() -> text(rowAt(list, 0), R.id.tv_device_name).equals("厨房总闸"));
    }

    /** A user without devices sees no_device, whose tap opens ChoiceBindTypeActivity. */
    @Test
    public void noDevicesOffersToAddOne() {
        // An account with no devices: the single adapter item is the no_device row, and reported
        // must stay empty because no device answers.
        MainActivity main = TestSupport.openMainWithPermissions("13800000003", "anxin0000");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitUntil(() -> main.getDeviceList().isEmpty() && list.getAdapter().getItemCount() == 1 && reported.isEmpty());
        TextView none = rowAt(list, 0).findViewById(R.id.tv_no_device);
        assertEquals(main.getString(R.string.no_device), none.getText().toString());
        none.performClick();
        TestSupport.started(ChoiceBindTypeActivity.class);
    }

    /** The position Android's LocationManager has → getWeather → temperature, province, humidity and air, condition and icon. */
    @Test
    public void weatherForTheLocationShows() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled and the location is set in the shadow before
        // MainActivity starts, so the screen finds this position when it asks.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        MainActivity main = logInWithPermissions();
        TextView temp = main.findViewById(R.id.tv_temp);
        waitUntil(() -> temp.getText().length() > 0);

        String[] reply = {null};
        // The same getWeather request is made directly; the data.data object of its reply supplies
        // every expected text below.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getWeather(30.27f, 120.15f, Util.getToken(), new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String body) {
                reply[0] = body;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        waitUntil(() -> reply[0] != null);
        JSONObject weather = JSON.parseObject(reply[0]).getJSONObject("data").getJSONObject("data");
        JSONObject condition = weather.getJSONObject("condition");
        assertEquals(condition.getString("temp"), temp.getText().toString());
        // The location text is the degree sign, a line break and the province name for these
        // coordinates.
        assertEquals("℃\n浙江省", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(main.getString(R.string.humidity_Air, condition.getString("humidity"), weather.getJSONObject("aqi").getString("value")),
                ((TextView) main.findViewById(R.id.humidity_and_air)).getText().toString());
        assertEquals(condition.getString("condition"), ((TextView) main.findViewById(R.id.tv_weather)).getText().toString());
        // The icon is looked up by name as w plus the reply's icon value; an icon value of 3, for
        // example, would expect mipmap w3.
        assertEquals(main.getResources().getIdentifier("w" + condition.getString("icon"), "mipmap", main.getPackageName()),
                resource(main.findViewById(R.id.iv_weather)));
    }

    /** Location permission denied → authorization_fail. */
    @Test
    public void deniedLocationIsReported() {
        // Only storage is granted and fine location is denied before login, so the location
        // request is what TestSupport.deny refuses.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = TestSupport.openMain(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.deny(main);
        waitForToast(main.getString(R.string.authorization_fail));
        // tv_temp must stay empty after the denial.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_temp)).getText().toString());
    }

    /** Alarms then faults of the user's devices rotate on the ticker; ll_cancel hides them until the device reports a new one. */
    @Test
    public void alarmTickerRotatesAndIsDismissed() throws InterruptedException {
        MainActivity main = logInWithPermissions();
        View panel = main.findViewById(R.id.rl_message);
        TextSwitcher ticker = main.findViewById(R.id.tv_show_message);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        // The ticker first shows the first device's alarm, then rotates on its own to the meter
        // alarm; the wait covers the rotation delay.
        assertEquals("客厅配电箱 过压告警", shown(ticker));
        waitUntil(() -> "一楼电表 余额不足告警".equals(shown(ticker)));

        main.findViewById(R.id.ll_cancel).performClick();
        waitUntil(() -> panel.getVisibility() == View.GONE);
        // leakTest on AX1000000001 makes the device report a new alarm; the sleep gives that
        // report time to reach the server before the pull.
        SendCommandUtil.getInstance().leakTest("AX1000000001", 0, 1);
        Thread.sleep(500);      // the device stand-in reports the alarm to the server
        pull(main.findViewById(R.id.refresh_layout));
        // The panel shows again only after the pull and only for the alarm raised after the
        // dismissal, which must now be the text shown.
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("客厅配电箱 漏电自检动作，线路已分闸", shown(ticker));
    }

    /** ll_cancel also hides a fault that is newer than every alarm (the device trips a line on a low U_max). */
    @Test
    public void dismissingHidesAFaultNewerThanTheAlarms() throws InterruptedException {
        View first = logInWithPermissions().findViewById(R.id.rl_message);
        waitUntil(() -> first.getVisibility() == View.VISIBLE);
        // This parameter change makes the device report a fault that is newer than every alarm.
        SendCommandUtil.getInstance().setParamater("AX1000000001", 0, 2, "{\"U_max\":20000}");
        Thread.sleep(500);      // the device stand-in reports the fault to the server
        // A second MainActivity is opened so its panel loads the alarms and the new fault from the
        // server again.
        MainActivity main = TestSupport.open(MainActivity.class);
        View panel = main.findViewById(R.id.rl_message);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_cancel).performClick();
        waitUntil(() -> panel.getVisibility() == View.GONE);

        String[] faults = {null};
        // After the dismissal the server's fault log for AX1000000001 must report a count of 0,
        // not only the panel being hidden.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getHomelog(Util.getToken(), "fault", "AX1000000001",
                new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String body) {
                        faults[0] = body;
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
        waitUntil(() -> faults[0] != null);
        assertEquals(0, JSON.parseObject(faults[0]).getJSONObject("data").getIntValue("count"));
    }

    /**
     * Text of the TextSwitcher's current child, the message visible now.
     */
    private static String shown(TextSwitcher ticker) {
        return ((TextView) ticker.getCurrentView()).getText().toString();
    }

    /** Header → album → the picker stand-in's picture is uploaded and shows, and getMainPic brings it back on the next start. */
    @Test
    public void pickedHeaderPictureShowsAndStays() throws IOException {
        // pickablePicture must come before the pick. The first screen is checked by its header's
        // centre colour, and the reopened MainActivity must show the same blue, loaded again from
        // the server.
        TestSupport.pickablePicture(Color.BLUE);
        MainActivity main = logInWithPermissions();
        ImageView header = main.findViewById(R.id.img_pic);
        main.findViewById(R.id.top).performClick();
        TestSupport.pickFromAlbum(main);
        waitUntil(() -> "更换图片成功".equals(toast()) && TestSupport.sameColour(TestSupport.centreColour(header), Color.BLUE));

        MainActivity again = TestSupport.open(MainActivity.class);
        ImageView restored = again.findViewById(R.id.img_pic);
        waitUntil(() -> TestSupport.sameColour(TestSupport.centreColour(restored), Color.BLUE));
    }

    /** Header → default → DefaultPicActivity → the second built-in picture is uploaded as pic_type 1 and shows. */
    @Test
    public void builtInHeaderPictureShows() {
        MainActivity main = logInWithPermissions();
        ImageView header = main.findViewById(R.id.img_pic);
        main.findViewById(R.id.top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vt_default).performClick();
        DefaultPicActivity pics = TestSupport.next(DefaultPicActivity.class);
        // Index 1 is the second built-in picture, the one that beijing2 is decoded from below.
        rowAt(pics.findViewById(R.id.rv_default_pic), 1).findViewById(R.id.lin_default).performClick();
        assertTrue(pics.isFinishing());

        // The expected colour is the centre pixel of beijing2 decoded from resources, compared
        // exactly with the header's centre colour.
        Bitmap second = BitmapFactory.decodeStream(main.getResources().openRawResource(R.mipmap.beijing2));
        int colour = second.getPixel(second.getWidth() / 2, second.getHeight() / 2);
        waitUntil(() -> "更换图片成功".equals(toast()) && TestSupport.centreColour(header) == colour);
    }

    /** Camera permission denied → "请开启相机权限". */
    @Test
    public void deniedCameraIsReported() {
        MainActivity main = logInWithPermissions();
        // The camera is denied after login, so only the take-photo action meets the denial; its
        // permission request appears as a PermissionActivity, which deny refuses.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vt_takephoto).performClick();
        TestSupport.deny(TestSupport.next(PermissionActivity.class));
        waitForToast("请开启相机权限");
    }
}
