/*
 * Main screen with a tab bar over a non-swipeable pager holding a home fragment and a mine
 * fragment. init refreshes the user, runs app setup and a version check, then builds the tabs
 * before the pager so the pager can attach to those ready-made tabs. View lookups go through
 * findCachedView, which stores found views in viewCache. The static launch entry routes through
 * Companion, which may open a password or calculator screen instead of this one, based on values
 * in ConfigStore.
 */
package application.of.hidden.editlogo.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import application.of.hidden.editlogo.activity.box.CalculateActivity;
import application.of.hidden.editlogo.ad.AdActivity;
import application.of.hidden.editlogo.adapter.FragmentAdapter;
import application.of.hidden.editlogo.base.BaseFragment;
import application.of.hidden.editlogo.fragment.HomeFragment;
import application.of.hidden.editlogo.loginAndVip.ui.MineFragment;
import application.of.hidden.editlogo.util.CheckVersionUtils;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import unnamed.AccountManager;
import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.AppUtils;
import unnamed.ConfigStore;
import unnamed.DensityUtils;

public final class MainActivity extends AdActivity {
    public static final Companion Companion = new Companion();
    /**
     * Keyed by view ID, filled lazily by findCachedView, and never cleared here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * initTabs reuses one builder for every tab, so the style set there applies to each tab; only
     * the icons and text change per call.
     */
    public final QMUITab buildTab(QMUITabBuilder builder, int normalDrawable, int selectedDrawable, String text) {
        return builder.setNormalDrawable(ContextCompat.getDrawable(this, normalDrawable))
                .setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawable))
                .setText(text)
                .build(this);
    }

    public final void initPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // List order fixes page order: index 0 is HomeFragment and index 1 is MineFragment,
        // matching the two tabs added in initTabs.
        fragments.add(new HomeFragment());
        fragments.add(new MineFragment());
        // The pager and tab IDs come from application.of.hidden.editlogo.R, while drawables and
        // layouts use the imported R. The offscreen limit below equals the list size, 2, so both
        // pages stay created. The false argument to setupWithViewPager keeps the tabs built in
        // initTabs rather than taking titles from the adapter.
        int pager = application.of.hidden.editlogo.R.id.pager;
        ((QMUIViewPager) findCachedView(pager)).setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        ((QMUIViewPager) findCachedView(pager)).setOffscreenPageLimit(fragments.size());
        ((QMUITabSegment) findCachedView(application.of.hidden.editlogo.R.id.tabs)).setupWithViewPager((QMUIViewPager) findCachedView(pager), false);
    }

    public final void initTabs() {
        ((QMUIViewPager) findCachedView(application.of.hidden.editlogo.R.id.pager)).setSwipeable(false);
        // 10 dp is converted to pixels and used for both the normal and the selected text size.
        int textSize = DensityUtils.dp2px(this, 10);
        int tabs = application.of.hidden.editlogo.R.id.tabs;
        QMUITabBuilder builder = ((QMUITabSegment) findCachedView(tabs)).tabBuilder();
        // Icons keep their own colors because dynamic icon coloring and skin tinting are off. Text
        // is #dbdbdb when unselected and #2C5CCB when selected.
        builder.setSelectedIconScale(1.0F).setTextSize(textSize, textSize)
                .setColor(Color.parseColor("#dbdbdb"), Color.parseColor("#2C5CCB"))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false);
        QMUIBasicTabSegment segment = (QMUITabSegment) findCachedView(tabs);
        // Both tabs get empty text, so only their icon pairs show; notifyDataChanged after the
        // adds makes the segment display them.
        segment.addTab(buildTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, ""));
        ((QMUITabSegment) findCachedView(tabs)).addTab(buildTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, ""));
        ((QMUITabSegment) findCachedView(tabs)).notifyDataChanged();
    }

    @Override
    public void init() {
        AccountManager.getInstance().refreshUser();
        AppUtils.initialize();
        CheckVersionUtils.INSTANCE.checkAppVersion();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For VIP users, any view already in bannerView is removed each time the screen resumes.
        if (AccountManager.getInstance().isVip()) {
            int bannerView = application.of.hidden.editlogo.R.id.bannerView;
            if (((FrameLayout) findCachedView(bannerView)).getChildCount() > 0) {
                ((FrameLayout) findCachedView(bannerView)).removeAllViews();
            }
        }
    }

    public static final void launch(Context context) {
        Companion.routeToActivity(context);
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Only non-null results are cached, so an ID that is not found is searched again on every
     * call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * 设置了 openpass 时进入密码页（无 from_class）或计算器页，否则进入主页
         */
        public final void routeToActivity(Context context) {
            // TextUtils.isEmpty treats a null and an empty from_class alike. The empty Pair arrays
            // mean no intent extras are passed to any target.
            if ((String) ConfigStore.get("openpass") != null) {
                if (TextUtils.isEmpty((String) ConfigStore.get("from_class"))) {
                    AnkoInternals.internalStartActivity(context, PassOpenActivity.class, new Pair[0]);
                } else {
                    AnkoInternals.internalStartActivity(context, CalculateActivity.class, new Pair[0]);
                }
            } else {
                AnkoInternals.internalStartActivity(context, MainActivity.class, new Pair[0]);
            }
        }
    }
}
