/*
 * Shows a fixed ranking of nine comics in a RecyclerView, and a tapped row opens
 * ComicDetailActivity with that comic's title, score and image. When SerialConfig.adFlag is 1, the
 * tap first opens a confirmation dialog and goes to the detail screen only after the rewarded ad
 * reports success. With any other value it goes there directly. initView wires the back button,
 * and initData attaches the adapter. The adapter is an inner class, so its click handler can call
 * the activity's showPop and startActivity.
 */
package com.selvarix.lzmh.homepage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityRankBinding
import com.selvarix.lzmh.dial.CustomDialog
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.splash.SerialConfig

class RankActivity : EngineActivity<ActivityRankBinding>(R.layout.activity_rank) {

    data class RankModel(
        val title: String,
        val author: String,
        val score: String,
        val fireScore: String,
        val imageResId: Int
    )

    /**
     * List order is rank order, so index 0 is shown as rank 1. Score and heat are display strings,
     * and nothing here sorts or parses them.
     */
    private val rankList = listOf(
        RankModel("鬼灭之刃", "吾峠呼世晴", "9.2分", "9.2万", R.mipmap.calss6),
        RankModel("名侦探柯南", "青山刚昌", "8.9分", "8.7万", R.mipmap.zi6),
        RankModel("排球少年！！", "古馆春一", "9.5分", "8.3万", R.mipmap.calss1),
        RankModel("咒术回战", "芥见下下", "9.2分", "8.3万", R.mipmap.zi5),
        RankModel("间谍过家家", "远藤达哉", "9.6分", "7.5万", R.mipmap.calss2),
        RankModel("干物妹！小埋", "三角头", "8.9分", "6.1万", R.mipmap.zi7),
        RankModel("魔卡少女樱", "CLAMP", "9.7分", "6.0万", R.mipmap.calss5),
        RankModel("宝可梦", "田尻智", "8.5分", "5.7万", R.mipmap.zi1),
        RankModel("犬夜叉", "高桥留美子", "8.3分", "4.5万", R.mipmap.zi10)
    )

    override fun initView() {
        immersive(darkMode = true)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // With no orientation given, LinearLayoutManager lays the rows out in a vertical list.
        binding.rvRank.layoutManager = LinearLayoutManager(this)
        binding.rvRank.adapter = RankAdapter(rankList)
    }

    /**
     * confirm runs only from the ad's onSuccess callback. Cancel, ad failure or leaving the dialog
     * keeps the user on this screen.
     */
    private fun showPop(confirm: () -> Unit = {}) {
        val dialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        dialog.show()

        val cancel = dialog.findViewById<TextView>(R.id.cancel)
        val ok = dialog.findViewById<TextView>(R.id.ok)
        val tv_content = dialog.findViewById<TextView>(R.id.tv_content)

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv_title).text = "系统提示"
        tv_content.text = "观看1次广告解锁此漫画"
        ok.text = "确定"
        cancel.text = "取消"

        ok.setOnClickListener {
            // The dialog closes before the ad is requested, so it is already gone whatever the ad
            // result.
            dialog.dismiss()
            AdUtil.requestRewardAd(requireActivity(),object: AdUtil.AdListener {
                override fun onSuccess() {
                    confirm()
                }

                override fun onFailure() {
                }
            })

        }
        cancel.setOnClickListener { dialog.dismiss() }
    }

    inner class RankAdapter(
        private val myData: List<RankModel>
    ) : RecyclerView.Adapter<RankAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvRankNum: TextView = view.findViewById(R.id.tvRankNum)
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvAuthorScore: TextView = view.findViewById(R.id.tvAuthorScore)
            val tvHot: TextView = view.findViewById(R.id.tvHot)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rank_comic, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            // position starts at zero and the displayed rank at one. Position 2 shows 3 and still
            // gets the top style, while position 3 shows 4 and gets the other style.
            val realPosition = position + 1

            holder.tvRankNum.text = realPosition.toString()
            if (realPosition <= 3) {
                // Both branches set a background. A reused holder would otherwise keep the
                // top-three style from an earlier row.
                holder.tvRankNum.setBackgroundResource(R.drawable.shape_rank_bg_top)
            } else {
                holder.tvRankNum.setBackgroundResource(R.drawable.shape_rank_bg_other)
            }

            holder.ivCover.setImageResource(model.imageResId)
            holder.tvName.text = model.title
            // Author and score share one TextView, so the first row reads "吾峠呼世晴 · 9.2分".
            holder.tvAuthorScore.text = "${model.author} · ${model.score}"
            holder.tvHot.text = model.fireScore

            // The listener captures this row's model. Binding a reused holder replaces it with the
            // new row's data.
            holder.itemView.setOnClickListener {
                if(SerialConfig.adFlag == 1){
                    showPop{

                        val intent = Intent(this@RankActivity, ComicDetailActivity::class.java)
                        // These three extras are all the intent carries. The score goes as its
                        // display string and the image as a resource id.
                        intent.putExtra("EXTRA_TITLE", model.title)
                        intent.putExtra("EXTRA_SCORE", model.score)
                        intent.putExtra("EXTRA_IMAGE", model.imageResId)
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(this@RankActivity, ComicDetailActivity::class.java)
                    intent.putExtra("EXTRA_TITLE", model.title)
                    intent.putExtra("EXTRA_SCORE", model.score)
                    intent.putExtra("EXTRA_IMAGE", model.imageResId)
                    startActivity(intent)
                }

            }
        }

        /**
         * The count comes from the list passed in, which is nine rows for rankList.
         */
        override fun getItemCount() = myData.size
    }
}
