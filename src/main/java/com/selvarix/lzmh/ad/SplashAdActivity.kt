/*
 * Gates the way to MainActivity behind rewarded ads. Tapping the layout opens an unlock dialog
 * that cannot be cancelled. Its confirm button asks AdUtil for an ad while a loading dialog is
 * shown. Each ad callback closes both dialogs, then either reopens the unlock dialog or opens
 * MainActivity and finishes this screen.
 */
package com.selvarix.lzmh.ad

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.base.throttleClick
import com.selvarix.lzmh.databinding.ActivitySplashAdBinding
import com.selvarix.lzmh.splash.MainActivity
import com.selvarix.lzmh.splash.SerialConfig

class SplashAdActivity : EngineActivity<ActivitySplashAdBinding>(R.layout.activity_splash_ad) {
    /**
     * Count of successful ads, shown on the confirm button as "num/ adNum". It is never saved, so
     * it starts again at zero when the activity is recreated.
     */
    var num = 0

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SplashAdActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // 状态栏字体深黑
        immersive(darkMode = true)
        binding.llLayout.throttleClick {
            showUnlockDialog()
        }

    }

    /**
     * 显示解锁对话框
     */
    private fun showUnlockDialog() {
        val view =
            layoutInflater.inflate(R.layout.dialog_unlock_trial, null)

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))



        // 确认按钮
        view.findViewById<TextView>(R.id.confirm).text =
            "${num}/ ${SerialConfig.adNum} 观看"
        view.findViewById<TextView>(R.id.confirm).setOnClickListener {
            showLoading()
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                override fun onSuccess() {
                    hideLoading()
                    dialog.dismiss()
                    // Starting from zero, the first two successes raise num to 1 and then 2 and
                    // reopen the dialog. The third success sees 2 > 1 and navigates, so three
                    // successful ads are needed whatever adNum says.
                    if (num > 1) {
                        gotoActivity()
                    } else {
                        num++
                        showUnlockDialog()
                    }
                }

                override fun onFailure() {
                    hideLoading()
                    dialog.dismiss()
                    // A failed ad reopens the dialog without changing num, so the user can retry.
                    showUnlockDialog()
                }

            })

        }
        dialog.show()
    }

    /**
     * 跳转到首页
     */
    fun gotoActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Replaced by a new Dialog on each showLoading call. hideLoading must run only after
     * showLoading, or reading this lateinit field throws.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * 显示加载弹框
     */
    private fun showLoading() {
        loadingDialog = Dialog(this)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }

    /**
     * 隐藏加载弹框
     */
    fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun initData() {

    }
}
