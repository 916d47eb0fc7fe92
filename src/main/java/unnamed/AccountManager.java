package unnamed;

import android.text.TextUtils;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.loginAndVip.model.ApiModel;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.model.UserEvent;
import application.of.hidden.editlogo.loginAndVip.model.UserRefreshEvent;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.weldanor.iee.R;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * The signed-in account: kept as JSON in MMKV, with the password hash the backend knows, so it
 * can be refreshed from the backend. Saving or clearing it posts a UserEvent.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private static MMKV store() {
        return MMKV.mmkvWithID("user");
    }

    public User getUser() {
        String json = store().decodeString("user", null);
        // The JSON is parsed anew on each call, so every getter reads what is stored now; the
        // result is null when nobody is signed in.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public boolean isVip() {
        return isLogin() && getUser().getIsVip() == 1;
    }

    public String getUserId() {
        return isLogin() ? getUser().getId() : "";
    }

    public void saveUser(User user) {
        // The event is posted after encode, so subscribers calling getUser see the new account.
        store().encode("user", new Gson().toJson(user));
        EventBus.getDefault().post(new UserEvent());
    }

    public void logout() {
        store().removeValueForKey("user");
        EventBus.getDefault().post(new UserEvent());
    }

    public String getVipName() {
        return isLogin() ? VipTypeUtils.getVipTypeName(getUser().getVipType()) : "";
    }

    public String getVipDesc() {
        if (!isVip()) {
            return "";
        }
        // vipType "0" counts as lifetime; any other type shows its deadline.
        return "0".equals(getUser().getVipType()) ? "长期有效" : "有效期至" + getUser().getVipDeadline();
    }

    /** Free uses of the paid features left to a non-VIP user: this app gives none. */
    public int getFreeCount() {
        return 0;
    }

    /**
     * Signs in again with the stored hash to read the account's current state (VIP after a
     * purchase); posts a UserRefreshEvent whatever the outcome.
     */
    public void refreshUser() {
        User current = getUser();
        if (current == null) {
            return;
        }
        RxHttp.postForm("api/doLoginOnNew")
                .add("appid", Constants.APP_ID)
                .add("username", current.getUsername())
                .add("pwd", current.getPassword())
                .add("loginType", current.getLoginType())
                .add("appname", App.getInstance().getString(R.string.app_name))
                .add("packageName", App.getInstance().getPackageName())
                .asClass(ApiModel.class)
                .subscribe(model -> {
                    // getUser is checked again because the answer arrives later; this stops a
                    // sign-out made during the request from being undone by a save.
                    if (model.getCode() == 200 && model.getObj() != null && getUser() != null) {
                        // The stored hash is copied onto the new user so that the next refresh can
                        // sign in again.
                        model.getObj().setPassword(current.getPassword());
                        saveUser(model.getObj());
                    }
                    // This is posted on success, on a rejected answer and on error below, so
                    // listeners never wait forever.
                    EventBus.getDefault().post(new UserRefreshEvent());
                }, e -> EventBus.getDefault().post(new UserRefreshEvent()));
    }
}
