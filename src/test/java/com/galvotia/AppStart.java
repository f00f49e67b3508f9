/*
 * Drives the app from its launcher entry through every bottom tab and then the login screen,
 * printing what each screen shows rather than asserting on it. start points the app at ApiServer
 * and stores a token, then resolves and builds the launcher activity. It clicks each tab child in
 * order, settling after every step. Finally it clears the stored user info, clicks the personal
 * tab again and builds the screen that click started. visibleTexts walks the decor view tree
 * depth-first through collect, and StartAndLoginTest reuses it.
 */
package com.galvotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.util.SharedPreferencesUtil;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app in its host (Robolectric), run by README's start command: the API
 * stand-in's answers on loopback, MainActivity launched from the manifest's launcher, the texts of
 * each tab as it is selected, then the login screen that the personal tab opens without a token.
 * A tall screen lets each page lay out whole. Surefire does not run it by default (its name is
 * not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = XlzApplication.getInstance();
        // pointAt also clears the requests that User.take set aside in earlier runs (see
        // User.forget), so no stale request is matched here.
        ApiServer.pointAt(app);
        ApiServer.standIn();
        // With a token stored, the personal tab shows its own page; the second half of this method
        // clears UserInfo to get the other branch.
        SharedPreferencesUtil.setToken(app, "standin-token-7f3a");
        print("API stand-in on " + SharedPreferencesUtil.getApiXLZhaoCom(app));

        // The launcher is found through the package manager rather than named, so the run follows
        // whatever activity the manifest marks MAIN/LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // setClassName makes the intent explicit, so the activity built below receives exactly
        // this intent.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        print("launcher: " + info.activityInfo.name);
        // setup runs create, start, resume and visible, so the first screen's requests are already
        // sent when settle runs.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup();
        settle();
        JPTabBar tabs = main.get().findViewById(R.id.id_main_tab_bar);
        // Tabs are the JPTabBar's direct children, clicked in child order; the printed number is
        // the child index plus one.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            print("tab " + (i + 1) + ": " + visibleTexts(main.get()));
        }

        print("-- without a token --");
        // Removing UserInfo drops the token stored above, so clicking child 3, the personal tab,
        // now starts another activity instead of showing its page.
        SharedPreferencesUtil.clearSharedPreferencesInfo(app, "UserInfo");
        tabs.getChildAt(3).performClick();
        settle();
        // getNextStartedActivity returns the intent the click recorded, and the login screen is
        // built from that same intent, so it gets any extras MainActivity put on it.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        print("opens " + next.getComponent().getShortClassName() + ": " + visibleTexts(login));
    }

    /** Lets the answers arrive and the screen lay itself out. */
    static void settle() {
        // Passes larger arguments than User.settle, which uses 10 and 30.
        ApiServer.settle(20, 50);
    }

    /** The texts (and empty fields' hints) of the views that show, in screen order. */
    static String visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Returning here for an invisible or gone view also skips its whole subtree, because
        // children are only visited further down.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText reports its hint instead; an empty view of any other TextView kind
            // adds nothing.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            // Whitespace-only texts are dropped, and each kept text is trimmed before newlines
            // become spaces, so a view showing "a\nb " adds "a b".
            if (shown != null && shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim().replace('\n', ' '));
            }
        }
        // Children are visited in index order after their parent, which gives the depth-first
        // order of the " | "-joined result.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void print(String line) {
        System.out.println("[start] " + line);
    }
}
