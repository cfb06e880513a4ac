package com.project.gugu.music.ui.fragment;

import static com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
import static com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.project.gugu.music.R;
import com.project.gugu.music.TestUtil;
import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.service.entity.UserInfoModel;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.activity.MainActivity;
import com.project.gugu.music.ui.activity.SettingActivity;
import com.project.gugu.music.utils.LanguageUtil;
import com.project.gugu.music.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    MainActivity a;
    MineFragment f;

    @Before
    public void setUp() {
        TestUtil.startServer();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.await(() -> AppConfig.getInstance().latest_version != null);
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof MineFragment) f = (MineFragment) x;
        }
    }

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(int id) {
        f.getView().findViewById(id).performClick();
        idle(0);
    }

    static String text(View v) {
        return ((TextView) (v instanceof TextView ? v : ((ViewGroup) v).getChildAt(2))).getText().toString();
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    void signIn(String name, String email) {
        click(R.id.img_head);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(d).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(email);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    void awaitToast(int res) {
        TestUtil.await(() -> a.getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInAndOut() {
        MyApplication app = MyApplication.getInstance();
        assertEquals(a.getString(R.string.mine_not_signed_in), text(f.textUserName));
        assertEquals(View.GONE, f.sideExit.getVisibility());
        signIn("Ann", " ");
        assertEquals("Enter an e-mail address to sign in", ShadowToast.getTextOfLatestToast());
        assertEquals("tryout", app.getCurrentUserId());
        signIn("Ann", "Ann@x.org");
        assertEquals("Ann", UserInfoModel.fromJson(PrefsUtils.getString("key_user_info", null)).getName());
        assertEquals("Ann@x.org", text(f.textUserEmail));
        assertEquals(View.VISIBLE, f.sideExit.getVisibility());
        click(R.id.side_exit);
        assertNull(PrefsUtils.getString("key_user_info", null));
        assertEquals("tryout", app.getCurrentUserId());
        assertEquals(View.GONE, f.sideExit.getVisibility());
    }

    @Test
    public void checkVersion() {
        assertEquals("2.3.0", text(f.sideCheckVersion));
        click(R.id.side_check_version);
        Intent[] i = new Intent[1];
        TestUtil.await(() -> (i[0] = next()) != null);
        assertEquals(AppConfig.getInstance().url_google_play, i[0].getDataString());
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "2.10";
        click(R.id.side_check_version);
        awaitToast(R.string.mine_up_to_date);
        TestUtil.stopServer();
        click(R.id.side_check_version);
        awaitToast(R.string.mine_check_failed);
    }

    @Test
    public void guideDownloadsFeedback() {
        assertEquals("5", text(f.sideDlRemaining));
        click(R.id.side_guide);
        assertEquals("http://localhost:18080/guide.html", next().getDataString());
        click(R.id.side_feedback);
        Intent i = next();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:feedback@gugu-music.example", i.getDataString());
    }

    @Test
    public void sleepTimer() {
        View t = f.getView().findViewById(R.id.side_timer);
        click(R.id.side_timer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle(0);
        assertEquals("15:00", text(t));
        idle(1);
        assertEquals("14:59", text(t));
        idle(900);
        assertEquals("", text(t));
        click(R.id.side_timer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(0);
        assertEquals("30:00", text(t));
        click(R.id.side_timer);
        idle(2);
        assertEquals("", text(t));
    }

    @Test
    public void settingsApplyLanguage() {
        click(R.id.side_setting);
        Intent i = next();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, i).setup();
        ListView list = c.get().findViewById(R.id.list_language);
        list.performItemClick(null, 2, 2);
        idle(0);
        assertEquals("zh", LanguageUtil.getLanguageQuery(a));
        assertEquals("zh", c.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void about() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(a);
        consent.setPrivacyOptionsRequirementStatus(NOT_REQUIRED);
        click(R.id.side_about);
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, next()).setup();
        CommonActivity about = c.get();
        assertEquals("Current version: 2.3.0", text(about.findViewById(R.id.tv_version_name)));
        assertEquals(View.GONE, about.findViewById(R.id.tv_privacy_settings).getVisibility());
        about.findViewById(R.id.tv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        about.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(a.getString(R.string.privacy_policy_url), next().getDataString());
        shadowOf(a.getApplication()).checkActivities(true);
        about.findViewById(R.id.tv_rate).performClick();
        assertEquals("Couldn't find PlayStore on this device", ShadowToast.getTextOfLatestToast());
        consent.setPrivacyOptionsRequirementStatus(REQUIRED);
        View settings = c.recreate().get().findViewById(R.id.tv_privacy_settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertEquals("Privacy options form is unavailable", ShadowToast.getTextOfLatestToast());
    }
}
