/*
 * Holds one membership product: keys, prices kept as strings, display texts, a selection int and a
 * status int. The constructor fills only the product key, price and original price, so every other
 * field stays null or 0 until a setter runs. getName picks the text to show, preferring accName
 * and falling back to productName.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import android.text.TextUtils;

import java.io.Serializable;

public class VipGoodsModel implements Serializable {
    /**
     * Chinese labels for lifetime, monthly and yearly membership; nothing in this class reads
     * them.
     */
    public static final String FOREVER_VIP = "永久会员";
    public static final String MONTH_VIP = "月度会员";
    public static final String YEAR_VIP = "年度会员";
    /**
     * id and productPriceReal are public, so code can set them directly; id has no getter or
     * setter here.
     */
    public String id;
    public String productPriceReal;


    private int status;
    private String key;
    private String appName;
    private String productName;
    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing by the caller.
     */
    private String productPrice;
    private String productKey;
    private String accName;
    private String productState;
    private String accNum;
    private String paperWork;
    private String zPaperWork;
    private int isSelect;
    private String cardDayNum;
    private String productOriginalPrice;
    private String zPrice;


    /**
     * Only these three fields are set here; accName and productName stay null, so getName returns
     * null until one of them is set.
     */
    public VipGoodsModel(String productKey, String productPrice, String productOriginalPrice) {
        this.productKey = productKey;
        this.productPrice = productPrice;
        this.productOriginalPrice = productOriginalPrice;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so accName null or "" with productName "X" gives
     * "X", while accName "Y" gives "Y" whatever productName holds.
     */
    public String getName() {
        if (TextUtils.isEmpty(accName)) {
            return productName;
        } else {
            return accName;
        }
    }

    public String getAccName() {
        return accName;
    }

    public String getAccNum() {
        return accNum;
    }

    public String getAppName() {
        return appName;
    }

    public String getCardDayNum() {
        return cardDayNum;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getKey() {
        return key;
    }

    public String getPaperWork() {
        return paperWork;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductPriceReal() {
        return productPriceReal;
    }

    public String getProductState() {
        return productState;
    }

    public int getStatus() {
        return status;
    }

    public String getZPaperWork() {
        return zPaperWork;
    }

    public String getZPrice() {
        return zPrice;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCardDayNum(String cardDayNum) {
        this.cardDayNum = cardDayNum;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPaperWork(String paperWork) {
        this.paperWork = paperWork;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPriceReal(String productPriceReal) {
        this.productPriceReal = productPriceReal;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZPaperWork(String zPaperWork) {
        this.zPaperWork = zPaperWork;
    }

    public void setZPrice(String zPrice) {
        this.zPrice = zPrice;
    }

}
