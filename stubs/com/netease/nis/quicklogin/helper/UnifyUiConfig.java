// Stand-in for the NetEase Yidun one-click login SDK: the look of the authorization page. No such
// page is shown here, so the builder accepts the settings and keeps none.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    public static final class Builder {

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean dark) {
            return this;
        }

        public Builder setNavigationHeight(int height) {
            return this;
        }

        public Builder setNavigationIconDrawable(Drawable drawable) {
            return this;
        }

        public Builder setNavigationTitle(String title) {
            return this;
        }

        public Builder setNavigationTitleColor(int color) {
            return this;
        }

        public Builder setLogoIconDrawable(Drawable drawable) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoTopYOffset(int offset) {
            return this;
        }

        public Builder setMaskNumberColor(int color) {
            return this;
        }

        public Builder setMaskNumberSize(int size) {
            return this;
        }

        public Builder setSloganDpSize(int size) {
            return this;
        }

        public Builder setSloganColor(int color) {
            return this;
        }

        public Builder setLoginBtnText(String text) {
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String drawableName) {
            return this;
        }

        public Builder setPrivacyTextColor(int color) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int color) {
            return this;
        }

        public Builder setPrivacySize(int size) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int offset) {
            return this;
        }

        public Builder setCheckedImageDrawable(Drawable drawable) {
            return this;
        }

        public Builder setUnCheckedImageDrawable(Drawable drawable) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        /**
         * The context is ignored and each call returns a new empty config, unlike the SDK, whose
         * config carries the settings for its authorization page.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
