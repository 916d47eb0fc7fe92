/*
 * Hosts a web payment page in a WebView, hands payment-app URLs off to external apps, and then
 * asks the user for the outcome on return. init reads the OrderUrl and PayType extras that
 * Companion.createIntent writes, sets up the WebView and its two clients, and loads the order
 * page. shouldOverrideUrlLoading routes each navigation by payType and by what the URL contains. A
 * successful launch of an external app sets payPending, and onResume consumes that flag to show
 * the result dialog once. The value from AppUtils.sessionStore supplies the Referer header, and
 * the session is cleared in onDestroy.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import application.of.hidden.editlogo.base.BaseActivity;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NotImplementedError;

import unnamed.AppUtils;
import unnamed.ClickTimeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

@SuppressLint("all")
public final class H5PayActivity extends BaseActivity {
   /**
    * Holds the static intent builder; its marker-argument constructor only delegates to the
    * no-argument one.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Wall-clock milliseconds at the last onPause, compared against the clock in onResume.
    */
   public long pauseTime;
   /**
    * Set only after startActivity for an external payment app returns without throwing, and
    * cleared in onResume before the dialog opens, so the dialog appears once per hand-off.
    */
   public boolean payPending;
   /**
    * Id-to-view cache filled lazily by findCachedView.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Refreshed from the session store on each non-scheme load in wxpay mode and sent there as the
    * Referer header.
    */
   public String referer = "";
   /**
    * Default mode when the PayType extra is absent; any other value sends navigations down the
    * alipay/http branch.
    */
   public String payType = "wxpay";

   @Override
   public View createContentView() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public int getLayoutId() {
      return R.layout.login_activity_h5_pay;
   }

   @Override
   public void init() {
      String orderUrl = this.getIntent().getStringExtra("OrderUrl");
      // True for a null or empty extra, in which case the activity finishes without configuring or
      // loading the WebView.
      boolean missingUrl;
      if(orderUrl != null) {
         if(orderUrl.length() == 0) {
            missingUrl = true;
         } else {
            missingUrl = false;
         }
      } else {
         missingUrl = true;
      }

      if(missingUrl) {
         this.finish();
      } else {
         // A null extra keeps the current value, so "wxpay" applies; an empty string is stored as
         // is and selects the non-wxpay branch.
         String extraPayType = this.getIntent().getStringExtra("PayType");
         String newPayType;
         if(extraPayType != null) {
            newPayType = extraPayType;
         } else {
            newPayType = this.payType;
         }

         this.payType = newPayType;
         ((QMUITopBarLayout)this.findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("确认订单");
         View back = ((QMUITopBarLayout)this.findCachedView(application.of.hidden.editlogo.R.id.topBar)).addLeftBackImageButton();
         // The back button finishes the page through ThrottledClickListener, ignoring repeat taps
         // within 200 ms.
         back.setOnClickListener(new ThrottledClickListener(back, 200L, this));
         this.referer = AppUtils.sessionStore.getValue();
         // An empty session value clears the session store before any page loads.
         if(TextUtils.isEmpty(this.referer)) {
            AppUtils.clearSession();
         }

         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).getSettings().setJavaScriptEnabled(true);
         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).getSettings().setDefaultTextEncodingName("UTF-8");
         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
               super.onProgressChanged(view, newProgress);
               // Dismisses the tip opened by showEmptyTip once any page reports full progress.
               if(newProgress == 100) {
                  H5PayActivity.this.dismissTipDialog();
               }

            }
         });
         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
               // Every navigation is intercepted and the method returns true, so the WebView never
               // follows a link by itself; allowed URLs are loaded again explicitly with loadUrl.
               String url = request.getUrl().toString();
               boolean emptyReferer = true;
               if(Objects.equals(H5PayActivity.this.payType, "wxpay")) {
                  if(StringsKt.contains(url, "weixin://", false)) {
                     H5PayActivity.this.startWeChatApp(url);
                  } else {
                     H5PayActivity.this.referer = AppUtils.sessionStore.getValue();
                     if(H5PayActivity.this.referer.length() == 0) {
                        emptyReferer = true;
                     } else {
                        emptyReferer = false;
                     }

                     if(emptyReferer) {
                        H5PayActivity.this.referer = "https://www.paysite.example/";
                     }

                     Map<String, String> headers = new HashMap<>();
                     headers.put("Referer", H5PayActivity.this.referer);
                     ((WebView)H5PayActivity.this.findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl(url, headers);
                  }
               } else if(!StringsKt.contains(url, "alipays:", false) && !StringsKt.contains(url, "alipay", false)) {
                  // Reached outside wxpay mode for URLs that mention neither alipays: nor alipay;
                  // a URL without "http", such as a tel: link, is neither loaded nor handed off.
                  if(!StringsKt.contains(url, "http", false) && !StringsKt.contains(url, "https", false)) {
                     return true;
                  }

                  ((WebView)H5PayActivity.this.findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl(url);
               } else {
                  H5PayActivity.this.startAlipayApp(url);
               }

               return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
               if(handler != null) {
                  // Any SSL error cancels the load instead of proceeding.
                  handler.cancel();
               }

            }
         });
         this.showEmptyTip();
         System.out.println("orderUrl=" + orderUrl);
         ((WebView)this.findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl(orderUrl);
      }
   }

   @Override
   public void onDestroy() {
      AppUtils.clearSession();
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      System.out.println("onPause");
      this.pauseTime = System.currentTimeMillis();
   }

   @Override
   public void onResume() {
      super.onResume();
      System.out.println("onResume");
      long currentTime = System.currentTimeMillis();
      // A pause of one millisecond or more passes this check, and pauseTime starts at 0, so in
      // practice payPending alone decides whether the dialog opens.
      if(currentTime - this.pauseTime >= (long)1) {
         // Returning from an external payment app: ask the user for the result
         if(this.payPending) {
            this.payPending = false;
            this.showPayResultDialog();
         }

      }
   }

   /**
    * Hands the URL to whatever app handles ACTION_VIEW; if startActivity throws, for example when
    * no app handles the scheme, payPending stays false and a tip asks the user to install the app.
    */
   public final void startWeChatApp(final String url) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         this.mContext.startActivity(intent);
         this.payPending = true;
      } catch (Exception e) {
         e.printStackTrace();
         this.showCompleteTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请先安装微信，再发起支付");
      }

   }

   public final void startAlipayApp(final String url) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         this.mContext.startActivity(intent);
         this.payPending = true;
         // Unlike startWeChatApp, RESULT_OK is set as soon as the app launches, so the caller sees
         // it even if the user later leaves with the back button.
         this.setResult(-1);
      } catch (Exception e) {
         e.printStackTrace();
         this.showCompleteTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请先安装支付宝，再发起支付");
      }

   }

   public final void showPayResultDialog() {
      // The dialog cannot be cancelled by back or an outside touch, so one of its two buttons is
      // the only way out.
      Dialog dialog = new Dialog(this.mContext, R.style.CustomDialog);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setContentView(R.layout.login_dialog_h5_pay_result);
      H5PayActivity activity = this;
      // One listener is shared by both buttons and receives the dialog and activity it must close.
      View.OnClickListener listener = view -> onPayResultClick(dialog, activity, view);
      ClickTimeUtils.setThrottledClickListener(dialog.findViewById(R.id.qtv_unpaid), listener);
      ClickTimeUtils.setThrottledClickListener(dialog.findViewById(R.id.qtv_paid), listener);
      dialog.show();
   }

   // Both dialog buttons close the page with RESULT_OK
   public static final void onPayResultClick(Dialog dialog, H5PayActivity activity, View view) {
      dialog.dismiss();
      activity.setResult(-1);
      activity.finish();
   }

   // Caches view lookups by id
   public View findCachedView(int id) {
      // A lookup that finds nothing is not cached, so later calls try findViewById again and may
      // still return null.
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         if(view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      }

      return view;
   }

   public static Intent createIntent(Context ctx, String orderUrl, String payType) {
      return Companion.createIntent(ctx, orderUrl, payType);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Builds the two extras that init reads; a null or empty orderUrl makes the launched
       * activity finish at once.
       */
      public final Intent createIntent(Context ctx, String orderUrl, String payType) {
         Intent intent = new Intent(ctx, H5PayActivity.class);
         intent.putExtra("PayType", payType);
         intent.putExtra("OrderUrl", orderUrl);
         return intent;
      }
   }
}
