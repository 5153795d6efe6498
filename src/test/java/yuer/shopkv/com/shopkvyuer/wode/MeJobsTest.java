/*
 * Runs whole user journeys from tab 3 of MainActivity against ReplacementServer; setUp gives each
 * test a fresh server, a sign-in and a fresh MainActivity. A journey clicks through screens as
 * Step objects, calling next right after the click that starts the activity it expects. Pickers
 * and dialogs are answered through TestServer's static helpers, and TestServer.waitFor holds each
 * step until server answers show on screen. Each journey ends by checking what the server's store
 * holds. Wheel pickers are driven by synthetic drags in turn, and list rows are found by the text
 * they show.
 */
package yuer.shopkv.com.shopkvyuer.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.answer;
import static yuer.shopkv.com.shopkvyuer.TestServer.assertDialog;
import static yuer.shopkv.com.shopkvyuer.TestServer.cityRow;
import static yuer.shopkv.com.shopkvyuer.TestServer.click;
import static yuer.shopkv.com.shopkvyuer.TestServer.clickText;
import static yuer.shopkv.com.shopkvyuer.TestServer.collect;
import static yuer.shopkv.com.shopkvyuer.TestServer.dialogSays;
import static yuer.shopkv.com.shopkvyuer.TestServer.hasText;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;
import static yuer.shopkv.com.shopkvyuer.TestServer.picture;
import static yuer.shopkv.com.shopkvyuer.TestServer.setText;
import static yuer.shopkv.com.shopkvyuer.TestServer.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.TestServer.Step;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.SystemSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.SystemTimeActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddBabyActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CityActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.GerenZiliaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.JanKangDangAnActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.MyAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.MyRealNameActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameAuthenticationActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YuchanqiJisuanActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.cropimage.CropImageActivity;
import yuer.shopkv.com.shopkvyuer.view.wheel.WheelView;

/**
 * The "me" jobs from the me tab, logged in, on the replacement server: profile with an
 * uploaded avatar, the due-date calculator, babies and their health archive, addresses with the
 * region picker, real-name records with both ID photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {

    /**
     * A fresh server is made per test in setUp; tests read its store to check what each screen
     * actually saved.
     */
    private ReplacementServer server;
    /**
     * Every journey starts here: fromMeTab clicks rows in the fragment of its current tab.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Runs the tab switch's pending work so the tab's fragment view exists before a test
        // clicks in it.
        idle();
        // the day's sign-in opens its page once the answer comes, however late
        TestServer.waitForDailySignIn();
        // Each call removes one entry from Robolectric's queue of activities started for result;
        // draining it leaves only what the tests' own clicks start afterwards.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
    }

    /**
     * Fields are checked in the order the screen rejects them: first an empty name, then role 孕妈
     * without a due date, each with its own dialog before the valid save.
     */
    @Test
    public void profileSavesNameRoleDueDateAndUploadedAvatar() throws Exception {
        Step<GerenZiliaoActivity> profile = fromMeTab(R.id.wode_user_layout, GerenZiliaoActivity.class);
        TextView name = profile.activity.findViewById(R.id.geren_ziliao_name);
        // The screen fills its fields only once the server answers, so the test waits for the name
        // before reading the role.
        TestServer.waitFor("the profile", () -> "小米妈妈".contentEquals(name.getText()));
        assertEquals("宝妈", text(profile.activity, R.id.wode_jiaose));

        name.setText("");
        click(profile.activity, R.id.baocun_btn);
        assertDialog("请输入姓名");
        name.setText("小米妈");

        // avatar: the chooser, the gallery, the crop, then the upload through Qiniu's SDK
        click(profile.activity, R.id.wode_touxiang);
        Step<CameraorPhotoActivity> chooser = profile.next(CameraorPhotoActivity.class);
        click(chooser.activity, R.id.photo_xiangce_btn);
        chooser.back();
        ShadowActivity.IntentForResult pick = shadowOf(profile.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Plays the gallery's reply: the pick request is answered with RESULT_OK and an image Uri
        // from TestServer.picture, after which the profile opens the crop screen.
        shadowOf(profile.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("gallery.png")));
        Step<CropImageActivity> crop = profile.next(CropImageActivity.class);
        idle();
        clickText(crop.activity.getWindow().getDecorView(), "确定");
        crop.back();
        TestServer.waitFor("the avatar upload", () -> dialogSays("上传成功"));

        // role 孕妈 needs a due date
        click(profile.activity, R.id.wode_jiaose_layout);
        Step<SystemSelectActivity> role = profile.next(SystemSelectActivity.class);
        // Wheel index 0 is 孕妈, which the store later holds as UserRole 1; setting that same value
        // directly makes the due-date test start as 孕妈.
        turn(role.activity.findViewById(R.id.wheelView), 0);
        click(role.activity, R.id.wheel_submit);
        role.back();
        assertEquals("孕妈", text(profile.activity, R.id.wode_jiaose));
        click(profile.activity, R.id.baocun_btn);
        assertDialog("请选择您的预产期");

        click(profile.activity, R.id.ziliao_yuchanqi_btn);
        Step<SystemTimeActivity> date = profile.next(SystemTimeActivity.class);
        pickDate(2025, Calendar.MARCH, 15);
        date.back();
        assertEquals("2025-03-15", text(profile.activity, R.id.ziliao_yuchanqi_txt));

        click(profile.activity, R.id.baocun_btn);
        // Waiting for the profile to finish covers the round trip to the server; the success
        // dialog is read after stepping back to the tab.
        TestServer.waitFor("the save", () -> profile.activity.isFinishing());
        profile.back();
        assertDialog("我的资料修改成功");

        JsonObject user = server.store.find("users", "UserID", "1001");
        assertEquals("小米妈", user.get("UserName").getAsString());
        assertEquals(1, user.get("UserRole").getAsInt());
        // BadyDateBirth is stored in seconds: the local midnight of 2025-03-15 in milliseconds,
        // divided by 1000.
        assertEquals(midnight(2025, Calendar.MARCH, 15) / 1000, user.get("BadyDateBirth").getAsLong());
        String key = user.get("HeadPic").getAsString();
        // The key must be non-empty and other than u/1001.png, and the store must hold a file
        // under it, so the save carried the freshly uploaded avatar.
        assertTrue(key, key.length() > 0 && !key.equals("u/1001.png"));
        assertNotNull(server.store.files.get(key));
    }

    @Test
    public void dueDateIsLastPeriodPlus280Days() {
        // Sets role 1 in the store before the profile opens, so the profile loads as 孕妈 without
        // walking the role wheel.
        server.store.find("users", "UserID", "1001").addProperty("UserRole", 1);
        Step<GerenZiliaoActivity> profile = fromMeTab(R.id.wode_user_layout, GerenZiliaoActivity.class);
        TestServer.waitFor("the profile", () -> "孕妈".contentEquals(text(profile.activity, R.id.wode_jiaose)));

        click(profile.activity, R.id.ziliao_yuchanqi_jisuan_btn);
        Step<YuchanqiJisuanActivity> calc = profile.next(YuchanqiJisuanActivity.class);
        click(calc.activity, R.id.ziliao_submit);
        assertDialog("请选择末次月经时间");

        click(calc.activity, R.id.ziliao_yuchanqi_btn);
        Step<SystemTimeActivity> date = calc.next(SystemTimeActivity.class);
        // the picker starts on the date it was given: today
        Calendar today = Calendar.getInstance();
        List<WheelView> wheels = wheels();
        // Wheel indices map as year minus 1900, the zero-based Calendar month, and day minus 1;
        // pickDate(2024, JANUARY, 1) below turns them to 124, 0 and 0.
        assertEquals(today.get(Calendar.YEAR) - 1900, wheels.get(0).getSeletedIndex());
        assertEquals(today.get(Calendar.MONTH), wheels.get(1).getSeletedIndex());
        assertEquals(today.get(Calendar.DAY_OF_MONTH) - 1, wheels.get(2).getSeletedIndex());
        pickDate(2024, Calendar.JANUARY, 1);
        date.back();
        assertEquals("2024-01-01", text(calc.activity, R.id.ziliao_yuchanqi_txt));

        click(calc.activity, R.id.ziliao_submit);
        calc.back();
        // 2024-01-01 plus 280 days, counting the 29 days of the leap-year February, lands on
        // 2024-10-07, which the calculator hands back to the profile's due-date field.
        assertEquals("2024-10-07", text(profile.activity, R.id.ziliao_yuchanqi_txt));
    }

    @Test
    public void babiesAddEditArchiveAndDelete() {
        Step<WodeBaobeiActivity> babies = fromMeTab(R.id.wode_baobao_layout, WodeBaobeiActivity.class);
        // The list fills from the server, so the test waits until 小米 shows before adding.
        TestServer.waitFor("the babies", () -> row(babies.activity, "小米") != null);

        clickText(babies.activity.getWindow().getDecorView(), "添加宝宝");
        Step<AddBabyActivity> add = babies.next(AddBabyActivity.class);
        click(add.activity, R.id.add_baby_submit);
        assertDialog("请输入宝宝姓名");
        setText(add.activity, R.id.add_baby_name, "小禾");
        setText(add.activity, R.id.add_chusheng_tizhong, "3.4");
        click(add.activity, R.id.add_baby_age_layout);
        Step<SystemTimeActivity> birthday = add.next(SystemTimeActivity.class);
        pickDate(2024, Calendar.JUNE, 1);
        birthday.back();
        click(add.activity, R.id.add_baby_sex_layout);
        Step<SystemSelectActivity> sex = add.next(SystemSelectActivity.class);
        // Sex wheel index 1 shows 小王子 and is stored as Sex 1.
        turn(sex.activity.findViewById(R.id.wheelView), 1);
        click(sex.activity, R.id.wheel_submit);
        sex.back();
        assertEquals("小王子", text(add.activity, R.id.add_baby_sex_txt));
        click(add.activity, R.id.add_baby_submit);
        TestServer.waitFor("the new baby", () -> add.activity.isFinishing());
        add.back();
        assertDialog("添加宝宝成功");
        TestServer.waitFor("the list", () -> row(babies.activity, "小禾") != null);
        JsonObject stored = server.store.find("babies", "Name", "小禾");
        assertEquals(1, stored.get("Sex").getAsInt());
        // Like the profile's due date, Birthday is stored in seconds at local midnight.
        assertEquals(midnight(2024, Calendar.JUNE, 1) / 1000, stored.get("Birthday").getAsLong());

        // edit it, and fill its health archive on the way
        tap(babies.activity, "小禾");
        // Tapping an existing row reopens AddBabyActivity with the baby's data filled in, as the
        // birthday field shows.
        Step<AddBabyActivity> edit = babies.next(AddBabyActivity.class);
        assertEquals("2024-06-01", text(edit.activity, R.id.add_baby_age_txt));
        click(edit.activity, R.id.baby_dangan_layout);
        Step<JanKangDangAnActivity> archive = edit.next(JanKangDangAnActivity.class);
        TestServer.waitFor("the archive", () -> hasText(archive.activity.findViewById(R.id.tag_txt4), "花生"));
        clickText(archive.activity.findViewById(R.id.tag_txt4), "花生");
        setText(archive.activity, R.id.tag_detail_txt4, "吃花生起疹子");
        click(archive.activity, R.id.submit_btn);
        TestServer.waitFor("the archive save", () -> archive.activity.isFinishing());
        archive.back();
        assertDialog("保存成功");
        JsonObject saved = server.store.find("archives", "ObjId", stored.get("ObjId").getAsString());
        // The tapped 花生 tag and the typed detail are saved to the archive found by the baby's
        // ObjId.
        assertEquals("44", saved.get("FoodAllergyTag").getAsString());
        assertEquals("吃花生起疹子", saved.get("FoodAllergyDetail").getAsString());

        setText(edit.activity, R.id.add_baby_name, "小禾苗");
        click(edit.activity, R.id.add_baby_submit);
        TestServer.waitFor("the update", () -> edit.activity.isFinishing());
        edit.back();
        assertDialog("修改宝宝资料成功");
        // row matches by substring, so this wait cannot be met by the old 小禾 row, though a wait
        // for 小禾 would also match 小禾苗.
        TestServer.waitFor("the list", () -> row(babies.activity, "小禾苗") != null);

        tap(babies.activity, "小禾苗");
        Step<AddBabyActivity> del = babies.next(AddBabyActivity.class);
        click(del.activity, R.id.title_right_btn);
        answer("宝宝资料删除将不可恢复，确定删除吗？", DialogAction.POSITIVE);
        TestServer.waitFor("the delete", () -> del.activity.isFinishing());
        del.back();
        assertDialog("删除宝宝成功");
        TestServer.waitFor("the list", () -> row(babies.activity, "小禾苗") == null);
        assertEquals(1, server.store.list("babies").size());
    }

    @Test
    public void addressesAddDefaultUsedAtCheckoutEditAndDelete() {
        Step<MyAddressActivity> list = fromMeTab(R.id.wode_dizhi_layout, MyAddressActivity.class);
        // Waits until the address the server already holds is listed.
        TestServer.waitFor("the addresses", () -> row(list.activity, "望京街10号1单元101") != null);

        click(list.activity, R.id.add_address_btn);
        Step<AddAddressActivity> add = list.next(AddAddressActivity.class);
        click(add.activity, R.id.title_right_btn);
        assertDialog("请输入真实姓名");
        setText(add.activity, R.id.address_name, "张三");
        setText(add.activity, R.id.address_phone, "13900000002");
        click(add.activity, R.id.title_right_btn);
        // Name and phone now pass, so the next check to fail is the missing region.
        assertDialog("请选择省市区域");

        click(add.activity, R.id.address_city_layout);
        Step<CityActivity> city = add.next(CityActivity.class);
        // Each level loads from the server after the previous tap, so every place is awaited
        // before its row is clicked; performItemClick on the row's ListView plays the tap.
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
            TestServer.waitFor(place, () -> cityRow(city.activity, place) != null);
            View row = cityRow(city.activity, place);
            ListView regions = (ListView) row.getParent();
            regions.performItemClick(row, regions.getPositionForView(row), 0);
            idle();
        }
        city.back();
        assertEquals("广东省-深圳市-南山区", text(add.activity, R.id.address_city));
        setText(add.activity, R.id.address_edit, "科技园1号");
        click(add.activity, R.id.title_right_btn);
        TestServer.waitFor("the new address", () -> add.activity.isFinishing());
        add.back();
        TestServer.waitFor("the list", () -> row(list.activity, "科技园1号") != null);
        JsonObject added = server.store.find("addresses", "Addr", "科技园1号");
        assertEquals("22", added.get("CID").getAsString());
        assertEquals("221", added.get("DID").getAsString());

        // make it the default
        row(list.activity, "科技园1号").findViewById(R.id.wode_moren_layout).performClick();
        // The test waits for both the store flag and the list order: the new default must also
        // move to the first data row.
        TestServer.waitFor("the default", () -> added.get("IsDefault").getAsBoolean()
                && firstRowText(list.activity, R.id.wode_add_name).equals("张三"));
        // Only one address stays default: 2101 loses the flag.
        assertTrue(!server.store.find("addresses", "AddressID", "2101").get("IsDefault").getAsBoolean());

        // the cart's checkout delivers to it
        UIHelper.guanggaoGo(ModelUtil.getModel("{\"Type\":77,\"GotoCart\":1,\"TypeName\":[{\"ShopCartID\":\"7001\",\"PCount\":\"2\"}]}"), list.activity);
        Step<ShopZhifuActivity> pay = list.next(ShopZhifuActivity.class);
        TestServer.waitFor("the checkout", () -> "张三".equals(text(pay.activity, R.id.shop_address_name)));

        // edit it
        row(list.activity, "科技园1号").findViewById(R.id.wode_edit_layout).performClick();
        Step<AddAddressActivity> edit = list.next(AddAddressActivity.class);
        assertEquals("广东省-深圳市-南山区", text(edit.activity, R.id.address_city));
        setText(edit.activity, R.id.address_edit, "科技园2号");
        click(edit.activity, R.id.title_right_btn);
        TestServer.waitFor("the update", () -> edit.activity.isFinishing());
        edit.back();
        TestServer.waitFor("the list", () -> row(list.activity, "科技园2号") != null);

        // delete it
        row(list.activity, "科技园2号").findViewById(R.id.wode_dell_layout).performClick();
        answer("确定删除本收货地址，此操作不恢复。", DialogAction.POSITIVE);
        TestServer.waitFor("the delete", () -> row(list.activity, "科技园2号") == null);
        // find returns null when no stored address matches, so the address is gone from the server
        // as well as from the list.
        assertEquals(null, server.store.find("addresses", "Addr", "科技园2号"));
    }

    @Test
    public void realNameRecordsNeedBothPhotosThenDefaultAndDelete() throws Exception {
        Step<MyRealNameActivity> list = fromMeTab(R.id.wode_renzhen_layout, MyRealNameActivity.class);
        TestServer.waitFor("the empty list", () -> hasText(list.activity.getWindow().getDecorView(),
                "( >﹏<。) \n请添加实名信息，海关清关需审查"));

        // Adds two records; only the first pass also checks the dialogs for an empty name and for
        // a missing second photo.
        for (int n = 1; n <= 2; n++) {
            click(list.activity, R.id.add_renzhen_btn);
            Step<RealNameAuthenticationActivity> add = list.next(RealNameAuthenticationActivity.class);
            if (n == 1) {
                click(add.activity, R.id.title_right_btn);
                assertDialog("请输入真实姓名");
            }
            setText(add.activity, R.id.wode_renzhen_name_txt, "张三" + n);
            setText(add.activity, R.id.wode_renzhen_people_id, "11010119900101123" + n);
            uploadIdPhoto(add, R.id.wode_renzhen_img_layout1, "front" + n + ".png");
            if (n == 1) {
                click(add.activity, R.id.title_right_btn);
                assertDialog("请上传身份证正反面照片");
            }
            uploadIdPhoto(add, R.id.wode_renzhen_img_layout2, "back" + n + ".png");
            click(add.activity, R.id.title_right_btn);
            TestServer.waitFor("the new record", () -> add.activity.isFinishing());
            add.back();
            String name = "张三" + n;
            TestServer.waitFor("the list", () -> row(list.activity, name) != null);
        }
        JsonObject first = server.store.find("idCards", "Name", "张三1");
        // IDCardPic holds two comma-separated keys, and the store must hold an uploaded file under
        // each.
        String[] pics = first.get("IDCardPic").getAsString().split(",");
        assertEquals(2, pics.length);
        assertNotNull(server.store.files.get(pics[0]));
        assertNotNull(server.store.files.get(pics[1]));

        row(list.activity, "张三2").findViewById(R.id.wode_moren_layout).performClick();
        // Making 张三2 the default must show in the store as IsDefault 1 and must move that record
        // to the first data row.
        TestServer.waitFor("the default", () -> server.store.find("idCards", "Name", "张三2").get("IsDefault").getAsInt() == 1
                && firstRowText(list.activity, R.id.item_name_txt).equals("张三2"));

        row(list.activity, "张三2").findViewById(R.id.wode_edit_layout).performClick();
        Step<RealNameAuthenticationActivity> edit = list.next(RealNameAuthenticationActivity.class);
        assertEquals("110101199001011232", text(edit.activity, R.id.wode_renzhen_people_id));
        setText(edit.activity, R.id.wode_renzhen_name_txt, "张三二");
        click(edit.activity, R.id.title_right_btn);
        TestServer.waitFor("the update", () -> edit.activity.isFinishing());
        edit.back();
        TestServer.waitFor("the list", () -> row(list.activity, "张三二") != null);
        // Saving an edit keeps the record's default flag.
        assertEquals(1, server.store.find("idCards", "Name", "张三二").get("IsDefault").getAsInt());

        row(list.activity, "张三1").findViewById(R.id.wode_dell_layout).performClick();
        answer("确定删除本实名认证，此操作不恢复。", DialogAction.POSITIVE);
        TestServer.waitFor("the delete", () -> row(list.activity, "张三1") == null);
        // Deleting 张三1 leaves just the edited 张三二 record.
        assertEquals(1, server.store.list("idCards").size());
    }

    // ---- the user's steps ----

    private void uploadIdPhoto(Step<RealNameAuthenticationActivity> add, int layout, String file) throws IOException {
        // Follows the same chooser and gallery path as the profile avatar, but without a crop step
        // before the upload.
        click(add.activity, layout);
        Step<CameraorPhotoActivity> chooser = add.next(CameraorPhotoActivity.class);
        click(chooser.activity, R.id.photo_xiangce_btn);
        chooser.back();
        ShadowActivity.IntentForResult pick = shadowOf(add.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clears Robolectric's record of shown dialogs before the upload, so a success dialog from
        // the other photo cannot count for this one.
        ShadowDialog.reset();
        shadowOf(add.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(file)));
        TestServer.waitFor("the upload of " + file, () -> dialogSays("上传成功"));
    }

    private <A extends Activity> Step<A> fromMeTab(int row, Class<A> type) {
        // The tab's fragment is looked up by its container id, so the click lands on whatever tab
        // MainActivity currently shows.
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        me.getView().findViewById(row).performClick();
        // main becomes the first step, so next looks for the activity that the row's click started
        // from MainActivity.
        return new Step<>(null, null, main).next(type);
    }

    /**
     * Turns the three wheels of the latest dialog in year, month, day order, then presses its 确定;
     * for example, 2025 March 15 turns them to 125, 2 and 14.
     */
    private static void pickDate(int year, int month, int day) {
        List<WheelView> wheels = wheels();
        turn(wheels.get(0), year - 1900);
        turn(wheels.get(1), month);
        turn(wheels.get(2), day - 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static List<WheelView> wheels() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Pickers open as dialogs, so the latest dialog must still be showing, or the wheels found
        // would belong to a closed one.
        assertTrue(picker.isShowing());
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        return wheels;
    }

    /** Drags the wheel row by row until the index is in the middle. */
    private static void turn(WheelView wheel, int index) {
        idle();
        // Five rows fill the wheel's height, so a 200 px wheel gives 40 px rows, the size
        // WheelViewTest drags by.
        int row = wheel.getMeasuredHeight() / 5;
        // This is positive when the target lies before the current item: dragging down moves the
        // index back, and dragging up moves it on. From 125 to 124, rows is 1 and the finger moves
        // down one row.
        int rows = wheel.getSeletedIndex() - index;
        long t = android.os.SystemClock.uptimeMillis();
        float y = 100;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        // The distance is spread over ten MOVE events 10 ms apart, then UP lands at the full
        // offset.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 10,
                    y + (float) rows * row * i / 10, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 10, y + rows * row, 0));
        idle();
        // Fails at once if the wheel did not land exactly on the index, instead of leaving a wrong
        // date for a later assertion to catch.
        assertEquals(index, wheel.getSeletedIndex());
    }

    // ---- looking at the screen ----

    /** The list row (child of the activity's list) showing the text, or null. */
    private static View row(Activity a, String s) {
        // Lets pending list updates run before the children are read.
        idle();
        ListView list = ((yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView) a.findViewById(R.id.listview))
                .getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // firstVisiblePosition plus i is the adapter position of child i; positions inside the
            // header or footer counts are skipped, so with one header and the list at the top,
            // child 0 is skipped.
            if (list.getFirstVisiblePosition() + i >= list.getHeaderViewsCount()
                    && list.getFirstVisiblePosition() + i < list.getCount() - list.getFooterViewsCount() && showsText(child, s)) {
                return child;
            }
        }
        return null;
    }

    /** A tap on the list row showing the text. */
    private static void tap(Activity a, String s) {
        View row = row(a, s);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // Uses the row's own position and item id, as a real tap would, then idles so that the
        // work the click posted runs.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    private static String firstRowText(Activity a, int id) {
        ListView list = ((yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView) a.findViewById(R.id.listview))
                .getRefreshableView();
        // headerCount minus firstVisiblePosition is the child index of the first data row; with
        // one header and the list at the top, that is child 1.
        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // Returns "" when that child is not attached, for example when the list is scrolled past
        // its first data row.
        return first == null ? "" : ((TextView) first.findViewById(id)).getText().toString();
    }

    /**
     * True when any TextView under v, v included, contains s as a substring.
     */
    private static boolean showsText(View v, String s) {
        List<TextView> all = new ArrayList<>();
        collect(v, TextView.class, all);
        for (TextView t : all) {
            if (t.getText().toString().contains(s)) {
                return true;
            }
        }
        return false;
    }

    // ---- data ----

    private static long midnight(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result is local midnight of that day, which the
        // server stores divided by 1000.
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }
}
