// Stand-in for XPopup (com.lxj.xpopup): the Builder that sets a popup's options and hands them to
// the custom popup view the app supplies.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        /** The popup view carries its own context, so the builder keeps none. */
        public Builder(Context context) {
        }

        /** Whether a tap outside the popup closes it (default true). */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Whether the area around the popup is dimmed with the shadow colour (default true). */
        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** The dimming colour as an ARGB int; used only when hasShadowBg is on. */
        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        /** The view a PartShadowPopupView opens below. */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /** Gives the options to the popup; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
