/*
 * Collects a feedback report (a type, required text and up to three picked images) and posts it as
 * a form to saveUserContact. Picked paths live in imagePaths, which ImageAdapter shows as a grid
 * where the empty-string entry is the add tile. On submit, the non-empty paths are uploaded first
 * through ImageUploader and the returned strings are joined into imgSrc; with no images the form
 * is sent at once. A reply code of 200 closes the screen, and any other outcome shows a toast.
 */
package application.of.hidden.editlogo.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityFankuiBinding
import application.of.hidden.editlogo.entity.BaseModel
import application.of.hidden.editlogo.loginAndVip.ui.LoginIndexActivity
import application.of.hidden.editlogo.loginAndVip.ui.MineFragment
import application.of.hidden.editlogo.view.SelectReportType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.weldanor.iee.BuildConfig
import com.weldanor.iee.R
import unnamed.AccountManager
import unnamed.Constants
import com.lxj.xpopup.XPopup
import rxhttp.RxHttp
import unnamed.ImageUploader
import rxhttp.wrapper.parse.SimpleParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.UploadCallback
import unnamed.singleClick

class FankuiActivity : BaseActivity() {
    /**
     * Inflated on first access, which is through createContentView.
     */
    private val viewBinding: ActivityFankuiBinding by lazy {
        ActivityFankuiBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Starts as a single "" placeholder for the add tile, and picked paths are appended after it.
     */
    val imagePaths = ArrayList<String>()
    lateinit var imageAdapter: ImageAdapter
    /**
     * Passed to SelectReportType as the current choice, overwritten by its callback, and sent as
     * contactType.
     */
    var reportType = 1 //反馈类型 1.游戏 其他.应用

    lateinit var pickerMedia: ActivityResultLauncher<MediaPickerParameter>


    /**
     * select photo result
     */
    private fun onPickerResult(pickerResult: MediaPickerResult) {
        // A cancelled pick changes nothing.
        if (pickerResult.isPicker) {
            imagePaths.addAll(pickerResult.pathData)
            // The picker is launched with max(1), so each pick adds one path. For example, ["", a,
            // b] plus c gives size 4, so the "" is removed and [a, b, c] is left with no add tile.
            // This caps the grid at three images.
            if (imagePaths.size > 3) {
                imagePaths.remove("")
            }
            // The adapter is given this same list in init, so this refresh redraws the grid from
            // it.
            imageAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    override fun init() {
        imageAdapter = ImageAdapter()
        // Registered here in init, before any grid click can call launch.
        pickerMedia =
            registerForActivityResult(MediaPickerContract()) { pickerResult -> onPickerResult(pickerResult) }
        viewBinding.topBar.setTitle("反馈中心")
        viewBinding.topBar.addLeftBackImageButton().singleClick {
            finish()
        }
        // Shows the nickname of the current account, the same value sent as username.
        viewBinding.nickName.text = AccountManager.getInstance().user.nickName
        viewBinding.contentTypeRl.singleClick {
            XPopup.Builder(this)
                .atView(viewBinding.contentTypeRl)
                .hasShadowBg(false)
                .shadowBgColor(R.color.transparent)
                .asCustom(
                    SelectReportType(this, reportType).addOnCallBack(object :
                        SelectReportType.OnCallBack {
                        override fun call(id: Int) {
                            reportType = id
                            // Only id 1 shows the game label; every other id shows the app label.
                            if (reportType == 1) {
                                viewBinding.typeTv.text = "游戏"
                            } else {
                                viewBinding.typeTv.text = "应用"
                            }
                        }
                    })
                )
                .show()
        }
        // The placeholder must be added before the list is handed to the adapter, so that the grid
        // opens with the add tile.
        imagePaths.add("")
        viewBinding.recy.adapter = imageAdapter
        imageAdapter.setNewInstance(imagePaths)
        // Only the placeholder tile reacts to clicks; tiles showing an image do nothing.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(imageAdapter.getItem(position))) {
                //item 添加图片
                pickerMedia.launch(MediaPickerParameter().max(1).requestCode(2))
            }
        }
        viewBinding.toReport.singleClick {
            val contentData = viewBinding.contentEd.text.toString()
            if (TextUtils.isEmpty(contentData)) {
                val toast = Toast.makeText(this, "请输入您要反馈的内容", Toast.LENGTH_SHORT)
                toast.show()
                return@singleClick
            }
            // Each later result path calls dismissTipDialog, except an empty-text submit, which
            // returns before this call.
            showEmptyTip()
            val paths = ArrayList<String>()
            // Leaves out the "" placeholder, so only real file paths are uploaded.
            imagePaths.forEach {
                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }
                paths.add(it)
            }
            if (paths.isNotEmpty()) {
                ImageUploader.getInstance().upload(paths, object : UploadCallback<List<String>> {
                    override fun onSuccess(result: List<String>) {
                        // Joins the returned strings with ";" and drops the last separator. For
                        // example, ["x", "y"] becomes "x;y;" and then "x;y", while an empty result
                        // leaves imgSrc as "".
                        val singBuffer = StringBuffer()
                        result.forEach {
                            singBuffer.append(it)
                            singBuffer.append(";")
                        }
                        var imgSrc = ""
                        if (singBuffer.isNotEmpty()) {
                            imgSrc = singBuffer.substring(0, singBuffer.length - 1)
                        }
                        // This request goes out only after the upload succeeds.
                        RxHttp.postForm("api/baZi/saveUserContact")
                            .add("appid", Constants.APP_ID)
                            .add("userId", AccountManager.getInstance().userId)
                            .add("username", AccountManager.getInstance().user.nickName)
                            .add("channel", getString(R.string.channel))
                            .add("contactType", reportType)
                            .add("contactData", contentData)
                            .add("imgSrc", imgSrc)
                            .add("version", BuildConfig.VERSION_CODE)
                            .asParser(object : SimpleParser<BaseModel>() {})
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    dismissTipDialog()
                                    val code = it.code
                                    // Only code 200 closes the screen. Otherwise the server's msg
                                    // is shown if it has one, and if it has none the dialog just
                                    // closes.
                                    if (code != null && code == 200) {
                                        finish()
                                    } else {
                                        val msg = it.msg
                                        if (msg != null) {
                                            val toast = Toast.makeText(this@FankuiActivity, msg, Toast.LENGTH_SHORT)
                                            toast.show()
                                        }
                                    }
                                },
                                {
                                    dismissTipDialog()
                                    val toast = Toast.makeText(this@FankuiActivity, "请求异常，请重试", Toast.LENGTH_SHORT)
                                    toast.show()
                                }
                            )
                    }

                    // A failed upload means the form is never sent.
                    override fun onError(error: Throwable) {
                        dismissTipDialog()
                        Toast.makeText(this@FankuiActivity, "图片上传失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                // The same request as after an upload, but without the imgSrc field.
                RxHttp.postForm("api/baZi/saveUserContact")
                    .add("appid", Constants.APP_ID)
                    .add("userId", AccountManager.getInstance().userId)
                    .add("username", AccountManager.getInstance().user.nickName)
                    .add("channel", getString(R.string.channel))
                    .add("contactType", reportType)
                    .add("contactData", contentData)
                    .add("version", BuildConfig.VERSION_CODE)
                    .asParser(object : SimpleParser<BaseModel>() {})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            dismissTipDialog()
                            val code = it.code
                            if (code != null && code == 200) {
                                finish()
                            } else {
                                val msg = it.msg
                                if (msg != null) {
                                    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                                    toast.show()
                                }
                            }
                        },
                        {
                            dismissTipDialog()
                            val toast = Toast.makeText(this, "请求异常，请重试", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    )
            }
        }

        // If the user is logged in, this logs out and marks MineFragment for a refresh; otherwise
        // it opens the login screen.
        viewBinding.toKefu.singleClick {
            if (AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().logout()
                MineFragment.setNeedsRefresh(true)
            }else{
                LoginIndexActivity.startLogin(context, false)
            }
        }
    }

    override fun getLayoutId() = 0

    /**
     * The lazily inflated binding root is the content view, and getLayoutId returns 0.
     */
    override fun createContentView() = viewBinding.root

    /**
     * An empty path shows only the add icon; any other path hides it and loads the file into the
     * image view with Glide.
     */
    class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image) {
        override fun convert(holder: BaseViewHolder, path: String) {
            val image = holder.getView<ImageView>(R.id.image)
            val addIm = holder.getView<ImageView>(R.id.add_im)
            if (TextUtils.isEmpty(path)) {
                image.visibility = View.GONE
                addIm.visibility = View.VISIBLE
            } else {
                image.visibility = View.VISIBLE
                addIm.visibility = View.GONE
                Glide.with(image).load(path).into(image)
            }
        }
    }
}
