/*
 * Keeps its own back stack of Robolectric activity controllers. In settle() it drains the main
 * looper and turns every recorded activity start, service start and finish into the matching
 * lifecycle calls, repeating until nothing changes. Intents that resolve outside the app collect
 * in outside, where tests inspect or answer them. The user actions (tap, type, back, menu, pull,
 * drag, scrollToEnd) act on the top activity or on the showing dialog and then settle, so a test
 * always sees the screen after everything the action caused. screen() renders the visible texts
 * for assertions and failure messages.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.base.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app under Robolectric the way Android does: the launcher activity from the manifest,
 * then each activity and service the app starts, with results handed back when an activity that
 * was started for one finishes. Background (Rx io) work runs in place so that a step's effects
 * are all there when it returns, from the app's creation on: robolectric.properties makes the App
 * lazy, so the first AppHost sets its hooks before it creates the App.
 */
public class AppHost {
    private final Application app;
    /**
     * The head of the deque is the screen shown. Each entry keeps the intent and request code it
     * was started with, so its result can be delivered on finish; -1 means no result was asked
     * for.
     */
    private final Deque<Started> stack = new ArrayDeque<>();
    /** Intents the app sent to other apps (dialer, gallery, installer, browser). */
    public final List<Intent> outside = new ArrayList<>();

    private static class Started {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Started(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public AppHost() {
        // RxJavaHooks are static, so these replacements apply to the whole process, not just to
        // this host.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as launcher. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The manifest must declare a launcher activity for this package; otherwise info is null
        // and the next line fails.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        push(main, -1);
        return settle();
    }

    public Activity top() {
        // Returns null once every screen has been popped.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity top = top();
        // The failure message includes the rendered screen, so a failing test shows where the app
        // actually is.
        if (!cls.isInstance(top)) {
            throw new AssertionError("on screen: " + (top == null ? "nothing" : top.getClass().getName())
                    + ", expected " + cls.getName() + "\n" + screen());
        }
        return (T) top;
    }

    /** Runs what is queued on the main thread and follows every start and finish, until still. */
    public Activity settle() {
        // The cap of 100 rounds stops a screen that keeps starting screens from hanging the test;
        // at the cap, the current top is returned as it is.
        for (int i = 0; i < 100; i++) {
            // Running posted work first may record new starts or finishes, which the checks below
            // then pick up.
            shadowOf(Looper.getMainLooper()).idle();
            Started top = stack.peek();
            ShadowActivity.IntentForResult next = top == null ? null
                    : shadowOf(top.controller.get()).getNextStartedActivityForResult();
            if (next != null) {
                // The application's queue holds the same start, so it is dropped here; otherwise
                // the plain branch would push the activity a second time.
                shadowOf(app).getNextStartedActivity();
                push(next.intent, next.requestCode);
                continue;
            }
            Intent plain = shadowOf(app).getNextStartedActivity();
            if (plain != null) {
                push(plain, -1);
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                runService(service);
                continue;
            }
            // A finish is handled only for the top entry, and only after no start or service is
            // pending.
            if (top != null && top.controller.get().isFinishing()) {
                pop();
                continue;
            }
            break;
        }
        return top();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An intent without a component is resolved through the package manager. Anything that
        // does not resolve to an activity of this package goes to outside instead of the stack,
        // and so does a class that cannot be loaded.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                outside.add(intent);
                return;
            }
            component = new ComponentName(app.getPackageName(), info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            return;
        }
        // A launch mode or flag may reuse an instance already on the stack, in which case nothing
        // new is built.
        if (bringToFront(cls, intent)) {
            return;
        }
        Started below = stack.peek();
        if (below != null) {
            // This follows Android's order: the screen below is paused, setup() takes the new one
            // through create, start and resume, and only then is the one below stopped.
            below.controller.pause();
        }
        stack.push(new Started(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null) {
            below.controller.stop();
        }
    }

    /** singleTask, singleTop and FLAG_ACTIVITY_CLEAR_TOP: the running instance gets the intent. */
    private boolean bringToFront(Class<? extends Activity> cls, Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // singleTask is handled like FLAG_ACTIVITY_CLEAR_TOP: every screen above the existing
        // instance is closed. singleTop reuses an instance only when it is already on top.
        boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && cls.isInstance(top());
        if (!clearTop && !singleTop) {
            return false;
        }
        Started existing = null;
        // Iterating the deque runs from the top down, so the instance nearest the top is chosen.
        for (Started started : stack) {
            if (cls.isInstance(started.controller.get())) {
                existing = started;
                break;
            }
        }
        if (existing == null) {
            return false;
        }
        // covered records whether anything had to be removed. A covered instance was stopped by
        // push and is restarted; an uncovered one is only paused before it receives the intent.
        boolean covered = stack.peek() != existing;
        while (stack.peek() != existing) {
            Started above = stack.pop();
            // finish() comes before the lifecycle teardown, so the activity reports isFinishing
            // while it is destroyed.
            above.controller.get().finish();
            above.controller.pause().stop().destroy();
        }
        if (covered) {
            existing.controller.restart().start();
        } else {
            existing.controller.pause();
        }
        // Either way, the intent arrives while the activity is paused, and the activity is resumed
        // afterwards.
        existing.controller.newIntent(intent).resume();
        return true;
    }

    /**
     * Pauses the finished screen and, when it was started for a result (requestCode >= 0),
     * delivers that result to the screen below before restarting and resuming it. Only then is the
     * finished one stopped and destroyed.
     */
    private void pop() {
        Started done = stack.pop();
        Activity finished = done.controller.get();
        done.controller.pause();
        Started below = stack.peek();
        if (below != null) {
            if (done.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                // receiveResult matches the pending request by the original intent, which is why
                // every entry keeps its intent.
                shadowOf(below.controller.get()).receiveResult(done.intent, shadow.getResultCode(),
                        shadow.getResultIntent());
            }
            below.controller.restart().start().resume();
        }
        done.controller.stop().destroy();
    }

    /**
     * Creates and starts the service with start id 1. A class that cannot be loaded goes to
     * outside, as an unknown activity does.
     */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
            if (service instanceof IntentService) {
                // Its work runs on its own thread; wait for it, as for the Rx io work.
                Field looper = IntentService.class.getDeclaredField("mServiceLooper");
                looper.setAccessible(true);
                // Idling the IntentService's own looper runs its queued work before settle() looks
                // for further starts.
                shadowOf((Looper) looper.get(service)).idle();
            }
        } catch (ClassNotFoundException e) {
            outside.add(intent);
        } catch (ReflectiveOperationException e) {
            // Other reflection failures, such as the field being absent, end the test with an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Answers the last intent sent to another app (gallery, cropper) as that app would. */
    public Activity answer(int resultCode, Intent data) {
        // The reply pairs the last entry of outside with the top activity's pending request.
        // outside is never cleared, so a second answer reuses the same intent, and an empty list
        // throws.
        shadowOf(top()).receiveResult(outside.get(outside.size() - 1), resultCode, data);
        return settle();
    }

    /** A later start of the app: its screens are closed, its data kept, and the launcher runs again. */
    public AppHost restart() {
        // Finishing every activity through App and settling pops the whole stack. The new host
        // sets the Rx hooks again and launches from the manifest, and nothing here clears stored
        // data.
        App.finishAllActivities();
        settle();
        AppHost later = new AppHost();
        later.launch();
        return later;
    }

    /** Chooses the options-menu item with this id on the screen on top. */
    public Activity menu(int id) {
        shadowOf(top()).clickMenuItem(id);
        return settle();
    }

    /** Presses Back on the screen on top: as Android, it first pops the fragment back stack. */
    public Activity back() {
        // Robolectric's Activity.onBackPressed finishes without popping fragments
        if (!top().getFragmentManager().popBackStackImmediate()) {
            // The activity handles Back only when no fragment transaction was popped; if that
            // finishes it, settle() pops it.
            top().onBackPressed();
        }
        return settle();
    }

    /** Clicks the view with this id name (R.id), or else the first shown view whose text is this. */
    public Activity tap(String idOrText) {
        return click(find(idOrText), idOrText);
    }

    /** Clicks the first shown view with this text under root (a list, a fragment's view). */
    public Activity tap(View root, String text) {
        return click(findText(root, text), text);
    }

    /**
     * Climbs from the found view, often a label, to the nearest clickable ancestor. If a list is
     * met on the way, an item click is performed on that list at the row's position instead. When
     * nothing up the tree is clickable, the found view itself is clicked.
     */
    private Activity click(View view, String idOrText) {
        if (view == null) {
            throw new AssertionError("no view '" + idOrText + "' on screen:\n" + screen());
        }
        View clicked = view;
        while (!clicked.isClickable() && clicked.getParent() instanceof View) {
            if (clicked.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) clicked.getParent();
                int position = list.getPositionForView(clicked);
                list.performItemClick(clicked, position, list.getItemIdAtPosition(position));
                return settle();
            }
            clicked = (View) clicked.getParent();
        }
        (clicked.isClickable() ? clicked : view).performClick();
        return settle();
    }

    /** Types into the text field with this id name. */
    public Activity type(String id, String text) {
        View view = find(id);
        // A missing view, or one that is not an EditText, fails with the screen rendered.
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field '" + id + "' on screen:\n" + screen());
        }
        ((EditText) view).setText(text);
        return settle();
    }

    /** Pulls the SwipeRefreshLayout with this id name down far enough to refresh. */
    public Activity pull(String id) {
        return pull(find(id));
    }

    /** Drags the view with this id name slowly by dy pixels (dy > 0: the finger moves down). */
    public Activity drag(String id, int dy) {
        View view = find(id);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 200 ms apart spread the distance evenly, keeping the velocity low; for
        // example, dy 300 moves the finger 30, 60 and so on up to 300 px from the centre, with the
        // final up at 4 s.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    public View find(String idOrText) {
        // A showing dialog is searched instead of the activity, so views behind a dialog are not
        // found. An id name takes precedence; a name that is not an id, or an id absent from that
        // window, falls back to the text search.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        if (id != 0 && root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        return findText(root, idOrText);
    }

    /**
     * Searches depth-first in child order and skips subtrees that are not visible. The text must
     * equal the whole displayed text.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the activity, its visible texts, an open dialog and the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("[").append(top == null ? "no activity" : top.getClass().getSimpleName()).append("]\n");
        if (top != null) {
            describe(top.getWindow().getDecorView(), sb);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("[dialog]\n");
            describe(dialog.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.getLatestToast() != null) {
            sb.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        }
        return sb.toString();
    }

    /** Pulls a SwipeRefreshLayout down: it shows refreshing and tells its listener, as a user's pull does. */
    public Activity pull(View swipeRefresh) {
        // The listener is private in SwipeRefreshLayout, so it is read by reflection;
        // setRefreshing(true) alone does not call it. A layout without a listener gives null and
        // fails here.
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout) swipeRefresh).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(swipeRefresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return settle();
    }

    /** Scrolls a RecyclerView to its last row, as a user's fling does. */
    public Activity scrollToEnd(android.support.v7.widget.RecyclerView list) {
        // The list clamps the large distance to its real end. The resulting onScrolled with dy > 0
        // is what lets an EndlessRecyclerView ask for its next page.
        list.scrollBy(0, 100000);
        return settle();
    }

    /** The visible texts under one view (as screen() shows them). */
    public String texts(View view) {
        StringBuilder sb = new StringBuilder();
        describe(view, sb);
        return sb.toString();
    }

    private void describe(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            // Only ids whose top byte is 0x7f, the app's own resource range, are looked up by
            // name; other ids show no name instead of failing the lookup.
            String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                    ? app.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof EditText) {
                // Fields are listed even when empty, with their hint in parentheses. Other texts
                // appear only when non-empty, with a box mark for checkable views.
                sb.append("  field ").append(name).append(": ").append(shown)
                        .append(shown.length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : "")
                        .append("\n");
            } else if (shown.length() > 0) {
                sb.append("  ").append(view instanceof Checkable
                        ? (((Checkable) view).isChecked() ? "[x] " : "[ ] ") : "")
                        .append(shown).append("\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), sb);
            }
        }
    }
}
