/*
 * Robolectric tests of MineFragment's side menu inside MainActivity, backed by the local server:
 * sign-in and sign-out through the SignInService dialog, the guide, feedback and version-check
 * links, the sleep timer, the language setting and the about screen. setUp waits until AppConfig
 * has a latest_version, then turns the view pager to page 2 and keeps the MineFragment it finds.
 * The helpers run the paused main looper with idle(0); idle(n) moves its clock n seconds, so
 * countdowns need no real waiting. Started activities are only recorded, so tests read them with
 * next and build them by hand.
 */
package com.project.gugu.music.ui.fragment;

import static com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.*;
import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.viewpager.widget.*;
import com.google.android.ump.*;
import com.project.gugu.music.*;
import com.project.gugu.music.app.*;
import com.project.gugu.music.service.entity.*;
import com.project.gugu.music.ui.activity.*;
import com.project.gugu.music.utils.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.time.*;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    MainActivity a;
    MineFragment f;

    @Before
    public void setUp() {
        startServer();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // latest_version arrives from the server asynchronously, so the tests go on only once it
        // is set.
        await(() -> AppConfig.getInstance().latest_version != null);
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        for (var x : a.getSupportFragmentManager().getFragments()) {
            // If several fragments match, the last one is kept.
            if (x instanceof MineFragment) f = (MineFragment) x;
        }
    }

    @After
    public void tearDown() {
        stopServer();
    }

    void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(int id) {
        f.getView().findViewById(id).performClick();
        idle(0);
    }

    String text(View v) {
        // A TextView is read directly; a row group is read from its third child, at index 2.
        return ((TextView) (v instanceof TextView ? v : ((ViewGroup) v).getChildAt(2))).getText().toString();
    }

    Intent next() {
        // This pops the intent, so each call returns the next one; peekNextStartedActivity leaves
        // it in place.
        return shadowOf(a).getNextStartedActivity();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void signIn(String name, String email) {
        click(R.id.img_head);
        var d = ShadowAlertDialog.getLatestAlertDialog();
        // The form holds the name field at index 0 and the e-mail field at index 1, in the order
        // SignInService adds them.
        var form = (ViewGroup) shadowOf(d).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(email);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    void pickTimer(int item) {
        click(R.id.side_timer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(0);
    }

    @Test
    public void signInAndOut() {
        var app = MyApplication.getInstance();
        assertEquals(a.getString(R.string.mine_not_signed_in), text(f.textUserName));
        assertEquals(View.GONE, f.sideExit.getVisibility());
        // The blank e-mail trims to empty, so sign-in is refused and the user stays tryout.
        signIn("Ann", " ");
        assertEquals("Enter an e-mail address to sign in", toast());
        assertEquals("tryout", app.getCurrentUserId());
        signIn("Ann", "Ann@x.org");
        assertEquals("Ann", UserInfoModel.fromJson(PrefsUtils.getString("key_user_info", null)).getName());
        assertEquals("Ann@x.org", text(f.textUserEmail));
        assertEquals(View.VISIBLE, f.sideExit.getVisibility());
        click(R.id.side_exit);
        // Signing out removes the saved account and hides the exit row again.
        assertNull(PrefsUtils.getString("key_user_info", null));
        assertEquals("tryout", app.getCurrentUserId());
        assertEquals(View.GONE, f.sideExit.getVisibility());
    }

    @Test
    public void guideFeedbackAndCheckVersion() {
        assertEquals("5", text(f.sideDlRemaining));
        click(R.id.side_guide);
        assertEquals("http://localhost:18080/guide.html", next().getDataString());
        click(R.id.side_feedback);
        var i = next();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:feedback@gugu-music.example", i.getDataString());
        assertEquals("2.3.0", text(f.sideCheckVersion));
        click(R.id.side_check_version);
        // The check waits on the server, so the looper is pumped until an activity starts.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AppConfig.getInstance().url_google_play, next().getDataString());
        // Up to date is expected here, though as plain text "2.10" sorts before "2.3.0".
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "2.10";
        click(R.id.side_check_version);
        await(() -> a.getString(R.string.mine_up_to_date).equals(toast()));
        // With the server down, the next check must end in the failure toast.
        stopServer();
        click(R.id.side_check_version);
        await(() -> a.getString(R.string.mine_check_failed).equals(toast()));
    }

    @Test
    public void sleepTimer() {
        var t = f.getView().findViewById(R.id.side_timer);
        pickTimer(0);
        assertEquals("15:00", text(t));
        // Trace: the label starts at 15:00 and reads 14:59 after one second; 900 more seconds pass
        // the 899 left, and the label empties.
        idle(1);
        assertEquals("14:59", text(t));
        idle(900);
        assertEquals("", text(t));
        pickTimer(1);
        assertEquals("30:00", text(t));
        // A click while the timer runs leaves the label empty two seconds later, with no countdown
        // shown.
        click(R.id.side_timer);
        idle(2);
        assertEquals("", text(t));
    }

    @Test
    public void settingsApplyLanguage() {
        click(R.id.side_setting);
        var i = next();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        // The recorded intent is built into SettingActivity by hand, since Robolectric does not
        // start it.
        var s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        ((ListView) s.findViewById(R.id.list_language)).performItemClick(null, 2, 2);
        idle(0);
        assertEquals("zh", LanguageUtil.getLanguageQuery(a));
        assertEquals("zh", s.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void about() {
        var consent = UserMessagingPlatform.getConsentInformation(a);
        // The stub keeps one static status for all tests, so this test sets it first.
        consent.setPrivacyOptionsRequirementStatus(NOT_REQUIRED);
        click(R.id.side_about);
        var c = Robolectric.buildActivity(CommonActivity.class, next()).setup();
        var about = c.get();
        assertEquals("Current version: 2.3.0", text(about.findViewById(R.id.tv_version_name)));
        assertEquals(View.GONE, about.findViewById(R.id.tv_privacy_settings).getVisibility());
        about.findViewById(R.id.tv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        about.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(a.getString(R.string.privacy_policy_url), next().getDataString());
        // From now on, an intent that no activity can handle throws, which leads to the PlayStore
        // toast.
        shadowOf(a.getApplication()).checkActivities(true);
        about.findViewById(R.id.tv_rate).performClick();
        assertEquals("Couldn't find PlayStore on this device", toast());
        consent.setPrivacyOptionsRequirementStatus(REQUIRED);
        // Recreating the activity lets it read the REQUIRED status and show the privacy row.
        var settings = c.recreate().get().findViewById(R.id.tv_privacy_settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        // The stub's form reports this error, which the screen shows as a toast.
        assertEquals("Privacy options form is unavailable", toast());
    }
}
