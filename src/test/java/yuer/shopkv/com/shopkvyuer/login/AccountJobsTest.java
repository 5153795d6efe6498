/*
 * Drives the real login, register, password-reset and settings screens under Robolectric against
 * the replacement server, and checks both what the screens show and what the server's store holds
 * afterwards. setUp resets the server data and the IM manager before each test. Screens are
 * chained by hand: started() taps a view and reads the intent the screen asked for with its
 * request code, the test builds that activity itself, and results travel back through
 * receiveResult. Waits go through TestServer.waitFor, which runs the main looper until the
 * server's answer has been handled.
 */
package yuer.shopkv.com.shopkvyuer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.dialog;
import static yuer.shopkv.com.shopkvyuer.TestServer.setText;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.MimaZhaohuiActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.RegisterActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AboutActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.MimaXiugaiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ShezhiActivity;
import yuer.shopkv.com.shopkvyuer.utils.MD5Transfer;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

/**
 * The account jobs on the replacement server: log in from the "me" tab, register,
 * reset a forgotten password, and the settings screen (change password, push switch, log out,
 * about and the version check).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private ReplacementServer server;
    private Context context;

    @Before
    public void setUp() {
        // Each test gets fresh server data, so a password or token changed by one test does not
        // carry into the next.
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        // Reset here so the IM login user checked later comes from this test alone.
        TIMManager.reset();
    }

    @Test
    public void logInFromTheMeTab() {
        MainActivity main = meTab();
        // While logged out, the settings row of the me tab opens LoginActivity for request 1064
        // with isRetrun set.
        Intent loginIntent = started(main, R.id.wode_shezhi_layout, LoginActivity.class, 1064);
        assertTrue(loginIntent.getBooleanExtra("isRetrun", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();

        // With no WeChat client present, this button only shows a notice and nothing is sent.
        click(login, R.id.login_other_weixin);
        assertEquals("咦~没有安装客户端，请移步微信官网先", dialogText());
        // Empty fields are refused on the device before any request is made: the phone first, then
        // the password.
        click(login, R.id.login_submit_btn);
        assertEquals("请输入手机号", dialogText());
        setText(login, R.id.login_phone, "13800000001");
        click(login, R.id.login_submit_btn);
        assertEquals("请输入密码", dialogText());
        setText(login, R.id.login_password, "111111");
        click(login, R.id.login_submit_btn);
        // 111111 is not this user's password, so the server refuses it and the app must stay
        // logged out.
        TestServer.waitFor("the refusal", () -> "密码错误".equals(dialogText()));
        assertFalse(SPUtils.getIsLogin(context));

        setText(login, R.id.login_password, "123456");
        click(login, R.id.login_submit_btn);
        // Finishing marks the accepted sign-in; the stored user info must then carry the server's
        // UserID and Token for 1001.
        TestServer.waitFor("the sign-in", login::isFinishing);
        assertEquals(2000, shadowOf(login).getResultCode());
        assertTrue(SPUtils.getIsLogin(context));
        assertEquals("1001", ModelUtil.getStringValue(SPUtils.getUserInfo(context), "UserID"));
        assertEquals(server.store.find("users", "UserID", "1001").get("Token").getAsString(),
                ModelUtil.getStringValue(SPUtils.getUserInfo(context), "Token"));
        // The sign-in also logs the IM user in as user1001.
        assertEquals("user1001", TIMManager.getInstance().getLoginUser());

        // back on the "me" tab the page reloads as the signed-in user
        shadowOf(main).receiveResult(loginIntent, 2000, null);
        TextView name = main.findViewById(R.id.wode_user_name_txt);
        // 小米妈妈 is the name the page shows for user 1001, so seeing it shows the tab reloaded under
        // the new sign-in.
        TestServer.waitFor("the user's page", () -> "小米妈妈".equals(name.getText().toString()));
    }

    @Test
    public void registerANewUserWhoCanThenLogIn() {
        LoginActivity login = loginScreen();
        // Register is opened from the login screen with request 1070; the controller is kept so
        // the screen can be paused and resumed later.
        Intent intent = started(login, R.id.zhuce_btn, RegisterActivity.class, 1070);
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        RegisterActivity reg = screen.get();

        click(reg, R.id.xieyi_link_webview_btn);
        // The agreement link opens WebViewActivity with Config.URL.POST_REG_XIEYI as its url
        // extra.
        Intent page = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Config.URL.POST_REG_XIEYI, page.getStringExtra("url"));

        // Parallel arrays: step i fills field i (index 0 fills nothing) and then expects message
        // i, so each submit adds one field and shows the next gap. At i = 2 the code 000000 has
        // been typed and the refusal is 请输入密码.
        String[] fields = {null, "13900000009", "000000", "secret9"};
        int[] ids = {0, R.id.register_phone, R.id.register_yanzhengma, R.id.register_password};
        String[] messages = {"请输入手机号", "请输入验证码", "请输入密码", "请阅读并确认用户协议"};
        for (int i = 0; i < messages.length; i++) {
            if (fields[i] != null) {
                setText(reg, ids[i], fields[i]);
            }
            click(reg, R.id.register_submit_btn);
            assertEquals(messages[i], dialogText());
        }
        ((CheckBox) reg.findViewById(R.id.xieyi_checkbox)).setChecked(true);

        TextView codeBtn = reg.findViewById(R.id.register_yanzhengma_btn);
        click(reg, R.id.register_yanzhengma_btn);
        TestServer.waitFor("the countdown", () -> codeBtn.getText().toString().endsWith("秒后重试"));
        // away and back (the agreement page): the countdown goes on, so the code field sends no new code
        screen.pause().resume();
        assertTrue(codeBtn.getText().toString().endsWith("秒后重试"));
        // The code the server generated is read straight from its store.
        String code = server.store.find("regCodes", "Phone", "13900000009").get("Code").getAsString();
        // Picks a code that surely differs from the stored one: 111111 when the stored code is
        // 000000, otherwise 000000.
        setText(reg, R.id.register_yanzhengma, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.register_submit_btn);
        TestServer.waitFor("the wrong code refused", () -> "验证码错误".equals(dialogText()));

        setText(reg, R.id.register_yanzhengma, code);
        click(reg, R.id.register_submit_btn);
        // A successful register finishes the screen, starts MainActivity and leaves the new user
        // logged in.
        TestServer.waitFor("the new user", reg::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getIsLogin(context));
        // The stored Password must equal the MD5Transfer digest of secret9, not the plain text.
        assertEquals(MD5Transfer.MD5("secret9"),
                server.store.find("users", "Phone", "13900000009").get("Password").getAsString());

        // The new account then signs in on a fresh login screen built from the login screen's
        // intent.
        assertTrue(logIn(login.getIntent(), "13900000009", "secret9").isFinishing());
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = loginScreen();
        // The phone typed on the login screen must reappear in the reset screen's phone field.
        setText(login, R.id.login_phone, "13800000002");
        Intent intent = started(login, R.id.login_wangjimima_btn, MimaZhaohuiActivity.class, 1000);
        MimaZhaohuiActivity reset = Robolectric.buildActivity(MimaZhaohuiActivity.class, intent).setup().get();
        assertEquals("13800000002", ((EditText) reset.findViewById(R.id.mima_zhaohui_phone)).getText().toString());

        // With only the phone filled in, the submit is refused on the device for the missing code.
        click(reset, R.id.mima_zhaohui_submit_btn);
        assertEquals("请输入验证码", dialogText());
        click(reset, R.id.mima_zhaohui_yanzhengma_btn);
        TextView codeBtn = reset.findViewById(R.id.mima_zhaohui_yanzhengma_btn);
        TestServer.waitFor("the countdown", () -> codeBtn.getText().toString().endsWith("秒后重试"));
        // The reset code is read from the server's forgetCodes entry for this phone.
        String code = server.store.find("forgetCodes", "Phone", "13800000002").get("Code").getAsString();
        setText(reset, R.id.mima_zhaohui_yanzhengma, code);
        setText(reset, R.id.mima_zhaohui_password, "newpass2");
        click(reset, R.id.mima_zhaohui_submit_btn);
        TestServer.waitFor("the reset", reset::isFinishing);
        assertEquals(2000, shadowOf(reset).getResultCode());

        // Delivering result 2000 to the login screen makes it show 修改成功，请登录.
        shadowOf(login).receiveResult(intent, 2000, null);
        assertEquals("修改成功，请登录", dialogText());
        // A wrong password is refused with 密码错误, and only newpass2 is accepted.
        assertFalse(logIn(login.getIntent(), "13800000002", "654321").isFinishing());
        assertEquals("密码错误", dialogText());
        assertTrue(logIn(login.getIntent(), "13800000002", "newpass2").isFinishing());
    }

    @Test
    public void changePasswordInSettingsThenLogInAgain() {
        // Starts as user 1001 by writing the sign-in straight to preferences, without the login
        // screen.
        TestServer.signedIn();
        MainActivity main = meTab();
        // Signed in, the same settings row opens ShezhiActivity with request 1009 instead of the
        // login screen.
        Intent shezhiIntent = started(main, R.id.wode_shezhi_layout, ShezhiActivity.class, 1009);
        ShezhiActivity shezhi = Robolectric.buildActivity(ShezhiActivity.class, shezhiIntent).setup().get();
        assertEquals(View.VISIBLE, shezhi.findViewById(R.id.shezhi_mima_layout).getVisibility());
        Intent intent = started(shezhi, R.id.shezhi_mima_layout, MimaXiugaiActivity.class, 1010);
        MimaXiugaiActivity change = Robolectric.buildActivity(MimaXiugaiActivity.class, intent).setup().get();

        click(change, R.id.mima_xiugai_submit_btn);
        // This refusal text is in the dialog title, not its content, so dialogText() cannot read
        // it.
        assertEquals("请输入新密码", dialog().getTitleView().getText().toString());
        setText(change, R.id.mima_xiugai_password, "changed3");
        click(change, R.id.mima_xiugai_submit_btn);
        TestServer.waitFor("the change", () -> "修改成功，请重新登录".equals(dialogText()));
        // Confirming the success dialog sets result 2000 on the change screen.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2000, shadowOf(change).getResultCode());
        // The change leaves an empty Token for user 1001 in the server's store.
        assertEquals("", server.store.find("users", "UserID", "1001").get("Token").getAsString());

        // The 2000 result is passed up by hand: settings then finishes with 2000 too, and the main
        // screen drops the sign-in and opens LoginActivity.
        shadowOf(shezhi).receiveResult(intent, 2000, null);
        assertTrue(shezhi.isFinishing());
        assertEquals(2000, shadowOf(shezhi).getResultCode());
        shadowOf(main).receiveResult(shezhiIntent, 2000, null);
        assertFalse(SPUtils.getIsLogin(context));
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The old password 123456 is refused after the change.
        assertFalse(logIn(loginIntent, "13800000001", "123456").isFinishing());
        LoginActivity login = logIn(loginIntent, "13800000001", "changed3");
        assertTrue(login.isFinishing());
        // opened without isRetrun, the login screen goes on to the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushSwitchAndLogOut() {
        TestServer.signedIn();
        // The IM side is logged in here by hand, because signedIn only writes preferences.
        TIMManager.getInstance().login("user1001", "im-1001", null);
        ShezhiActivity shezhi = Robolectric.buildActivity(ShezhiActivity.class).setup().get();

        // Push starts switched on; each tap of the switch flips the stored flag.
        assertTrue(SPUtils.getIsPush(context));
        click(shezhi, R.id.shezhi_checkbox_btn);
        assertFalse(SPUtils.getIsPush(context));
        // The channel id is emptied before push is switched back on, so the wait below can only
        // end when a new device token has been stored.
        SPUtils.setChannelid(context, "");
        click(shezhi, R.id.shezhi_checkbox_btn);
        assertTrue(SPUtils.getIsPush(context));
        // the XG stand-in's register answer reaches the app's receiver, which keeps the device token
        TestServer.waitFor("the push token", () -> !SPUtils.getChannelid(context).isEmpty());

        click(shezhi, R.id.shezhi_tuichudenglu_btn);
        MaterialDialog dialog = dialog();
        assertEquals("退出", dialog.getTitleView().getText().toString());
        assertEquals("您是否退出登录?", dialogText());
        // Confirming logout must clear the login flag and the IM user, finish settings and start
        // MainActivity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.getIsLogin(context));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(shezhi.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(shezhi).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForANewerOne() {
        TestServer.signedIn();
        ShezhiActivity shezhi = Robolectric.buildActivity(ShezhiActivity.class).setup().get();
        click(shezhi, R.id.shezhi_about_layout);
        Intent intent = shadowOf(shezhi).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("版本信息：V1.0", ((TextView) about.findViewById(R.id.gengxin_version)).getText().toString());

        click(about, R.id.about_gengxin_layout);
        // With the server's seeded version, the check reports that no update exists.
        TestServer.waitFor("the check", () -> "已经是最新版本哦~".equals(dialogText()));
        dialog().dismiss();

        // Raising the server's VerNumber to 1.1 makes the same check report a newer version and
        // offer 立即更新.
        server.store.obj("appVersion").addProperty("VerNumber", "1.1");
        click(about, R.id.about_gengxin_layout);
        TestServer.waitFor("the newer version", () -> "检查到新版1.1".equals(dialogText()));
        assertEquals("立即更新", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    // ---- the path's steps ----

    /** The app's main screen on its "me" tab (index 3), as a user opens it. */
    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idles so the tab's fragment is created and its first requests are sent before the test
        // taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** LoginActivity as the "me" tab opens it while logged out. */
    private LoginActivity loginScreen() {
        // Only valid while logged out, when the settings row leads to LoginActivity with request
        // 1064.
        Intent intent = started(meTab(), R.id.wode_shezhi_layout, LoginActivity.class, 1064);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Signs in on a fresh login screen opened with the intent; it is finishing once the server accepted. */
    private LoginActivity logIn(Intent intent, String phone, String password) {
        // Each attempt builds a new activity, so state from an earlier refusal does not carry
        // over.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        setText(login, R.id.login_phone, phone);
        setText(login, R.id.login_password, password);
        click(login, R.id.login_submit_btn);
        // Ends on either outcome, the screen finishing (accepted) or any dialog text (refused), so
        // callers check isFinishing to tell which.
        TestServer.waitFor("the sign-in answer", () -> login.isFinishing() || !dialogText().isEmpty());
        return login;
    }

    /** Taps the view and returns the screen it asked for, checking the class and request code. */
    private static Intent started(Activity from, int id, Class<?> screen, int requestCode) {
        click(from, id);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because FragmentActivity puts a fragment tag in the
        // upper bits when a fragment starts the activity; a fragment's request 1064 (0x428) can
        // arrive as 0x10428 and masks back to 1064.
        assertEquals(requestCode, next.requestCode & 0xffff);
        return next.intent;
    }

    private static void click(Activity a, int id) {
        // Clears the recorded dialogs first, so dialog() and dialogText() after a click only see
        // dialogs raised by this click.
        ShadowDialog.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        MaterialDialog d = dialog();
        // When no message dialog is showing this gives an empty string, which lets the waits poll
        // it without a null check.
        return d == null ? "" : d.getContentView().getText().toString();
    }
}
