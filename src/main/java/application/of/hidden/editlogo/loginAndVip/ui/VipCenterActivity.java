/*
 * Builds and runs the in-app VIP purchase screen: a top bar, a horizontal list of price plans, a
 * benefits strip, payment-method radio buttons and a tappable agreement line. The base class
 * reports data through onVipPricesReady, onRequestError and showSelectedCoupon, and those methods
 * fill the plan list, the promotion countdown, the banners and the coupon row. Picking a plan or
 * changing coupon state rewrites the total-price and original-price labels, and the coupon state
 * also decides whether the original price is struck through. Every button ends in startPay, which
 * runs its checks in order before calling doPay. All view lookups go through the findViewCached
 * map.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.R;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.adapter.VipContentAdapter;
import application.of.hidden.editlogo.adapter.VipPriceConfigAdapter;
import application.of.hidden.editlogo.dialog.BuyExitCouponTipsDialog;
import application.of.hidden.editlogo.dialog.BuyExitTipsDialog;
import application.of.hidden.editlogo.dialog.BuyProtocolTipDialog;
import application.of.hidden.editlogo.loginAndVip.model.CouponModel;
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel;
import com.blankj.utilcode.util.SpanUtils;
import application.of.hidden.editlogo.view.countdowntime.CountDownTimerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NotImplementedError;
import kotlin.Pair;

import unnamed.AccountManager;
import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.AdConfig;
import unnamed.FastClickGuard;
import com.bumptech.glide.request.transition.Transition;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * app内会员中心
 */
public final class VipCenterActivity extends BaseVipActivity {
    /**
     * Single shared instance whose launch method the static start delegates to.
     */
    public static final Companion Companion = new Companion();

    /**
     * Maps a view id to the view found for it the first time. Only non-null results are stored, so
     * an id that is absent from the layout is searched again on every call.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<Integer,View>();

    /**
     * Created in initVipConfig. onConfigItemClick and the 10002 branch of onVipPricesReady use it
     * without a null check, so initVipConfig must run before either of them.
     */
    public VipPriceConfigAdapter vipConfigAdapter;
    public VipContentAdapter vipContentAdapter;
    /**
     * Set to true in startPay once every check passes, before the agreement dialog can appear;
     * nothing in this class sets it back.
     */
    public boolean isPaying;

    @Override
    public void initPayViews() {
        // The base setup runs first, then the top bar is styled and the adapters are created, so
        // both adapters exist before any price callback reaches them.
        super.initPayViews();
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("会员中心").setTextColor(-16777216);
        // The title keeps its black: the skin (see BaseActivity) would give it the top bar's grey.
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).getTitleView().setTag(com.qmuiteam.qmui.R.id.qmui_skin_ignore_apply, true);
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBack());
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setBackgroundAlpha(0);
        // The plan list is wired up here, before any goods data arrives; onVipPricesReady fills it
        // later.
        initVipConfig();
        initVipContent();
        ((RadioButton) findViewCached(R.id.rbWechat)).setChecked(true);
        initAgreementText();
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateOriginPrice(String originPrice) {
        // Two display modes. Without a usable coupon the label shows the list price in grey with
        // the strike-through paint flag (16) set, or is hidden (GONE, 8) when the price is empty.
        // With an enabled coupon it shows the coupon's retContent in red and clears bit 16 with &
        // -17, and the argument is ignored. Example: no coupon and "198" gives a struck "原价¥198".
        if (getCoupon() == null || !getCouponEnabled()) {
            if (!TextUtils.isEmpty(originPrice)) {
                ((TextView) findViewCached(R.id.tvOriginPrice)).setText("原价¥" + originPrice);
                ((TextView) findViewCached(R.id.tvOriginPrice)).setTextColor(ContextCompat.getColor(this.context, com.weldanor.iee.R.color.gray_95));
                ((TextView) findViewCached(R.id.tvOriginPrice)).setPaintFlags(((TextView) findViewCached(R.id.tvOriginPrice)).getPaintFlags() | 16);
                ((TextView) findViewCached(R.id.tvOriginPrice)).setVisibility(0);
                return;
            }
            ((TextView) findViewCached(R.id.tvOriginPrice)).setVisibility(8);
            return;
        }
        CouponModel currentCoupon = getCoupon();
        ((TextView) findViewCached(R.id.tvOriginPrice)).setText("优惠券：" + (currentCoupon == null ? null : currentCoupon.getRetContent()));
        ((TextView) findViewCached(R.id.tvOriginPrice)).setTextColor(ContextCompat.getColor(this.context, com.weldanor.iee.R.color.red_FF4A4B));
        ((TextView) findViewCached(R.id.tvOriginPrice)).setPaintFlags(((TextView) findViewCached(R.id.tvOriginPrice)).getPaintFlags() & -17);
        ((TextView) findViewCached(R.id.tvOriginPrice)).setVisibility(0);
    }

    /**
     * Builds the agreement line. The selected state of the buyNow view serves as the "agreed" flag
     * that startPay reads. LinkMovementMethod is what lets the ClickableSpans receive taps, and a
     * highlight colour of 0 removes the tap flash.
     */
    public final void initAgreementText() {
        SpanUtils spanUtils = new SpanUtils();
        // Tapping the leading words flips agreement on or off; it does not open anything.
        spanUtils.append("我已阅读并同意").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) VipCenterActivity.this.findViewCached(R.id.buyNow)).setSelected(!((TextView) VipCenterActivity.this.findViewCached(R.id.buyNow)).isSelected());
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // The colour is set without calling super, so this span draws grey and without the
                // default link underline.
                textPaint.setColor(ContextCompat.getColor(VipCenterActivity.this.context, com.weldanor.iee.R.color.gray_95));
            }
        }).append("《购买协议》").setForegroundColor(ContextCompat.getColor(this.context, com.weldanor.iee.R.color.orange_ECAB5E)).setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(ContextCompat.getColor(VipCenterActivity.this.context, com.weldanor.iee.R.color.orange_ECAB5E));
                // The link-styled span keeps its orange but drops the underline.
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // The bracketed title opens the agreement page, using page argument 2 as the other
                // callers do.
                PrivacyActivity.start(VipCenterActivity.this.context, 2);
            }
        });
        ((TextView) findViewCached(R.id.buyNow)).setText(spanUtils.create());
        ((TextView) findViewCached(R.id.buyNow)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewCached(R.id.buyNow)).setHighlightColor(0);
    }

    @SuppressLint({"SetTextI18n"})
    public final void vipBtnClick(View view) {
        if (!Objects.equals(view, (TextView) findViewCached(R.id.openVip))) {
            if (Objects.equals(view, (ImageView) findViewCached(R.id.ivVipBanner))) {
                if (getActivityConfig().getActiveType() != 3) {
                    return;
                }
                // Both tests describe the same empty-list case; the first plan is used only when
                // at least one exists.
                if (getVipGoodsList().isEmpty() || getVipGoodsList().size() <= 0) {
                    showInfoTip((QMUITopBarLayout) findViewCached(R.id.topBar), "会员数据加载失败");
                    return;
                } else {
                    startPay(((VipGoodsModel) getVipGoodsList().get(0)).getProductPrice(), (VipGoodsModel) getVipGoodsList().get(0));
                    return;
                }
            } else if (Objects.equals(view, (TextView) findViewCached(R.id.buyNow))) {
                PrivacyActivity.start(this, 2);
                return;
            } else if (!Objects.equals(view, (ConstraintLayout) findViewCached(R.id.viewCoupon))) {
                return;
            } else {
                // Tag 1 is set by showSelectedCoupon when there is nothing to claim or a coupon is
                // already shown. Only tag 0, the claim prompt, lets a tap through.
                if (FastClickGuard.isFastClick() || Objects.equals(((TextView) findViewCached(R.id.tvCouponDesc)).getTag(), 1)) {
                    return;
                }
                showErrorTip((QMUITopBarLayout) findViewCached(R.id.topBar), "优惠券已领取");
                // Claiming shows the "already claimed" tip first and then hands the coupon to the
                // base class.
                markCouponActivated();
                return;
            }
        }
        // Mask 2 marks the plan argument as unset, so startPay$default substitutes the currently
        // selected plan.
        startPay$default(this, getMatchedProductPrice(), null, 2, null);
    }

    /**
     * The checks run in this order: a fast repeat click is silently dropped, an existing VIP is
     * told so, no checked payment method is reported, and an empty price is reported. The price is
     * only validated and is not forwarded to doPay. If the agreement is already ticked, payment
     * starts at once; otherwise a dialog asks first.
     */
    public final void startPay(String productPrice, VipGoodsModel selectedVip) {
        if (!FastClickGuard.isFastClick()) {
            if (AccountManager.getInstance().isVip()) {
                showInfoTip((QMUITopBarLayout) findViewCached(R.id.topBar), "您已经是会员了");
            } else if (!((RadioButton) findViewCached(R.id.rbAlipay)).isChecked() && !((RadioButton) findViewCached(R.id.rbWechat)).isChecked()) {
                showInfoTip((QMUITopBarLayout) findViewCached(R.id.topBar), "请选择支付方式");
            } else if (productPrice == null || productPrice.length() == 0) {
                showMessage("会员数据加载失败");
            } else {
                this.isPaying = true;
                if (((TextView) findViewCached(R.id.buyNow)).isSelected()) {
                    this.doPay(((RadioButton) findViewCached(R.id.rbWechat)).isChecked(), selectedVip, 0);
                    return;
                }
                BuyProtocolTipDialog.Companion companion = BuyProtocolTipDialog.Companion;
                Context context = this.context;
                companion.showDialog(context, new BuyProtocolTipDialog.TipListener() {
                    @Override
                    public void doBuy() {
                        ((TextView) VipCenterActivity.this.findViewCached(R.id.buyNow)).setSelected(true);
                        VipCenterActivity vipCenterActivity = VipCenterActivity.this;
                        vipCenterActivity.doPay(((RadioButton) vipCenterActivity.findViewCached(R.id.rbWechat)).isChecked(), selectedVip, 0);
                    }
                });
            }
        }
    }

    /**
     * Fills in unset arguments from the mask. Bit 2 replaces the plan with getSelectedVipGoods(),
     * and obj is not used. Example: (this, "98", null, 2, null) pays "98" for the selected plan.
     */
    public static void startPay$default(VipCenterActivity vipCenterActivity, String str, VipGoodsModel vipGoodsModel, int i, Object obj) {
        if ((i & 2) != 0) {
            vipGoodsModel = vipCenterActivity.getSelectedVipGoods();
        }
        vipCenterActivity.startPay(str, vipGoodsModel);
    }

    public final void initVipConfig() {
        VipPriceConfigAdapter vipPriceConfigAdapter = new VipPriceConfigAdapter();
        this.vipConfigAdapter = vipPriceConfigAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager's horizontal orientation, so the plans scroll sideways.
        linearLayoutManager.setOrientation(0);
        ((RecyclerView) findViewCached(R.id.rvVipConfig)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.rvVipConfig)).setAdapter(vipConfigAdapter);
        vipConfigAdapter.setOnItemClickListener((adapter, view, position) -> onConfigItemClick(position));
    }

    /**
     * Keeps three things in step with the tapped row: the adapter's checked mark, the base class's
     * selected plan and both price labels. A null price becomes "" before formatting.
     * onVipGoodsUpdated then lets the base class react.
     */
    private void onConfigItemClick(int position) {
        vipConfigAdapter.setCheckedPosition(position);
        setSelectedVipGoods((VipGoodsModel) vipConfigAdapter.getItem(position));
        TextView tvTotalPrice = (TextView) findViewCached(R.id.tvTotalPrice);
        VipGoodsModel selectedVipGoods = getSelectedVipGoods();
        String productPrice = selectedVipGoods == null ? null : selectedVipGoods.getProductPrice();
        tvTotalPrice.setText(buildPriceSpan(productPrice == null ? "" : productPrice));
        VipGoodsModel selectedVipGoods2 = getSelectedVipGoods();
        String productOriginalPrice = selectedVipGoods2 == null ? null : selectedVipGoods2.getProductOriginalPrice();
        updateOriginPrice(productOriginalPrice == null ? "" : productOriginalPrice);
        onVipGoodsUpdated();
    }

    /**
     * Always cancels the downTimeView timer, whatever view is passed, before setting and starting
     * the given one. The only caller passes downTimeView itself, so a repeat call restarts it
     * instead of running two timers. When the time runs out, the activity config is reloaded.
     */
    public final void startCountDown(long j, CountDownTimerView countDownTimerView) {
        ((CountDownTimerView) findViewCached(R.id.downTimeView)).cancelDownTimer();
        countDownTimerView.setDownTime(j);
        countDownTimerView.setDownTimerListener(() -> {
            reloadActivityConfig();
            reloadActivityConfig();
        });
        countDownTimerView.startDownTimer();
    }

    /**
     * j only gates the start: it must be positive and coupons must be enabled. The coupon must
     * also have a positive start time. The actual duration is recomputed by getRemainderTime from
     * the coupon's own duration and start time, with mode 2. Any earlier tip timer is cancelled
     * first.
     */
    public final void startCouponCountDown(long j, CountDownTimerView countDownTimerView) {
        if (j <= 0 || !getCouponEnabled()) {
            return;
        }
        CouponModel currentCoupon = getCoupon();
        if ((currentCoupon == null ? 0L : currentCoupon.getCouponStartTime()) > 0) {
            ((CountDownTimerView) findViewCached(R.id.downTimeViewTip)).cancelDownTimer();
            CouponModel currentCoupon2 = getCoupon();
            long couponDownTimeMills = currentCoupon2 == null ? 0L : currentCoupon2.getDownTimeMills();
            CouponModel currentCoupon3 = getCoupon();
            long downTimeMills = getRemainderTime(couponDownTimeMills, 2, currentCoupon3 == null ? 0L : currentCoupon3.getCouponStartTime());
            countDownTimerView.setDownTime(downTimeMills);
            // On expiry control passes to the base class's onTimeExpired.
            countDownTimerView.setDownTimerListener(() -> onTimeExpired());
            countDownTimerView.startDownTimer();
        }
    }

    public final void initVipContent() {
        VipContentAdapter vipContentAdapter = new VipContentAdapter();
        this.vipContentAdapter = vipContentAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(0);
        ((RecyclerView) findViewCached(R.id.rvVipContent)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.rvVipContent)).setAdapter(vipContentAdapter);
        // The benefits strip holds one image item.
        vipContentAdapter.setList(CollectionsKt.mutableListOf(Integer.valueOf(com.weldanor.iee.R.mipmap.icon_vip_content1)));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onVipPricesReady(int code) {
        // Code 10001 carries the activity config. With no countdown duration, the countdown strip
        // and banner are hidden and nothing else runs. Otherwise both countdowns start, three
        // images load, the title is set and the original-price label is refreshed. Codes other
        // than 10001 and 10002 are ignored.
        if (code == 10001) {
            if (getActivityConfig().getDownTimeMills() <= 0) {
                setCountDownVisible$default(this, false, 1, null);
                return;
            }
            setCountDownVisible(true);
            // The time left is derived from the configured duration with mode 1, unlike the coupon
            // timer's mode 2.
            long remainderTime$default = getRemainderTime(getActivityConfig().getDownTimeMills(), 1);
            CouponModel currentCoupon = getCoupon();
            long downTimeMills = currentCoupon == null ? 0L : currentCoupon.getDownTimeMills();
            CountDownTimerView countDownTimerView = (CountDownTimerView) findViewCached(R.id.downTimeView);
            startCountDown(remainderTime$default, countDownTimerView);
            CountDownTimerView countDownTimerView2 = (CountDownTimerView) findViewCached(R.id.downTimeViewTip);
            startCouponCountDown(downTimeMills, countDownTimerView2);
            // The same drawable is used as placeholder and error image, so the banner is never
            // blank while loading or after a failure.
            Glide.with(this).load(getActivityConfig().getSaleBanner()).placeholder(com.weldanor.iee.R.mipmap.bg_banner1).error(com.weldanor.iee.R.mipmap.bg_banner1).into((ImageView) findViewCached(R.id.ivVipBanner));
            Glide.with(this).load(getActivityConfig().getBackgroundUrl()).placeholder(com.weldanor.iee.R.mipmap.bg_vip).error(com.weldanor.iee.R.mipmap.bg_vip).into((ImageView) findViewCached(R.id.ivTopBackground));
            // Loaded as a Bitmap into a custom target because the image becomes the background of
            // a LinearLayout, which Glide's into(ImageView) cannot fill.
            Glide.with(this.context).asBitmap().error(com.weldanor.iee.R.mipmap.bg_red_solid).load(getActivityConfig().getImageUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(VipCenterActivity.this.getResources(), bitmap);
                    ((LinearLayout) VipCenterActivity.this.findViewCached(R.id.viewCountDown)).setBackground(bitmapDrawable);
                }
            });
            ((TextView) findViewCached(R.id.tvActivityTitle)).setText(getActivityConfig().getActiveName() + "：");
            VipGoodsModel selectedVipGoods = getSelectedVipGoods();
            String originPrice = "";
            if (selectedVipGoods != null) {
                String productOriginalPrice = selectedVipGoods.getProductOriginalPrice();
                if (productOriginalPrice != null) {
                    originPrice = productOriginalPrice;
                }
            }
            updateOriginPrice(originPrice);
        } else if (code == 10002) {
            String originalPrice = null;
            vipConfigAdapter.setList(getVipGoodsList());
            int index = 0;
            // Every plan with isSelect 1 sets the checked row, so if several are flagged, the last
            // one stays checked. If none is flagged, the checked row is left as it was. The
            // selected plan itself is not changed here.
            for (VipGoodsModel goods : getVipGoodsList()) {
                if (goods.getIsSelect() == 1) {
                    vipConfigAdapter.setCheckedPosition(index);
                }
                index++;
            }
            VipGoodsModel selectedVipGoods2 = getSelectedVipGoods();
            if (selectedVipGoods2 != null) {
                originalPrice = selectedVipGoods2.getProductOriginalPrice();
            }
            updateOriginPrice(originalPrice == null ? "" : originalPrice);
        }
    }

    @Override
    public void onRequestError(int code) {
        if (code == 10001) {
            setCountDownVisible$default(this, false, 1, null);
        }
    }

    /**
     * The countdown strip and the banner always show or hide together. The coupon time tip is only
     * hidden here, never shown; showSelectedCoupon is what reveals it.
     */
    public final void setCountDownVisible(boolean visible) {
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.viewCountDown);
        linearLayout.setVisibility(visible ? 0 : 8);
        ImageView imageView = (ImageView) findViewCached(R.id.ivVipBanner);
        imageView.setVisibility(visible ? 0 : 8);
        if (!visible) {
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.viewTimeTip);
            linearLayout2.setVisibility(!visible ? 8 : 0);
        }
    }

    /**
     * Bit 1 of the mask forces false, so every caller in this class that passes 1 hides the strip.
     */
    public static void setCountDownVisible$default(VipCenterActivity vipCenterActivity, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        vipCenterActivity.setCountDownVisible(z);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showSelectedCoupon(CouponModel couponModel) {
        if (couponModel == null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.viewCoupon);
            constraintLayout.setVisibility(8);
            TextView textView = (TextView) findViewCached(R.id.tvCouponDesc);
            VipGoodsModel selectedVipGoods = getSelectedVipGoods();
            // The text is prefixed with the selected plan's account name, and tag 1 makes further
            // taps on the row do nothing.
            textView.setText((selectedVipGoods == null ? null : selectedVipGoods.getAccName()) + "暂无优惠券");
            ((TextView) findViewCached(R.id.tvCouponDesc)).setTag(1);
            resetCoupon();
        } else if (couponModel.getCouponStartTime() <= 0) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewCached(R.id.viewCoupon);
            constraintLayout2.setVisibility(0);
            // The row stays visible even here, but tag 1 makes it inert.
            if (AdConfig.isCouponHidden()) {
                TextView textView2 = (TextView) findViewCached(R.id.tvCouponDesc);
                VipGoodsModel selectedVipGoods2 = getSelectedVipGoods();
                textView2.setText((selectedVipGoods2 == null ? null : selectedVipGoods2.getAccName()) + "暂无优惠券");
                ((TextView) findViewCached(R.id.tvCouponDesc)).setTag(1);
            } else {
                ((TextView) findViewCached(R.id.tvCouponDesc)).setText("点击领取优惠劵，最高享0元购");
                ((TextView) findViewCached(R.id.tvCouponDesc)).setTag(0);
            }
            resetCoupon();
        } else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewCached(R.id.viewCoupon);
            constraintLayout3.setVisibility(0);
            ((TextView) findViewCached(R.id.tvCouponDesc)).setText(couponModel.getVipTypeName() + "优惠券立减" + couponModel.getPrice());
            ((TextView) findViewCached(R.id.tvCouponDesc)).setTag(1);
            String matchedProductPrice = getMatchedProductPrice();
            // The total uses the discounted form of the price matched to the selection; a missing
            // match is passed as "".
            String discountedPrice = getDiscountedPrice(matchedProductPrice == null ? "" : matchedProductPrice);
            ((TextView) findViewCached(R.id.tvTotalPrice)).setText(buildPriceSpan(discountedPrice));
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.viewTimeTip);
            linearLayout.setVisibility(0);
            CouponModel currentCoupon = getCoupon();
            long downTimeMills = currentCoupon == null ? 0L : currentCoupon.getDownTimeMills();
            CountDownTimerView countDownTimerView = (CountDownTimerView) findViewCached(R.id.downTimeViewTip);
            startCouponCountDown(downTimeMills, countDownTimerView);
            // The tip falls back to a fixed phrase when no plan is selected or the coupon has no
            // retContent.
            if (getSelectedVipGoods() == null || TextUtils.isEmpty(couponModel.getRetContent())) {
                ((TextView) findViewCached(R.id.tvCouponTimeTip)).setText("距离优惠结束仅剩");
            } else {
                ((TextView) findViewCached(R.id.tvCouponTimeTip)).setText(couponModel.getRetContent());
            }
        }
        VipGoodsModel selectedVipGoods3 = getSelectedVipGoods();
        String originPrice = "";
        if (selectedVipGoods3 != null) {
            String productOriginalPrice = selectedVipGoods3.getProductOriginalPrice();
            if (productOriginalPrice != null) {
                originPrice = productOriginalPrice;
            }
        }
        updateOriginPrice(originPrice);
    }

    /**
     * Undoes coupon effects on the total: it shows the undiscounted matched price, hides the tip
     * strip and stops its timer.
     */
    public final void resetCoupon() {
        String matchedProductPrice = getMatchedProductPrice();
        if (matchedProductPrice == null) {
            matchedProductPrice = "";
        }
        ((TextView) findViewCached(R.id.tvTotalPrice)).setText(buildPriceSpan(matchedProductPrice));
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.viewTimeTip);
        linearLayout.setVisibility(8);
        ((CountDownTimerView) findViewCached(R.id.downTimeViewTip)).cancelDownTimer();
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return com.weldanor.iee.R.layout.activity_vip_center;
    }

    @Override
    public View getRootView() {
        QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) findViewCached(R.id.topBar);
        return qMUITopBarLayout;
    }

    @Override
    public int getPageType() {
        return BasePayActivity.PageTypeEnum.PAGE_TYPE_VIP.getType();
    }

    /**
     * Returns the cached view, or looks it up and caches it. It returns null for an id absent from
     * the layout, and only onDestroy checks for that.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled before super.onDestroy so that neither keeps running or fires
        // its listener once the screen is gone.
        CountDownTimerView downTimeView = (CountDownTimerView) findViewCached(R.id.downTimeView);
        if (downTimeView != null) {
            downTimeView.cancelDownTimer();
        }
        CountDownTimerView downTimeViewTip = (CountDownTimerView) findViewCached(R.id.downTimeViewTip);
        if (downTimeViewTip != null) {
            downTimeViewTip.cancelDownTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onBack() {
        // A VIP leaves directly. A non-VIP sees an exit dialog: the coupon version when the
        // activity model has coupons, which receives the main countdown's remaining milliseconds,
        // and the plain version otherwise.
        if (AccountManager.getInstance().isVip()) {
            super.onBack();
        } else if (getActivityModel().getCouponList() != null && !getActivityModel().getCouponList().isEmpty()) {
            BuyExitCouponTipsDialog.showDialog(this.context, getActivityModel(), ((CountDownTimerView) findViewCached(R.id.downTimeView)).getCurrentMills(), new BuyExitCouponTipsDialog.VipTipListener() {
                @Override
                public void doBuy() {
                    // Claims the coupon as a coupon-row tap does, but without the fast-click or
                    // tag checks, and the screen stays open.
                    VipCenterActivity vipCenterActivity = VipCenterActivity.this;
                    vipCenterActivity.showErrorTip((QMUITopBarLayout) vipCenterActivity.findViewCached(R.id.topBar), "优惠券已领取");
                    VipCenterActivity.this.markCouponActivated();
                }

                @Override
                public void doClose() {
                    // The qualified super call runs the base back handling and skips this
                    // override, so the exit dialog is not shown again.
                    VipCenterActivity.super.onBack();
                }
            });
        } else {
            BuyExitTipsDialog.Companion companion = BuyExitTipsDialog.Companion;
            Context context = this.context;
            companion.showVipDialog(context, new BuyExitTipsDialog.VipTipListener() {
                @Override
                public void doBuy() {
                    // Buying from the plain dialog uses the listener interface's default
                    // behaviour.
                    BuyExitTipsDialog.VipTipListener.DefaultImpls.doBuy(this);
                }

                @Override
                public void doClose() {
                    VipCenterActivity.super.onBack();
                }
            });
        }
    }

    /**
     * Static entry point that delegates to the Companion's launch.
     */
    public static final void start(Context context) {
        Companion.launch(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void launch(Context context) {
            // Logged-in users go straight to this screen with no extras. Anyone else is sent to
            // the login screen instead.
            if (AccountManager.getInstance().isLogin()) {
                AnkoInternals.internalStartActivity(context, VipCenterActivity.class, new Pair[0]);
            } else {
                LoginIndexActivity.startLogin(context, true);
            }
        }
    }
}
