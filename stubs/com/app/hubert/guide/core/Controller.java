// Stand-in for NewbieGuide (com.app.hubert.guide): shows a guide's pages one after another over the
// activity's content, once per label (shown labels are kept in SharedPreferences "NewbieGuide").
// A tap anywhere, or on a page's dismiss ids, moves to the next page; after the last the guide goes.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {
    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final SharedPreferences shown;
    private GuideLayout current;
    private int index;

    Controller(Activity activity, String label, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
        this.shown = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
    }

    /** Shows the first page unless this label was shown before or there is nothing to show. */
    public void show() {
        if (pages.isEmpty() || shown.getBoolean(label, false)) return;
        shown.edit().putBoolean(label, true).apply();
        // Posted so the activity's views are laid out and the highlights have their places.
        activity.getWindow().getDecorView().post(() -> showPage(0));
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void showPage(int position) {
        remove();
        if (position >= pages.size() || activity.isFinishing()) return;
        index = position;
        current = new GuideLayout(activity, pages.get(position), () -> showPage(index + 1));
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(current, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
