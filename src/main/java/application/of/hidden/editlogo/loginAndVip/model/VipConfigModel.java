/*
 * Plain holder for a reply with a code, a message, three int flags and a list of VipGoodsModel in
 * obj. It has only getters and setters, and the three flags stay 0 unless a setter or a parser
 * sets them.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import java.util.List;

public class VipConfigModel {

    private int code;
    private String msg;
    private int isWechatAppPay = 0;
    private int isAliAppPay = 0;
    private int isOpen = 0;
    /**
     * obj is null until set, so callers must check it before they iterate.
     */
    private List<VipGoodsModel> obj;

    public int getCode() {
        return code;
    }

    public int getIsAliAppPay() {
        return isAliAppPay;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsWechatAppPay() {
        return isWechatAppPay;
    }

    public String getMsg() {
        return msg;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsAliAppPay(int isAliAppPay) {
        this.isAliAppPay = isAliAppPay;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsWechatAppPay(int isWechatAppPay) {
        this.isWechatAppPay = isWechatAppPay;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(List<VipGoodsModel> obj) {
        this.obj = obj;
    }

}
