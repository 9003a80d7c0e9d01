/*
 * Shows a catalogue screen with two tabs. The first tab is a three-column grid of fixed comic
 * entries. When SerialConfig.adFlag is 1, a full-width ad row hosting binding.feedContainer is
 * inserted at index 3 of that grid. The second tab is a scroll layout holding a vertical news list
 * and a vertical voice-actor list. The two tab labels swap which area is visible, and tapping any
 * item opens a detail activity with that item's fields passed as intent extras.
 */
package com.selvarix.lzmh.find

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineFragment
import com.selvarix.lzmh.databinding.FragmentClassBinding
import com.selvarix.lzmh.splash.SerialConfig

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * One grid cell. The score is a display string that already includes its unit, and imageResId
     * is a drawable resource id.
     */
    data class ComicModel(val title: String, val score: String, val imageResId: Int)

    /**
     * Eighteen fixed entries, shown in this order in the grid. They are copied into a mutable list
     * before any ad marker is inserted, so this list itself never changes.
     */
    private val comicList = listOf(
        ComicModel("排球少年！！", "9.5分", R.mipmap.calss1),
        ComicModel("魔卡少女樱", "9.7分", R.mipmap.calss5),
        ComicModel("鬼灭之刃", "9.2分", R.mipmap.calss6),
        ComicModel("JOJO的奇妙冒险", "9.4分", R.mipmap.calss3),
        ComicModel("蜡笔小新", "9.9分", R.mipmap.calss4),
        ComicModel("间谍过家家", "9.6分", R.mipmap.calss2),
        ComicModel("干物妹！小埋", "8.9分", R.mipmap.zi7),
        ComicModel("小马宝莉", "9.0分", R.mipmap.zi3),
        ComicModel("名侦探柯南", "8.1分", R.mipmap.zi6),
        ComicModel("宝可梦", "8.5分", R.mipmap.zi1),
        ComicModel("夏目友人帐", "9.1分", R.mipmap.zi2),
        ComicModel("四月是你的谎言", "8.2分", R.mipmap.zi4),
        ComicModel("灌篮高手", "8.7分", R.mipmap.zi8),
        ComicModel("网球王子", "8.9分", R.mipmap.zi9),
        ComicModel("犬夜叉", "8.3分", R.mipmap.zi10),
        ComicModel("全职猎人", "8.2分", R.mipmap.zi11),
        ComicModel("咒术回战", "7.3分", R.mipmap.zi5),
        ComicModel("小林家的龙女仆", "8.1分", R.mipmap.zi12)
    )

    /**
     * One news row. The subtitle holds the combined time and read-count text shown under the
     * title.
     */
    data class NewsModel(val title: String, val subtitle: String, val imageResId: Int)

    /**
     * Nine fixed news rows, bound in order by NewsAdapter.
     */
    private val newsList = listOf(
        NewsModel("《宝可梦 地平线》第二季2026年4月开播，主角莉可、罗伊继续冒险", "2小时前 · 阅读 3.2万", R.mipmap.zi1),
        NewsModel("第七季制作决定，2026年7月首播，回归猫咪老师、夏目贵志经典日常", "8小时前 · 阅读 5.1万", R.mipmap.zi2),
        NewsModel("G5世代第二季《小马宝莉：新世代 闪耀之路》Netflix 全球上线", "1天前 · 阅读 4.1万", R.mipmap.zi3),
        NewsModel("10周年完全重制动画《四月是你的谎言》2026年10月开播，原班团队制作", "一天前 · 阅读 2.7万", R.mipmap.zi4),
        NewsModel("《间谍过家家》第三季制作决定，26年10月开播", "三天前 · 阅读 7.6万", R.mipmap.calss2),
        NewsModel("《咒术回战》TV动画第3季「死灭回游 前篇」暂时休播", "一周前 · 阅读 5.5万", R.mipmap.zi5),
        NewsModel("手游《全职猎人NEN×SURVIVOR》于2026年2月18日全球同步上线", "一周前 · 阅读 6.7万", R.mipmap.zi11),
        NewsModel("全新剧场版《小林家的龙女仆：怕寂寞的龙》即将上映", "一周前 · 阅读 6.6万", R.mipmap.zi12),
        NewsModel("集英社宣布《新网球王子》自2026年2月起在《JUMP SQ》无限期停载", "一月前 · 阅读 8.1万", R.mipmap.zi9)
    )

    /**
     * In the shown data, name holds a headline sentence rather than a person's name, and every
     * entry uses the same header image.
     */
    data class VoiceActorModel(val name: String, val roles: String, val imageResId: Int)

    // 声优数据
    private val voiceActorList = listOf(
        VoiceActorModel("花泽香菜新专辑《Circle》发售纪念访谈", "代表作：《化物語》千石抚子、《心理测量者》常守朱", R.mipmap.header),
        VoiceActorModel("水濑祈加盟《Re:从零开始的异世界生活》第三季，继续为雷姆配音", "代表作：《Re:从零开始的异世界生活》雷姆、《请问您今天要来点兔子吗？》香风智乃", R.mipmap.header),
        VoiceActorModel("梶裕贵推出个人写真集《轨迹》，收录声优生涯幕后故事", "代表作：《进击的巨人》艾伦·耶格尔、《罪恶王冠》樱满集、《排球少年！！》孤爪研磨", R.mipmap.header),
        VoiceActorModel("细谷佳正回归《排球少年！！》最终季动画，继续为东峰旭配音", "代表作：《排球少年！！》东峰旭、《进击的巨人》让·基尔希斯坦、《Free!》山崎宗介", R.mipmap.header)
    )

    override fun initData() {

    }

    override fun initView() {
        // Copies the entries as a List<Any> so a String marker can sit beside ComicModel items.
        // The adapter and the span lookup both treat a String as the ad row.
        val myData = comicList.toMutableList<Any>()
        if (SerialConfig.adFlag == 1) {
            // The marker goes at index 3 only when at least three entries exist. With the 18
            // entries here, that gives 19 items: one row of three comics, then the ad row, then
            // five rows of comics.
            if (myData.size >= 3) myData.add(3, "AD")
            (binding.feedContainer.parent as? ViewGroup)?.removeView(binding.feedContainer)
            // The container is made visible here. It appears on screen once the ad row's holder
            // re-attaches it.
            binding.feedContainer.visibility = View.VISIBLE
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The ad marker spans all 3 columns and each comic takes 1. This lookup reads the
                // same myData list as the adapter, so positions agree.
                return if (myData[position] is String) 3 else 1
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        // The adapter receives the same list instance that the span lookup captured.
        binding.recyclerView.adapter = ComicAdapter(myData)

        if (SerialConfig.adFlag == 1) {
            // Requests a feed ad into feedContainer. That container is the view the ad row hosts,
            // and the request is only made when the marker logic above ran.
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }

        // 播报列表
        binding.rvNews.layoutManager = LinearLayoutManager(requireContext())
        // Both lists in the news tab get their own linear layout manager and adapter, built once
        // here from the fixed lists.
        binding.rvNews.adapter = NewsAdapter(newsList)
        binding.rvVoiceActor.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVoiceActor.adapter = VoiceActorAdapter(voiceActorList)
        // Selecting the comic tab gives it the active drawable and bold text, resets the news tab,
        // and shows the grid instead of the news scroll layout.
        binding.tvTabComic.setOnClickListener {
            binding.tvTabComic.setBackgroundResource(R.drawable.shape_tab_active)
            binding.tvTabComic.setTypeface(null, Typeface.BOLD)
            // A transparent background colour clears the active-tab drawable.
            binding.tvTabNews.setBackgroundColor(Color.TRANSPARENT)
            binding.tvTabNews.setTypeface(null, Typeface.NORMAL)

            binding.recyclerView.visibility = View.VISIBLE
            binding.svNewsLayout.visibility = View.GONE
        }

        // Mirror of the comic tab handler: styles the news tab as active and swaps visibility the
        // other way.
        binding.tvTabNews.setOnClickListener {
            binding.tvTabNews.setBackgroundResource(R.drawable.shape_tab_active)
            binding.tvTabNews.setTypeface(null, Typeface.BOLD)
            binding.tvTabComic.setBackgroundColor(Color.TRANSPARENT)
            binding.tvTabComic.setTypeface(null, Typeface.NORMAL)

            binding.recyclerView.visibility = View.GONE
            binding.svNewsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Adapter for the grid. Each item in myData is either a ComicModel or a String ad marker, and
     * the item's runtime type decides its view type.
     */
    inner class ComicAdapter(private val myData: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_COMIC = 0
        private val TYPE_AD = 1

        /**
         * Any String counts as the ad marker, whatever its text.
         */
        override fun getItemViewType(position: Int): Int = if (myData[position] is String) TYPE_AD else TYPE_COMIC

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_AD) {
                // The ad row is a plain full-width FrameLayout built in code. Its wrap-content
                // height lets the row grow to fit whatever feedContainer holds.
                val container = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                (binding.feedContainer.parent as? ViewGroup)?.removeView(binding.feedContainer)
                container.addView(binding.feedContainer)
                return AdViewHolder(container)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_class_comic, parent, false)
                return ComicViewHolder(view)
            }
        }

        /**
         * Ad rows need no binding because their content lives in feedContainer. Only comic rows
         * are filled here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_COMIC) {
                // The view-type check above means this position holds a ComicModel.
                val data = myData[position] as ComicModel
                val comicHolder = holder as ComicViewHolder
                comicHolder.ivCover.setImageResource(data.imageResId)
                comicHolder.tvName.text = data.title
                comicHolder.tvScore.text = data.score
                // The listener is set on every bind. It captures this position's data, so a
                // recycled holder opens the entry it currently shows.
                holder.itemView.setOnClickListener {
                    // Passes title, score and image resource id under these string keys.
                    val intent = Intent(requireContext(), ComicDetailActivity::class.java)
                    intent.putExtra("EXTRA_TITLE", data.title)
                    intent.putExtra("EXTRA_SCORE", data.score)
                    intent.putExtra("EXTRA_IMAGE", data.imageResId)
                    startActivity(intent)
                }
            }
        }

        override fun getItemCount(): Int = myData.size

        /**
         * Looks up the three child views once per holder so binding does not repeat findViewById.
         */
        inner class ComicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvScore: TextView = view.findViewById(R.id.tvScore)
        }

        /**
         * Holds only the FrameLayout wrapping feedContainer and has no fields of its own.
         */
        inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Binds each NewsModel to an item_class_news row. The list has a single view type.
     */
    inner class NewsAdapter(private val myData: List<NewsModel>) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_class_news, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = myData[position]
            holder.ivNews.setImageResource(data.imageResId)
            holder.tvNewsTitle.text = data.title
            holder.tvNewsTime.text = data.subtitle

            // Opens NewsDetailActivity with the row's title, subtitle and image id as extras. The
            // listener is replaced on each bind, so recycled rows carry their current data.
            holder.itemView.setOnClickListener {
                val intent = Intent(requireContext(), NewsDetailActivity::class.java)
                intent.putExtra("EXTRA_TITLE", data.title)
                intent.putExtra("EXTRA_SUBTITLE", data.subtitle)
                intent.putExtra("EXTRA_IMAGE", data.imageResId)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = myData.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivNews: ImageView = view.findViewById(R.id.ivNews)
            val tvNewsTitle: TextView = view.findViewById(R.id.tvNewsTitle)
            val tvNewsTime: TextView = view.findViewById(R.id.tvNewsTime)
        }
    }

    /**
     * Binds each VoiceActorModel to an item_class_voice_actor row, following the same pattern as
     * NewsAdapter.
     */
    inner class VoiceActorAdapter(private val myData: List<VoiceActorModel>) : RecyclerView.Adapter<VoiceActorAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_class_voice_actor, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = myData[position]
            holder.ivActor.setImageResource(data.imageResId)
            holder.tvName.text = data.name
            holder.tvRoles.text = data.roles

            // Sends name as EXTRA_NAME and roles as EXTRA_DESC, so the detail screen receives the
            // roles text under the description key.
            holder.itemView.setOnClickListener {
                val intent = Intent(requireContext(), VoiceActorDetailActivity::class.java)
                intent.putExtra("EXTRA_NAME", data.name)
                intent.putExtra("EXTRA_DESC", data.roles)
                intent.putExtra("EXTRA_AVATAR", data.imageResId)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = myData.size

        /**
         * Caches the avatar, name and roles views for reuse across binds.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivActor: ImageView = view.findViewById(R.id.ivActor)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvRoles: TextView = view.findViewById(R.id.tvRoles)
        }
    }
}
