/*
 * Builds the home screen from fixed in-memory lists: a banner pager that advances itself, a
 * recommend grid reshuffled from a larger pool, and lists for guesses, hot ranks, news and voice
 * actors. One Handler and one self-reposting Runnable drive the banner; the page callback,
 * initView and onDestroyView each start or stop that same Runnable. recommendList is a single
 * mutable list that is refilled in place and shared with its adapter, so refills only need a
 * notify. When SerialConfig.adFlag is 1, taps on comic items go through showPop, which requests a
 * reward ad and opens ComicDetailActivity only on success; news and voice actor taps always open
 * directly.
 */
package com.selvarix.lzmh.homepage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineFragment
import com.selvarix.lzmh.databinding.FragmentHomepageBinding
import com.selvarix.lzmh.dial.CustomDialog
import com.selvarix.lzmh.find.ClassFragment
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.find.NewsDetailActivity
import com.selvarix.lzmh.find.VoiceActorDetailActivity
import com.selvarix.lzmh.splash.SerialConfig

/**
 * All properties below are initialized in declaration order when the fragment is constructed, so
 * every list exists before any lifecycle method reads it, even those declared after the methods
 * that use them.
 */
class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * score is display text with its unit, and the banner click forwards it unchanged as
     * EXTRA_SCORE.
     */
    data class BannerModel(val title: String, val score: String, val imageResId: Int)
    data class GuessLikeModel(val title: String, val status: String, val updateInfo: String, val imageResId: Int)
    /**
     * authorScore packs the author and the score around a '·', and the rank click handler splits
     * on it to recover the score.
     */
    data class HotRankModel(val rank: Int, val title: String, val authorScore: String, val fireScore: String, val imageResId: Int)
    data class NewsModel(val title: String, val desc: String, val imageResId: Int)

    /**
     * avatarResId is a drawable resource id, set directly on the avatar ImageView and passed as
     * EXTRA_AVATAR.
     */
    data class ActorModel(val name: String, val desc: String, val avatarResId: Int)

    /**
     * Fills recommendList in place, so the list object handed to HomeRecommendAdapter in initView
     * stays the same one.
     */
    override fun initData() {
        loadMockRecommends()
    }

    /**
     * Drives the banner pages, the dot count in setupBannerIndicators and the title lookup in
     * onPageSelected, so all three stay index-aligned because they read this one list.
     */
    private val bannerList = listOf(
        BannerModel("魔卡少女樱", "8.9分", R.mipmap.calss7),
        BannerModel("葬送的芙莉莲", "9.7分", R.mipmap.calss8),
        BannerModel("名侦探柯南", "9.5分", R.mipmap.calss9),
        BannerModel("吉伊卡哇 第二季", "9.8分", R.mipmap.calss10),
    )

    override fun initView() {
        // The adapter and the dots are both built from bannerList, so the pager has one dot per
        // page.
        binding.vpBanner.adapter = BannerAdapter(bannerList)
        setupBannerIndicators()
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // position indexes bannerList directly, which is valid because the pager adapter was
            // built from that same list.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateBannerIndicators(position)
                binding.tvBannerTitle.text = bannerList[position].title
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    // A drag cancels the pending auto-advance, so the timer cannot move the page
                    // while the user is swiping.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Removing before posting keeps at most one pending advance. Without it,
                        // each idle state would queue another copy and the banner would skip pages
                        // faster than every 3 seconds.
                        autoScrollHandler.removeCallbacks(autoScrollRunnable)
                        autoScrollHandler.postDelayed(autoScrollRunnable, 3000)
                    }
                }
            }
        })

        // Starts the first auto-advance. After that the runnable reposts itself, and the idle
        // state above re-arms it after each manual swipe.
        autoScrollHandler.postDelayed(autoScrollRunnable, 3000)

        // Three columns, so the six recommendations from loadMockRecommends fill two rows of
        // three.
        binding.rvRecommend.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter keeps a reference to recommendList itself, which is why the refresh click
        // can mutate the list and then just notify.
        recommendAdapter = HomeRecommendAdapter(recommendList)
        binding.rvRecommend.adapter = recommendAdapter

        // Two columns, so the four guess-like entries lay out as a 2 by 2 grid.
        binding.rvGuessLike.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvGuessLike.adapter = GuessLikeAdapter(guessLikeList)

        binding.rvHotRank.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHotRank.adapter = HotRankAdapter(hotRankList)

        binding.rvNews.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNews.adapter = NewsAdapter(newsList)

        binding.rvVoiceActor.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVoiceActor.adapter = VoiceActorAdapter(actorList)

        // 推荐 - 换一批点击事件
        binding.llRefresh.setOnClickListener {
            // 随机打乱并重新加载缓存池的前6个
            loadMockRecommends()
            // A full notify is needed because the list contents were replaced in place and no
            // positions are tracked between shuffles.
            recommendAdapter.notifyDataSetChanged()
        }

        // 排行点击事件
        binding.llRank.setOnClickListener {
            val intent = Intent(requireContext(), RankActivity::class.java)
            startActivity(intent)
        }

        // 播放历史点击事件
        binding.rlHistory.setOnClickListener {
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            startActivity(intent)
        }

        // 我的书架点击事件
        binding.rlBookshelf.setOnClickListener {
            val intent = Intent(requireContext(), BookshelfActivity::class.java)
            startActivity(intent)
        }

        // The feed ad is requested into feedContainer only when SerialConfig.adFlag is 1.
        // Otherwise the container is left as the layout defines it.
        if (SerialConfig.adFlag == 1){
            AdUtil.requestFeedsAd(requireActivity(),binding.feedContainer)
        }
    }

    // 从总缓存中随机抽取6个漫画给推荐列表
    private fun loadMockRecommends() {
        // Clearing first keeps the list at six entries. Without it, each refresh would append six
        // more.
        recommendList.clear()
        // shuffled returns a new list and leaves the pool untouched, and take(6) of its 18
        // distinct entries yields six with no repeats. A pool smaller than six would yield all of
        // it.
        val randomPicks = allComicsList.shuffled().take(6)
        recommendList.addAll(randomPicks)
    }

    private fun setupBannerIndicators() {
        // Clearing first means a repeated call rebuilds the dots instead of adding a second set.
        binding.llBannerDots.removeAllViews()
        for (i in bannerList.indices) {
            val dot = View(requireContext())
            // Every dot starts at 6dp grey. The first dot has no start margin, so the row does not
            // begin with a gap.
            val params = LinearLayout.LayoutParams(ConvertUtils.dp2px(6f), ConvertUtils.dp2px(6f))
            params.marginStart = if (i == 0) 0 else ConvertUtils.dp2px(6f)
            dot.layoutParams = params
            dot.setBackgroundResource(R.drawable.shape_dot_grey)
            binding.llBannerDots.addView(dot)
        }
    }

    /**
     * Enlarges the dot at selectedPosition to 8dp white and sets all others to 6dp grey. For
     * example, with four dots and selectedPosition 2, dot 2 becomes white and dots 0, 1 and 3
     * become grey. The existing params are edited, so the start margins from setupBannerIndicators
     * are kept.
     */
    private fun updateBannerIndicators(selectedPosition: Int) {
        val count = binding.llBannerDots.childCount
        for (i in 0 until count) {
            val dot = binding.llBannerDots.getChildAt(i)
            val params = dot.layoutParams as LinearLayout.LayoutParams
            if (i == selectedPosition) {
                params.width = ConvertUtils.dp2px(8f)
                params.height = ConvertUtils.dp2px(8f)
                dot.setBackgroundResource(R.drawable.shape_dot_white)
            } else {
                params.width = ConvertUtils.dp2px(6f)
                params.height = ConvertUtils.dp2px(6f)
                dot.setBackgroundResource(R.drawable.shape_dot_grey)
            }
            // Reassigning the edited params is what makes the view pick up the new width and
            // height.
            dot.layoutParams = params
        }
    }

    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())

    // 每3秒切到下一张轮播图，末页之后回到第一页
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // A missing or empty adapter counts as 0 items, so the page is not moved, but the
            // repost below still happens.
            if (binding.vpBanner.adapter?.itemCount ?: 0 > 0) {
                var nextItem = binding.vpBanner.currentItem + 1
                if (nextItem >= (binding.vpBanner.adapter?.itemCount ?: 0)) {
                    nextItem = 0
                }
                binding.vpBanner.currentItem = nextItem
            }
            autoScrollHandler.postDelayed(this, 3000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending advance, so the self-reposting chain stops once the view is gone.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Shows a confirm dialog. Tapping ok dismisses it and requests a reward ad, and onConfirm runs
     * only from onSuccess. Cancel and ad failure both end without calling onConfirm. The default
     * is an empty lambda.
     */
    private fun showPop(onConfirm: () -> Unit = {}) {

        val dialog =
            CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        dialog.show()

        // The views are looked up after show() and come from the medium_pop_with_title layout
        // passed to CustomDialog.
        val cancel: TextView = dialog.findViewById(R.id.cancel)
        val ok: TextView = dialog.findViewById(R.id.ok)
        val tvMessage: TextView = dialog.findViewById(R.id.tv_content)
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)

        val window = dialog.window
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        tvTitle.text = "系统提示"
        tvMessage.text = "观看1次广告解锁此漫画"
        ok.text = "确定"
        cancel.text = "取消"

        ok.setOnClickListener {
            dialog.dismiss()
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                override fun onSuccess() {
                    onConfirm()
                }

                override fun onFailure() {

                }
            })
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Assigned in initView. The refresh click that uses it can only fire after initView has set
     * the listener.
     */
    private lateinit var recommendAdapter: HomeRecommendAdapter
    /**
     * Shared between loadMockRecommends, which rewrites it, and HomeRecommendAdapter, which reads
     * it.
     */
    private val recommendList = ArrayList<ClassFragment.ComicModel>()

    // 全量漫画缓存池（用于生成推荐列表）
    private val allComicsList = listOf(
        ClassFragment.ComicModel("排球少年！！", "9.5分", R.mipmap.calss1),
        ClassFragment.ComicModel("魔卡少女樱", "9.7分", R.mipmap.calss5),
        ClassFragment.ComicModel("鬼灭之刃", "9.2分", R.mipmap.calss6),
        ClassFragment.ComicModel("JOJO的奇妙冒险", "9.4分", R.mipmap.calss3),
        ClassFragment.ComicModel("蜡笔小新", "9.9分", R.mipmap.calss4),
        ClassFragment.ComicModel("间谍过家家", "9.6分", R.mipmap.calss2),
        ClassFragment.ComicModel("干物妹！小埋", "8.9分", R.mipmap.zi7),
        ClassFragment.ComicModel("小马宝莉", "9.0分", R.mipmap.zi3),
        ClassFragment.ComicModel("名侦探柯南", "8.1分", R.mipmap.zi6),
        ClassFragment.ComicModel("宝可梦", "8.5分", R.mipmap.zi1),
        ClassFragment.ComicModel("夏目友人帐", "9.1分", R.mipmap.zi2),
        ClassFragment.ComicModel("四月是你的谎言", "8.2分", R.mipmap.zi4),
        ClassFragment.ComicModel("灌篮高手", "8.7分", R.mipmap.zi8),
        ClassFragment.ComicModel("网球王子", "8.9分", R.mipmap.zi9),
        ClassFragment.ComicModel("犬夜叉", "8.3分", R.mipmap.zi10),
        ClassFragment.ComicModel("全职猎人", "8.2分", R.mipmap.zi11),
        ClassFragment.ComicModel("咒术回战", "7.3分", R.mipmap.zi5),
        ClassFragment.ComicModel("小林家的龙女仆", "8.1分", R.mipmap.zi12)
    )

    /**
     * An inner class, so the click handlers can call the fragment's showPop, requireContext and
     * startActivity. myData is the live recommendList.
     */
    inner class HomeRecommendAdapter(private val myData: List<ClassFragment.ComicModel>) :
        RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvScore: TextView = view.findViewById(R.id.tvScore)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_class_comic, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            holder.ivCover.setImageResource(model.imageResId)
            holder.tvName.text = model.title
            holder.tvScore.text = model.score
            // The listener captures this position's model. A cell rebound after a reshuffle gets a
            // new listener with the new model.
            holder.itemView.setOnClickListener {

                // With adFlag 1, the detail launch is wrapped in showPop and happens only after a
                // successful reward ad. Otherwise the same intent starts at once.
                if (SerialConfig.adFlag == 1){
                    showPop {
                        // Detail screens receive title, score text and image resource id under the
                        // EXTRA_TITLE, EXTRA_SCORE and EXTRA_IMAGE keys.
                        val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                            putExtra("EXTRA_TITLE", model.title)
                            putExtra("EXTRA_SCORE", model.score)
                            putExtra("EXTRA_IMAGE", model.imageResId)
                        }
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                        putExtra("EXTRA_TITLE", model.title)
                        putExtra("EXTRA_SCORE", model.score)
                        putExtra("EXTRA_IMAGE", model.imageResId)
                    }
                    startActivity(intent)
                }

            }
        }

        override fun getItemCount() = myData.size
    }

    /**
     * Four entries, filling the two-column grid set up in initView.
     */
    private val guessLikeList = listOf(
        GuessLikeModel("魔卡少女樱", "已完结", "更新至70集", R.mipmap.calss5),
        GuessLikeModel("葬送的芙莉莲", "已完结", "更新至28集", R.mipmap.calss8),
        GuessLikeModel("名侦探柯南", "连载中", "更新至1250集", R.mipmap.zi6),
        GuessLikeModel("吉伊卡哇 第二季", "已完结", "更新至240集", R.mipmap.calss10)
    )

    /**
     * Binds cover, title, status and update text. Clicks follow the same ad-gated detail launch as
     * the recommend grid.
     */
    inner class GuessLikeAdapter(private val myData: List<GuessLikeModel>) :
        RecyclerView.Adapter<GuessLikeAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvStatus: TextView = view.findViewById(R.id.tvStatus)
            val tvUpdate: TextView = view.findViewById(R.id.tvUpdate)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_guess_like, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            holder.ivCover.setImageResource(model.imageResId)
            holder.tvTitle.text = model.title
            holder.tvStatus.text = model.status
            holder.tvUpdate.text = model.updateInfo
            holder.itemView.setOnClickListener {

                // The ad gate here matches the recommend grid: showPop when adFlag is 1, a direct
                // launch otherwise.
                if (SerialConfig.adFlag == 1){
                    showPop {
                        val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                            putExtra("EXTRA_TITLE", model.title)
                            // GuessLikeModel has no score field, so every guess-like item sends
                            // the fixed text "9.6" as its score.
                            putExtra("EXTRA_SCORE", "9.6")
                            putExtra("EXTRA_IMAGE", model.imageResId)
                        }
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                        putExtra("EXTRA_TITLE", model.title)
                        putExtra("EXTRA_SCORE", "9.6")
                        putExtra("EXTRA_IMAGE", model.imageResId)
                    }
                    startActivity(intent)
                }

            }
        }

        override fun getItemCount() = myData.size
    }

    /**
     * rank is stored explicitly rather than taken from the list position, so the displayed number
     * is whatever each entry declares.
     */
    private val hotRankList = listOf(
        HotRankModel(1, "鬼灭之刃", "吾峠呼世晴 · 9.2分", "9.2万", R.mipmap.calss6),
        HotRankModel(2, "名侦探柯南", "青山刚昌 · 8.9分", "8.7万", R.mipmap.zi6),
        HotRankModel(3, "排球少年！！", "古馆春一 · 9.5分", "8.3万", R.mipmap.calss1)
    )

    /**
     * Binds rank number, cover, name, author-score text and heat text, and passes the score part
     * of authorScore to the detail screen.
     */
    inner class HotRankAdapter(private val myData: List<HotRankModel>) :
        RecyclerView.Adapter<HotRankAdapter.ViewHolder>() {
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
            holder.ivCover.setImageResource(model.imageResId)
            holder.tvName.text = model.title
            holder.tvAuthorScore.text = model.authorScore
            holder.tvHot.text = model.fireScore
            holder.tvRankNum.text = model.rank.toString()

            // Ranks 1 to 3 get the top background and anything higher gets the other one. All
            // three entries here are at rank 3 or below, so each uses the top style.
            if (model.rank <= 3) {
                holder.tvRankNum.setBackgroundResource(R.drawable.shape_rank_bg_top)
            } else {
                holder.tvRankNum.setBackgroundResource(R.drawable.shape_rank_bg_other)
            }

            holder.itemView.setOnClickListener {
                // 取“作者 · 评分”中“·”后面的评分部分
                val scoreStr = model.authorScore.split("·").lastOrNull()?.trim() ?: "0"

                // The gated and ungated paths send the same intent. They differ only in whether
                // showPop runs first.
                if (SerialConfig.adFlag == 1){
                    showPop {
                        val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                            putExtra("EXTRA_TITLE", model.title)
                            putExtra("EXTRA_SCORE", scoreStr)
                            putExtra("EXTRA_IMAGE", model.imageResId)
                        }
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                        putExtra("EXTRA_TITLE", model.title)
                        putExtra("EXTRA_SCORE", scoreStr)
                        putExtra("EXTRA_IMAGE", model.imageResId)
                    }
                    startActivity(intent)
                }

            }
        }

        override fun getItemCount() = myData.size
    }

    /**
     * Only read by NewsAdapter. Each desc combines posting time and read count as one display
     * string.
     */
    private val newsList = listOf(
        NewsModel("《宝可梦 地平线》第二季2026年4月开播，主角莉可、罗伊继续冒险", "2小时前 · 阅读 3.2万", R.mipmap.zi1),
        NewsModel("第七季制作决定，2026年7月首播，回归猫咪老师、夏目贵志经典日常", "8小时前 · 阅读 5.1万", R.mipmap.zi2),
        NewsModel("G5世代第二季《小马宝莉：新世代 闪耀之路》Netflix 全球上线", "1天前 · 阅读 4.1万", R.mipmap.zi3),
        NewsModel("10周年完全重制动画《四月是你的谎言》2026年10月开播，原班团队制作", "一天前 · 阅读 2.7万", R.mipmap.zi4),
        NewsModel("《间谍过家家》第三季制作决定，26年10月开播", "三天前 · 阅读 7.6万", R.mipmap.calss2)
    )

    /**
     * News items open NewsDetailActivity directly, with no ad gate, whatever adFlag is.
     */
    inner class NewsAdapter(private val myData: List<NewsModel>) :
        RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvInfo: TextView = view.findViewById(R.id.tvInfo)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_news, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            holder.ivCover.setImageResource(model.imageResId)
            holder.tvTitle.text = model.title
            holder.tvInfo.text = model.desc

            holder.itemView.setOnClickListener {
                val intent = Intent(requireContext(), NewsDetailActivity::class.java).apply {
                    putExtra("EXTRA_TITLE", model.title)
                    // The detail screen receives desc under EXTRA_SUBTITLE, unlike the comic
                    // screens, which read EXTRA_SCORE.
                    putExtra("EXTRA_SUBTITLE", model.desc)
                    putExtra("EXTRA_IMAGE", model.imageResId)
                }
                startActivity(intent)
            }
        }

        override fun getItemCount() = myData.size
    }

    /**
     * Both entries use the same header avatar resource.
     */
    private val actorList = listOf(
        ActorModel("花泽香菜新专辑《Circle》发售纪念访谈", "代表作：《化物語》千石抚子、《心理测量者》常守朱", R.mipmap.header),
        ActorModel("水濑祈加盟《Re：从零开始的异世界生活》第三季，继续为雷姆配音", "代表作：《Re:从零开始的异世界生活》雷姆、《请问您今天要来点兔子吗？》香风智乃", R.mipmap.header)
    )

    /**
     * Voice actor items open VoiceActorDetailActivity directly, with no ad gate.
     */
    inner class VoiceActorAdapter(private val myData: List<ActorModel>) :
        RecyclerView.Adapter<VoiceActorAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvDesc: TextView = view.findViewById(R.id.tvDesc)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_voice_actor, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            holder.ivAvatar.setImageResource(model.avatarResId)
            holder.tvName.text = model.name
            holder.tvDesc.text = model.desc

            holder.itemView.setOnClickListener {
                val intent = Intent(requireContext(), VoiceActorDetailActivity::class.java).apply {
                    // These keys (EXTRA_NAME, EXTRA_DESC, EXTRA_AVATAR) differ from the comic and
                    // news keys, so the receiving activity must read these names.
                    putExtra("EXTRA_NAME", model.name)
                    putExtra("EXTRA_DESC", model.desc)
                    putExtra("EXTRA_AVATAR", model.avatarResId)
                }
                startActivity(intent)
            }
        }

        override fun getItemCount() = myData.size
    }

    /**
     * Binds only the image. The page title is shown in tvBannerTitle by the page callback in
     * initView, not by this adapter.
     */
    inner class BannerAdapter(private val myData: List<BannerModel>) :
        RecyclerView.Adapter<BannerAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivBannerImage: ImageView = view.findViewById(R.id.ivBannerImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_banner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = myData[position]
            holder.ivBannerImage.setImageResource(model.imageResId)

            // Tapping a banner page uses the same ad-gated launch as the recommend grid and
            // forwards the banner's own score text.
            holder.itemView.setOnClickListener {
                if (SerialConfig.adFlag == 1){
                    showPop {
                        val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                            putExtra("EXTRA_TITLE", model.title)
                            putExtra("EXTRA_SCORE", model.score)
                            putExtra("EXTRA_IMAGE", model.imageResId)
                        }
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(requireContext(), ComicDetailActivity::class.java).apply {
                        putExtra("EXTRA_TITLE", model.title)
                        putExtra("EXTRA_SCORE", model.score)
                        putExtra("EXTRA_IMAGE", model.imageResId)
                    }
                    startActivity(intent)
                }

            }
        }

        override fun getItemCount() = myData.size
    }
}
