package application.of.hidden.editlogo.util

import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.entity.AppUpdateModel
import application.of.hidden.editlogo.entity.AppUpdateResp

import com.weldanor.iee.BuildConfig
import com.weldanor.iee.R

import unnamed.Constants
import rxhttp.RxHttp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig

import update.UpdateAppUtils

object CheckVersionUtils {

    /**
     * Posts the installed version to the update endpoint and reports the response code to event
     * before any dialog is shown, so callers see every code, not only 200. A request that fails
     * gets no code, so event is not called.
     */
    @JvmOverloads
    fun checkAppVersion(event: (code: Int) -> Unit = {}) {
        RxHttp.postForm("api/appIsRenew")
            .add("appid", Constants.APP_ID)
            .add("versionCode", BuildConfig.VERSION_CODE)
            .add("channel", App.getInstance().getString(R.string.channel))
            .asClass(AppUpdateResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: AppUpdateResp ->
                event(t.code)
                // Only code 200 carries an update in obj; any other code just reaches the
                // callback.
                if (t.code == 200) showUpdateDialog(t.obj)
            }, {
                // A failed check shows no dialog and leaves the app as it is.
            })
    }

    fun showUpdateDialog(appUpdateModel: AppUpdateModel) {
        val config = UpdateConfig()
        // isRenew of 1 makes the update mandatory; any other value leaves it optional.
        config.setForce(appUpdateModel.isRenew == 1)
        // The dialog is shown on every check rather than being suppressed after the first showing.
        config.setAlwaysShow(true)
        UpdateAppUtils.getInstance()
            .apkUrl(appUpdateModel.apkUrl)
            .updateTitle("版本更新")
            .updateConfig(config)
            .updateContent("更新版本：" + appUpdateModel.versionName + "\n" + appUpdateModel.renewContent)
            .update()
    }
}
