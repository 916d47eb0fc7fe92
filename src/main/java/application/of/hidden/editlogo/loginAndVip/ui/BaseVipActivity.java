/*
 * Extends the pay screen base with a server activity config and per-membership coupons.
 * requestActivityConfig fetches the config and coupon list, and syncCoupons merges that list with
 * coupons stored through LitePal, matching them by vip type. A coupon's start time is its state:
 * reset and expiry write 0, startCouponsIfUnset treats any value below 1000 as unset, and
 * activation writes the current time. The coupon-enabled flag and the activity start time live in
 * shared preferences, and subclasses draw the chosen coupon through showSelectedCoupon.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.text.TextUtils;
import android.view.View;

import application.of.hidden.editlogo.loginAndVip.model.ActivityConfigModel;
import application.of.hidden.editlogo.loginAndVip.model.CouponModel;
import application.of.hidden.editlogo.loginAndVip.model.VipActivityModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import unnamed.AdConfig;
import rxhttp.RxHttp;
import unnamed.AccountManager;
import unnamed.Constants;
import com.rxjava.rxlife.RxLife;

public abstract class BaseVipActivity extends BasePayActivity {
    /**
     * Refreshed from getCoupon in onVipGoodsUpdated, and also the coupon handed to payment.
     */
    public CouponModel selectedCoupon;
    /**
     * Stays null until the first reply with code 200.
     */
    public ArrayList<CouponModel> serverCoupons;
    /**
     * In-memory copy of stored coupon rows; it is reloaded from the database after syncCoupons and
     * startAllCoupons write to it.
     */
    public List<CouponModel> allCoupons;
    public ActivityConfigModel activityConfig = new ActivityConfigModel();
    /**
     * Read once at init; 0 means no activity start time was saved yet.
     */
    public long activityStartTime2;

    public String appKey = Constants.APP_ID;
    public VipActivityModel activityModel = new VipActivityModel();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initPayViews() {
        // Coupons count as enabled if the stored flag was set earlier or AdConfig says to give
        // one.
        setCouponEnabled(getSpUtils().getBoolean("key_is_has_coupon", false) || AdConfig.shouldGiveCoupon());
        activityStartTime2 = getSpUtils().getLong("key_activity_start_time", 0L);
        // Rows are read before the delete below, so when coupons are disabled the table is cleared
        // but allCoupons still holds the old entries in memory.
        allCoupons = LitePal.findAll(CouponModel.class);
        if (!getCouponEnabled())
            LitePal.deleteAll(CouponModel.class);
        requestActivityConfig();
    }

    @Override
    public void onVipGoodsUpdated() {
        super.onVipGoodsUpdated();
        // Recomputed on each goods change so the coupon follows the selected product.
        selectedCoupon = getCoupon();
        showSelectedCoupon(selectedCoupon);
    }

    public final void requestActivityConfig() {
        RxHttp.postForm("api/vip/queryActivityConfig")
                .add("key", appKey)
                .add("userId", AccountManager.getInstance().getUserId())
                .add("isNewOld", 1)
                .asClass(VipActivityModel.class)
                .to(RxLife.toMain(this))
                .subscribe(apiModel -> {
                    // Replies with any other code change nothing and do not call onVipPricesReady.
                    if (apiModel.getCode() == 200) {
                        activityModel = apiModel;
                        serverCoupons = (ArrayList<CouponModel>) apiModel.getCouponList();
                        // A missing obj falls back to a default config, so the isNeedSaveStartTime
                        // call below always has an object.
                        activityConfig = apiModel.getObj() == null ? new ActivityConfigModel() : apiModel.getObj();
                        // Only a non-empty coupon list triggers activation, merging and a redraw;
                        // a null or empty list leaves the stored coupons alone.
                        if ((serverCoupons == null ? 0 : serverCoupons.size()) > 0) {
                            if (AdConfig.shouldGiveCoupon()) {
                                markCouponActivated();
                            }
                            syncCoupons();
                            onVipGoodsUpdated();
                        }
                        // The start time is saved only when none was read at init and the config
                        // asks for it.
                        if (activityStartTime2 <= 0 && activityConfig.isNeedSaveStartTime()) {
                            saveActivityStartTime("key_activity_start_time");
                        }

                        onVipPricesReady(10001);
                    }
                }, throwable -> onRequestError(10001));
    }

    /**
     * Server coupons are zeroed only in memory, while stored coupons are also written back.
     * Clearing the flag means the next init sees coupons disabled unless AdConfig still grants
     * one.
     */
    public final void resetCoupons() {

        if (null != serverCoupons) {
            for (CouponModel coupon : serverCoupons) {
                coupon.setCouponStartTime(0);
            }
        }

        if (null != allCoupons) {
            for (CouponModel coupon : allCoupons) {
                coupon.setCouponStartTime(0);
                coupon.saveOrUpdate("viptype=?", coupon.getVipType());
            }
        }
        setCouponEnabled(false);
        getSpUtils().putBoolean("key_is_has_coupon", false);

        showSelectedCoupon(selectedCoupon);
    }

    /*
     * Copies stored start times onto the server coupons and drops stored coupons the server no longer lists.
     */
    public final void syncCoupons() {
        // Does nothing while coupons are disabled.
        if (getCouponEnabled()) {
            if (null != serverCoupons) {
                for (CouponModel serverCoupon : serverCoupons) {
                    if (null != allCoupons) {
                        for (CouponModel allCoupon : allCoupons) {
                            if (TextUtils.equals(allCoupon.getVipType(), serverCoupon.getVipType())) {
                                // If several stored rows share a vip type, the last one's start
                                // time wins.
                                serverCoupon.setCouponStartTime(allCoupon.getCouponStartTime());
                            }
                        }
                    }
                    // LitePal's saveOrUpdate updates the rows whose viptype matches, or inserts a
                    // new row when none does.
                    serverCoupon.saveOrUpdate("viptype=?", serverCoupon.getVipType());
                }
            }
            // Example: stored types A and B, server types A and C; A above got its stored time, C
            // kept its own, and here B is deleted because the server no longer lists it.
            if (null != allCoupons) {
                for (CouponModel allCoupon : allCoupons) {
                    boolean isChain = false;
                    if (null != serverCoupons) {
                        for (CouponModel serverCoupon : serverCoupons) {
                            if (TextUtils.equals(allCoupon.getVipType(), serverCoupon.getVipType())) {
                                isChain = true;
                            }
                        }
                    }
                    if (!isChain) {
                        allCoupon.delete();
                    }
                }
            }
            // Reloaded so allCoupons reflects the rows saved and deleted above.
            allCoupons = LitePal.findAll(CouponModel.class);
        }
    }

    /**
     * Stores the current time in milliseconds under the given preferences key.
     */
    private void saveActivityStartTime(String key) {
        long l = System.currentTimeMillis();
        getSpUtils().putLong(key, l);
    }

    /**
     * requestActivityConfig returns before its reply arrives, so the price request starts without
     * waiting for it.
     */
    public final void reloadActivityConfig() {
        requestActivityConfig();
        getVipPriceConfig(false);
    }

    /**
     * Values below 1000 include the 0 left by reset or expiry, so those coupons restart from now.
     * A coupon started at time T keeps T.
     */
    public final void startCouponsIfUnset() {

        if (null != serverCoupons) {
            for (CouponModel coupon : serverCoupons) {
                if (coupon.getCouponStartTime() < 1000) {
                    coupon.setCouponStartTime(System.currentTimeMillis());
                    coupon.saveOrUpdate("viptype=?", coupon.getVipType());
                }
            }
        }
        if (null != allCoupons) {
            for (CouponModel coupon : allCoupons) {
                if (coupon.getCouponStartTime() < 1000) {
                    coupon.setCouponStartTime(System.currentTimeMillis());
                    coupon.saveOrUpdate("viptype=?", coupon.getVipType());
                }
            }
        }
    }

    /**
     * Overwrites every server coupon's start time, even one already running; stored coupons the
     * server does not list are not touched here, but they still appear in the reloaded allCoupons.
     */
    public final void startAllCoupons() {

        if (null != serverCoupons) {
            for (CouponModel coupon : serverCoupons) {
                coupon.setCouponStartTime(System.currentTimeMillis());

                coupon.saveOrUpdate("viptype=?", coupon.getVipType());
            }
        }
        allCoupons = LitePal.findAll(CouponModel.class);
    }

    /**
     * The branch is chosen before setCouponEnabled(true): if coupons were disabled, every server
     * coupon restarts from now; if they were enabled, only unset ones do. The refresh runs only
     * when a product is selected.
     */
    public final void markCouponActivated() {
        getSpUtils().putBoolean("key_is_has_coupon", true);
        if (!getCouponEnabled()) {
            startAllCoupons();
        } else {
            startCouponsIfUnset();
        }

        setCouponEnabled(true);
        if (getSelectedVipGoods() != null) {
            onVipGoodsUpdated();
        }
    }

    @Override
    public CouponModel getCoupon() {
        // Before any server reply this returns null without asking the superclass.
        if (null == serverCoupons) {
            return null;
        }
        if (null != serverCoupons) {
            for (CouponModel coupon : serverCoupons) {
                // A coupon applies when its vip type equals the selected product's key.
                if (TextUtils.equals(getSelectedVipGoods() == null ? null : getSelectedVipGoods().getProductKey(), coupon.getVipType())) {
                    // Reset and expired coupons hold 0, which still passes this check, so they are
                    // returned too.
                    if (coupon.getCouponStartTime() >= 0) {
                        return coupon;
                    }
                }
            }
        }
        // Reached when no server coupon matches the selected product.
        return super.getCoupon();
    }

    public final ActivityConfigModel getActivityConfig() {
        return activityConfig;
    }

    public final CouponModel getSelectedCoupon() {
        return selectedCoupon;
    }

    public abstract void showSelectedCoupon(CouponModel selectedCoupon);

    /**
     * Returns the cached selection without recomputing it.
     */
    @Override
    public CouponModel getCouponForPay() {
        return selectedCoupon;
    }

    public final VipActivityModel getActivityModel() {
        return activityModel;
    }

    @Override
    public void onTimeExpired() {
        super.onTimeExpired();
        if (null != serverCoupons) {
            for (CouponModel coupon : serverCoupons) {
                if (TextUtils.equals(getSelectedVipGoods() == null ? null : getSelectedVipGoods().getProductKey(), coupon.getVipType())) {
                    coupon.setCouponStartTime(0);
                }
            }
        }
        if (null != allCoupons) {
            for (CouponModel coupon : allCoupons) {
                if (TextUtils.equals(getSelectedVipGoods() == null ? null : getSelectedVipGoods().getProductKey(), coupon.getVipType())) {
                    coupon.setCouponStartTime(0);
                    coupon.saveOrUpdate("viptype=?", coupon.getVipType());
                }
            }
        }
        showSelectedCoupon(selectedCoupon);
    }

}
