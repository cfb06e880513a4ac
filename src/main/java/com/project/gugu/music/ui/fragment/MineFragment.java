/*
 * Builds the "mine" tab: the signed-in user's name and email, the app version, the download
 * allowance, the sleep-timer countdown, and links to settings, about, guide, feedback and the
 * update check. Sign-in and sign-out both go through MyApplication's current user and the JSON
 * stored under KEY_USER_INFO, and then showUser repaints the header. The timer receiver and the
 * version-check subscription are tied to the view. Both are set up once the layout exists and torn
 * down in onDestroyView, because their callbacks write to views.
 */
package com.project.gugu.music.ui.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.gugu.music.R;
import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.service.entity.UserInfoModel;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.activity.SettingActivity;
import com.project.gugu.music.ui.customview.SideItemView;
import com.project.gugu.music.ui.receiver.TimerBroadcastReceiver;
import com.project.gugu.music.utils.CommonUtil;
import com.project.gugu.music.utils.PrefsUtils;
import com.project.gugu.music.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import signin.SignInService;

public class MineFragment extends Fragment {
    /**
     * Preference key holding the signed-in user as JSON; sign-in writes it and sign-out sets it to
     * null.
     */
    private static final String KEY_USER_INFO = "key_user_info";
    /**
     * Minutes offered in the timer dialog, in order; the tapped row's index picks the value, so
     * index 1 gives 30 minutes.
     */
    private static final int[] TIMER_MINUTES = {15, 30, 60};

    ImageView imgHead;
    TextView textUserName;
    TextView textUserEmail;
    SideItemView sideCheckVersion;
    SideItemView sideGuide;
    SideItemView sideExit;
    SideItemView sideDlRemaining;
    /**
     * Looked up by id in onCreateView; both the receiver callbacks and pickTimer write its value.
     */
    private SideItemView mSideTimer;
    private Unbinder mUnbinder;
    /**
     * Holds the version-check subscription so onDestroyView can drop it before its callback
     * reaches a destroyed view.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final TimerBroadcastReceiver mTimerReceiver = new TimerBroadcastReceiver(new TimerBroadcastReceiver.TimerListener() {
        @Override
        public void onRemain(long remain) {
            // Broadcasts carry milliseconds while formatElapsedTime takes seconds, so 125000
            // becomes 125 and shows as 02:05.
            mSideTimer.setValue(DateUtils.formatElapsedTime(remain / DateUtils.SECOND_IN_MILLIS));
        }

        @Override
        public void onFinished() {
            // A null value clears the countdown once the timer ends.
            mSideTimer.setValue(null);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mSideTimer = view.findViewById(R.id.side_timer);
        sideCheckVersion.setValue(CommonUtil.getVersionName());
        IntentFilter filter = new IntentFilter(TimerBroadcastReceiver.ACTION_TIMER);
        // From API 33 a runtime receiver must say whether other apps may send to it;
        // RECEIVER_NOT_EXPORTED limits it to this app's broadcasts. This registration pairs with
        // the unregister in onDestroyView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(mTimerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(mTimerReceiver, filter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        // Re-read on each resume, since the allowance lives in the shared AppConfig and can change
        // while the tab is hidden.
        sideDlRemaining.setValue(String.valueOf(AppConfig.getInstance().dl_remaining));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops countdown callbacks from reaching mSideTimer after its view is
        // gone.
        requireContext().unregisterReceiver(mTimerReceiver);
        mDisposable.clear();
        mUnbinder.unbind();
    }

    /**
     * Dispatches taps by view id; ids not listed fall through and do nothing.
     */
    public void onClick(View v) {
        AppConfig config = AppConfig.getInstance();
        switch (v.getId()) {
            case R.id.img_head:
                // Tapping the avatar starts sign-in only while nobody is signed in; a signed-in
                // user's tap is ignored.
                if (MyApplication.getInstance().getCurrentUser() == null) {
                    signIn();
                }
                break;
            case R.id.side_exit:
                // Sign-out clears both the stored JSON and the in-memory user, and showUser then
                // hides the exit row.
                PrefsUtils.putString(KEY_USER_INFO, null);
                MyApplication.getInstance().setCurUserInfo(null);
                showUser();
                break;
            case R.id.side_check_version:
                checkVersion();
                break;
            case R.id.side_guide:
                // With no guide URL in the config the tap does nothing.
                if (config.guide_url != null) {
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse(config.guide_url)));
                }
                break;
            case R.id.side_feedback:
                // Goes through open, so a device with no mail app gets a toast instead of an
                // uncaught exception.
                open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + config.feedback_email)));
                break;
            case R.id.side_timer:
                pickTimer();
                break;
            case R.id.side_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.side_about:
                startActivity(new Intent(getContext(), CommonActivity.class)
                        .putExtra(CommonActivity.KEY_FRAGMENT_TYPE, CommonActivity.TYPE_ABOUT));
                break;
        }
    }

    /**
     * Signed out shows the placeholder name and an empty email and hides exit; signed in shows
     * name, email and exit.
     */
    private void showUser() {
        UserInfoModel user = MyApplication.getInstance().getCurrentUser();
        textUserName.setText(user == null ? getString(R.string.mine_not_signed_in) : user.getName());
        textUserEmail.setText(user == null ? null : user.getEmail());
        sideExit.setVisibility(user == null ? View.GONE : View.VISIBLE);
    }

    private void signIn() {
        SignInService.signIn(requireContext(), new SignInService.Callback() {
            @Override
            public void onSignedIn(String id, String name, String email) {
                UserInfoModel user = new UserInfoModel(id, name, email);
                // The user is stored as JSON first and then made current, so the stored and
                // in-memory copies match before the header repaints.
                PrefsUtils.putString(KEY_USER_INFO, user.toJson());
                MyApplication.getInstance().setCurUserInfo(user);
                showUser();
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void checkVersion() {
        // Fetches the config and compares its latest_version with the installed version name. A
        // newer one opens the config's store URL; otherwise, or on error, a toast is shown.
        mDisposable.add(MyApplication.getRepository().getConfig(requireContext()).subscribe(config -> {
            if (isNewer(config.latest_version, CommonUtil.getVersionName())) {
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url_google_play)));
            } else {
                ToastUtils.show(getContext(), getString(R.string.mine_up_to_date));
            }
        }, e -> ToastUtils.show(getContext(), getString(R.string.mine_check_failed))));
    }

    /**
     * Compares dot-separated numbers part by part, padding the shorter one with zeros: "2.3.1" vs
     * "2.3" compares 1 with 0 and returns true, "2.10" vs "2.9" returns true, and equal strings
     * return false.
     */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part that is not a plain integer makes parseInt throw NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Acts as a toggle: a running timer is stopped and its label cleared; otherwise a dialog lists
     * the choices and starts the picked one.
     */
    private void pickTimer() {
        MyApplication app = MyApplication.getInstance();
        if (app.isSleepTimerEnabled()) {
            app.stopTimer();
            mSideTimer.setValue(null);
            return;
        }
        String[] items = new String[TIMER_MINUTES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(R.string.mine_timer_minutes, TIMER_MINUTES[i]);
        }
        // The picked minutes become milliseconds, so 15 becomes 900000.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.mine_timer)
                .setItems(items, (dialog, which) -> app.startTimer(TIMER_MINUTES[which] * DateUtils.MINUTE_IN_MILLIS))
                .show();
    }

    /**
     * Implicit intents may have no handler, and ActivityNotFoundException is turned into a toast.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getContext(), getString(R.string.mine_no_app));
        }
    }
}
