// Stand-in for NewbieGuide (com.app.hubert.guide): one guide page on screen: a dimmed layer with
// clear holes over the highlighted views, and the page's layout on top.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class GuideLayout extends FrameLayout {
    private static final int BACKGROUND = 0xB2000000;
    private final GuidePage page;
    private final int[] here = new int[2];
    private final int[] there = new int[2];

    GuideLayout(Context context, GuidePage page, Runnable onDone) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(v -> onDone.run());
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            for (int id : page.getClickToDismissIds()) {
                View view = findViewById(id);
                if (view != null) view.setOnClickListener(v -> onDone.run());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        getLocationOnScreen(here);
        for (View view : page.getHighLights()) {
            view.getLocationOnScreen(there);
            int left = there[0] - here[0];
            int top = there[1] - here[1];
            canvas.clipOutRect(left, top, left + view.getWidth(), top + view.getHeight());
        }
        canvas.drawColor(BACKGROUND);
        canvas.restore();
        super.onDraw(canvas);
    }
}
