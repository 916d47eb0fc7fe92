/*
 * Shows one of three guide pages about hiding an app, picking the page from the "position"
 * argument and filling a title, three text lines and an animated image. The lazily inflated
 * binding is handed to the base class as the content view, so the views that onFirstShow later
 * fills are the ones on screen.
 */
package application.of.hidden.editlogo.fragment

import android.widget.LinearLayout
import application.of.hidden.editlogo.base.BaseFragment
import application.of.hidden.editlogo.databinding.FragGuideBinding
import com.bumptech.glide.Glide
import com.weldanor.iee.R

/**
 * 引导页：按 position 参数显示对应的说明文字和动图
 */
class GuideFragment : BaseFragment() {

    /**
     * Inflated on first access and then reused, so every later call sees the same view tree.
     */
    private val binding:FragGuideBinding by lazy {
        return@lazy FragGuideBinding.inflate(layoutInflater)
    }

    override fun createContentView():LinearLayout  {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onFirstShow() {
        // With no arguments bundle the result is null; a missing key gives page 0; null or any
        // value outside 0 to 2 leaves all views unfilled.
        when(arguments?.getInt("position", 0)){
            0 ->{
                binding.titleTv.text = "一、更适合隐藏的多APK玩法"
                binding.textTv1.text = "1.如果要隐藏游戏，建议先去官网下载游戏APK文件。"
                binding.textTv2.text = "2.然后点击上传APK识别到APK文件。"
                binding.textTv3.text = "3点击APK上传即可不显示桌面图标。"
                // asGif makes Glide decode the drawable as an animated GIF for gifView.
                Glide.with(binding.gifView).asGif().load(R.drawable.gif_apk_guide1).into(binding.gifView)
            }
            1 ->{
                binding.titleTv.text = "二、设置软件隐藏密码"
                binding.textTv1.text = "1.设置软件隐藏密码是必须项，如果不填写将会隐藏失败。"
                binding.textTv2.text = "2.设置密码后进入此APP是无法进入的。"
                binding.textTv3.text = "3.建议设置密码并且修改图标为计算器。"
                Glide.with(binding.gifView).asGif().load(R.drawable.gif_apk_guide2).into(binding.gifView)
            }
            2 ->{
                binding.titleTv.text = "三、设置软件图标为计算器"
                binding.textTv1.text = "1.软件图标要修改为计算器。"
                binding.textTv2.text = "2.修改为计算器之后，打开软件只显示计算器。"
                binding.textTv3.text = "3.当您密码输入正确后将会进入到软件内部进行游戏畅玩。"
                Glide.with(binding.gifView).asGif().load(R.drawable.gif_apk_guide3).into(binding.gifView)
            }
        }
    }
}
