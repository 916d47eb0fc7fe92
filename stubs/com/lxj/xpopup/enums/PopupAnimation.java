// Stand-in for XPopup (com.lxj.xpopup): the popup animation kinds; here only the scale-and-fade
// ones that unnamed/ScaleAlphaPopupAnimator names, each giving the corner it grows from.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom
}
