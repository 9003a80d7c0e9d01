/*
 * Shows a comic detail screen built from three intent extras: title, score text and cover
 * resource. The title drives the rest of the screen. It is recorded in history, it is the
 * bookshelf key for the toggle button, and it is matched by substring against a fixed set of known
 * titles to fill the summary, author, studio, publisher and date fields. A three-column grid of
 * fixed recommendations opens another detail screen through the same extras, so the extra keys
 * must stay in step between the readers and the adapter's click handler. A feed ad is requested
 * for its container only when the serial config flag equals 1.
 */
package com.selvarix.lzmh.find

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityComicDetailBinding
import com.selvarix.lzmh.homepage.BookshelfManager
import com.selvarix.lzmh.homepage.HistoryManager
import com.selvarix.lzmh.splash.SerialConfig

class ComicDetailActivity : EngineActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {

    // 模拟推荐数据
    private val recommendList = listOf(
        ClassFragment.ComicModel("JOJO的奇妙冒险", "9.4分", R.mipmap.calss3),
        ClassFragment.ComicModel("鬼灭之刃", "9.2分", R.mipmap.calss6),
        ClassFragment.ComicModel("间谍过家家", "9.6分", R.mipmap.calss2)
    )

    /**
     * Reads the extras with fallbacks, so a launch without them still shows a placeholder title, a
     * zero score and a default cover instead of failing.
     */
    override fun initData() {
        val title = intent.getStringExtra("EXTRA_TITLE") ?: "漫画详情"
        val score = intent.getStringExtra("EXTRA_SCORE") ?: "0.0分"
        val imgRes = intent.getIntExtra("EXTRA_IMAGE", R.mipmap.calss1)

        // 基础信息展示
        binding.tvComicTitle.text = title
        // The score extra carries a suffix that is stripped for the large score label: "9.4分"
        // becomes "9.4", and the fallback "0.0分" becomes "0.0".
        binding.tvScore.text = score.replace("分", "")
        binding.ivCover.setImageResource(imgRes)

        // 设置模拟数据
        setupMockData(title)

        // 记录历史记录
        HistoryManager.addHistory(title, imgRes)
    }

    override fun initView() {
        immersive(darkMode = true) // 开启沉浸式状态栏
        binding.ivBack.setOnClickListener { finish() }

        // 底部推荐列表
        binding.rvRecommend.layoutManager = GridLayoutManager(this, 3)
        binding.rvRecommend.adapter = RecommendAdapter(recommendList)
        // Reads the same extras again with identical keys and fallbacks. They must match
        // initData's, or the bookshelf key could differ from the title on screen.
        val title = intent.getStringExtra("EXTRA_TITLE") ?: "漫画详情"
        val score = intent.getStringExtra("EXTRA_SCORE") ?: "0.0分"
        val imgRes = intent.getIntExtra("EXTRA_IMAGE", R.mipmap.calss1)

        // 初始化按钮状态
        updateBookshelfUI(title)

        // Toggles membership by title, so two comics with the same title share one bookshelf
        // entry. The stored score is the raw extra with its suffix, unlike the label. The button
        // is then restyled by asking BookshelfManager again rather than from the branch taken, so
        // it shows whatever state the manager ends in.
        binding.btnAddCart.setOnClickListener {
            if (BookshelfManager.isInBookshelf(title)) {
                BookshelfManager.removeFromBookshelf(title)
            } else {
                BookshelfManager.addToBookshelf(title, imgRes, score)
            }
            updateBookshelfUI(title)
        }
        // Requests the ad only when the flag is exactly 1. Any other value leaves feedContainer as
        // the layout defines it.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(
                requireActivity(),
                binding.feedContainer
            )
        }
    }

    /**
     * Restyles the bookshelf button from current membership, switching the background, label, text
     * colour, icon and tint together. Children are looked up by position, so the layout must keep
     * the icon first and the label second, or the casts throw ClassCastException.
     */
    private fun updateBookshelfUI(title: String) {
        // btnAddCart 中索引 0 是 ImageView (icon)，索引 1 是 TextView (text)
        val tvText = binding.btnAddCart.getChildAt(1) as TextView
        val ivIcon = binding.btnAddCart.getChildAt(0) as ImageView

        if (BookshelfManager.isInBookshelf(title)) {
            binding.btnAddCart.setBackgroundResource(R.drawable.shape_btn_added)
            tvText.text = "已加入书架"
            tvText.setTextColor(Color.parseColor("#4B5563")) // 修改字体颜色
            ivIcon.setImageResource(R.mipmap.liked)
            ivIcon.setColorFilter(Color.parseColor("#4B5563")) // 使用 setColorFilter
        } else {
            binding.btnAddCart.setBackgroundResource(R.drawable.shape_btn_outline)
            tvText.text = "加入书架"
            tvText.setTextColor(Color.parseColor("#666666"))
            ivIcon.setImageResource(R.mipmap.like)
            ivIcon.clearColorFilter() // 清除之前的滤镜
            ivIcon.setColorFilter(Color.parseColor("#666666")) // 使用 setColorFilter
        }
    }

    /**
     * Fills the info fields by testing the title with contains, so decorated titles such as
     * "排球少年！！" still match. Each when takes its first matching branch, and all five blocks list
     * the keys in the same order. A title containing two keys therefore gets every field from the
     * earlier key. Adding a comic means adding a branch to every block, and a title matching none
     * gets the generic fallbacks.
     */
    private fun setupMockData(title: String) {
        // 如果是特定的漫画，可以在这里赋予特定的详细信息
        val isVolleyball = title.contains("排球少年")
        // The fallback summary embeds the title itself, so an unknown comic still gets a named, if
        // generic, text.
        val summary = when {
            isVolleyball -> "《排球少年！！》讲述了身材矮小的男主角日向翔阳，被偶然看到的“小巨人”所吸引，并为了成为他那样的排球选手而努力打拼的故事，充满热血与汗水的青春轨迹。"
            title.contains("魔卡少女樱") -> "木之本樱是一个擅长体育的四年级小学生。在一天放学后，带着发现某本书里所传出异样声音的好奇心，她来到了自己家的地下书房，意外解开了库洛牌的封印，从此踏上了收服魔法卡牌的道路。"
            title.contains("鬼灭之刃") -> "时值日本大正时期。传说太阳下山后，有恶鬼出没吃人。亦有猎鬼人斩杀恶鬼、保护人们。卖炭少年炭治郎，他那平凡而幸福的日常，在家人遭到恶鬼袭击的那一天发生了剧变。"
            title.contains("JOJO的奇妙冒险") -> "英国贵族青年乔纳森·乔斯达与出身下层阶级的迪奥·布兰度相遇。迪奥图谋夺取乔斯达家的财产，两人在命运的纠缠下面临着奇异的吸血鬼面具事件，开启了跨越几代人的奇妙冒险。"
            title.contains("蜡笔小新") -> "野原新之助今年5岁，是一个正在上幼稚园的男孩。他长着一张大脸、有着极具标志性的粗眉毛，最喜欢漂亮的大姐姐以及动感超人。他的日常充满各种笑料与家庭温情。"
            title.contains("间谍过家家") -> "这是一个世界各国在暗地里开展激烈情报战的时代。特工“黄昏”收到了组建家庭并潜入名校的任务。他找来的“妻子”是职业杀手，而“女儿”是能读心的超能力者，一场伪装家庭的喜剧就此上演。"
            title.contains("干物妹！小埋") -> "容姿端丽、成绩优秀、运动万能，任谁都非常憧憬的完美女高中生土间埋，却在回到家后就变成如同干物一般的妹妹“干物妹”。喜欢打游戏和看动漫，日常与哥哥展开搞笑幽默的温馨喜剧。"
            title.contains("小马宝莉") -> "故事叙述了一只叫紫悦的紫色彩虹小马，为了执行导师给她的任务，来到小马谷。她在那里结识了五只性格各异的小马，并在日常中逐渐懂得了友谊的真谛。"
            title.contains("名侦探柯南") -> "高中生侦探工藤新一，在目击了黑衣人交易现场后被灌下毒药身体缩小成为小学生……他化名江户川柯南，继续解决各种棘手的案件。"
            title.contains("宝可梦") -> "在这个世界上生活着无数被称为“宝可梦”的生物。梦想成为“宝可梦大师”的少年小智，与皮卡丘一起从真新镇出发，展开了环游世界的冒险。"
            title.contains("夏目友人帐") -> "能看到妖怪的少年夏目贵志，继承了外祖母夏目玲子所珍藏的“友人帐”。夏目在妖怪“猫咪老师”的陪伴下，决定将名字还给妖怪们，发生了一个个温馨感人的故事。"
            title.contains("四月是你的谎言") -> "有马公生原本是音乐界的天才少年，但在11岁时因为母亲过世而变得无法弹奏钢琴。在14岁的春天，他遇到了小提琴手宫园薰，这位自由奔放的少女让公生的生活重新焕发了色彩。"
            title.contains("灌篮高手") -> "樱木花道为了讨得暗恋对象赤木晴子的欢心，加入了湘北高中篮球队。原本对篮球一无所知的他，在队长的严厉指导和流川枫的刺激下，逐渐展现出惊人的篮球天赋。"
            title.contains("网球王子") -> "越前龙马是一个获得过多次美国青少年网球锦标赛冠军的天才选手。他回国后加入了以网球闻名的青春学园初中部，向着全国大赛的目标进发。"
            title.contains("犬夜叉") -> "女生日暮戈薇偶然穿越到了500年前的日本战国时代，与被封印的半妖犬夜叉相遇。为了寻找散落各地的四魂之玉碎片，两人踏上了充满妖魔鬼怪的冒险之旅。"
            title.contains("全职猎人") -> "少年小杰为了寻找身为传说中猎人的父亲金，决定参加危险的猎人考试。在重重考验中结识了性格迥异的同伴并结下深厚友谊。"
            title.contains("咒术回战") -> "高中生虎杖悠仁为了拯救被诅咒袭击的同伴，吞下了特级咒物“两面宿傩的手指”，成为宿傩的容器。为了解除诅咒，他进入专门培养咒术师的学校，与伏黑惠、钉崎野蔷薇等伙伴一起投身于与诅咒战斗的世界..."
            title.contains("小林家的龙女仆") -> "某日，程序员小林在醉酒后偶然救下了来自异世界的巨龙托尔。为了报答救命之恩，托尔化身为穿着女仆装的人类少女，担任小林的专属女仆，展开了不同寻常的日常。"
            title.contains("芙莉莲") -> "打倒魔王之后的精灵魔法使芙莉莲，在经历勇者逝世后，踏上了为了“了解人类”的漫长旅途。在这个过程中，她与新的同伴相遇，重新领悟生命的意义与羁绊。"
            else -> "这是关于《${title}》的精彩故事。主角在一次偶然的机会中获得了神秘的力量，从此踏上了不可思议的冒险旅程。在旅途中，他结识了各种各样的伙伴，共同对抗邪恶的势力..."
        }

        // Unknown titles get a placeholder author. Studio, publisher and both dates fall back to
        // placeholders in the same way.
        val author = when {
            isVolleyball -> "古馆春一"
            title.contains("魔卡少女樱") -> "CLAMP"
            title.contains("鬼灭之刃") -> "吾峠呼世晴"
            title.contains("JOJO的奇妙冒险") -> "荒木飞吕彦"
            title.contains("蜡笔小新") -> "臼井仪人"
            title.contains("间谍过家家") -> "远藤达哉"
            title.contains("干物妹！小埋") -> "三角头"
            title.contains("小马宝莉") -> "劳伦·浮士德"
            title.contains("名侦探柯南") -> "青山刚昌"
            title.contains("宝可梦") -> "田尻智"
            title.contains("夏目友人帐") -> "绿川幸"
            title.contains("四月是你的谎言") -> "新川直司"
            title.contains("灌篮高手") -> "井上雄彦"
            title.contains("网球王子") -> "许斐刚"
            title.contains("犬夜叉") -> "高桥留美子"
            title.contains("全职猎人") -> "富坚义博"
            title.contains("咒术回战") -> "芥见下下"
            title.contains("小林家的龙女仆") -> "酷教信徒"
            title.contains("芙莉莲") -> "山田钟人"
            else -> "佚名"
        }

        val studio = when {
            isVolleyball -> "Production I.G"
            title.contains("魔卡少女樱") -> "MADHOUSE"
            title.contains("鬼灭之刃") -> "ufotable"
            title.contains("JOJO的奇妙冒险") -> "david production"
            title.contains("蜡笔小新") -> "SHIN-EI动画"
            title.contains("间谍过家家") -> "WIT STUDIO×CloverWorks"
            title.contains("干物妹！小埋") -> "动画工房"
            title.contains("小马宝莉") -> "Hasbro Studios"
            title.contains("名侦探柯南") -> "TMS Entertainment"
            title.contains("宝可梦") -> "OLM"
            title.contains("夏目友人帐") -> "朱夏 等"
            title.contains("四月是你的谎言") -> "A-1 Pictures"
            title.contains("灌篮高手") -> "东映动画"
            title.contains("网球王子") -> "Trans Arts"
            title.contains("犬夜叉") -> "日昇动画"
            title.contains("全职猎人") -> "MADHOUSE"
            title.contains("咒术回战") -> "MAPPA"
            title.contains("小林家的龙女仆") -> "京都动画"
            title.contains("芙莉莲") -> "MADHOUSE"
            else -> "未知动画"
        }

        val publisher = when {
            isVolleyball -> "集英社"
            title.contains("魔卡少女樱") -> "讲谈社"
            title.contains("鬼灭之刃") -> "集英社"
            title.contains("JOJO的奇妙冒险") -> "集英社"
            title.contains("蜡笔小新") -> "双叶社"
            title.contains("间谍过家家") -> "集英社"
            title.contains("干物妹！小埋") -> "集英社"
            title.contains("小马宝莉") -> "IDW Publishing"
            title.contains("名侦探柯南") -> "小学馆"
            title.contains("宝可梦") -> "小学馆"
            title.contains("夏目友人帐") -> "白泉社"
            title.contains("四月是你的谎言") -> "讲谈社"
            title.contains("灌篮高手") -> "集英社"
            title.contains("网球王子") -> "集英社"
            title.contains("犬夜叉") -> "小学馆"
            title.contains("全职猎人") -> "集英社"
            title.contains("咒术回战") -> "集英社"
            title.contains("小林家的龙女仆") -> "双叶社"
            title.contains("芙莉莲") -> "小学馆"
            else -> "未知"
        }

        val startDate = when {
            isVolleyball -> "2012年2月"
            title.contains("魔卡少女樱") -> "1996年5月"
            title.contains("鬼灭之刃") -> "2016年2月"
            title.contains("JOJO的奇妙冒险") -> "1987年1月"
            title.contains("蜡笔小新") -> "1990年8月"
            title.contains("间谍过家家") -> "2019年3月"
            title.contains("干物妹！小埋") -> "2013年3月"
            title.contains("小马宝莉") -> "2010年10月"
            title.contains("名侦探柯南") -> "1994年1月"
            title.contains("宝可梦") -> "1996年2月"
            title.contains("夏目友人帐") -> "2003年6月"
            title.contains("四月是你的谎言") -> "2011年5月"
            title.contains("灌篮高手") -> "1990年10月"
            title.contains("网球王子") -> "1999年7月"
            title.contains("犬夜叉") -> "1996年11月"
            title.contains("全职猎人") -> "1998年3月"
            title.contains("咒术回战") -> "2018年3月"
            title.contains("小林家的龙女仆") -> "2013年5月"
            title.contains("芙莉莲") -> "2020年4月"
            else -> "未知"
        }

        val premiereDate = when {
            isVolleyball -> "2014年4月"
            title.contains("魔卡少女樱") -> "1998年4月"
            title.contains("鬼灭之刃") -> "2019年4月"
            title.contains("JOJO的奇妙冒险") -> "2012年10月"
            title.contains("蜡笔小新") -> "1992年4月"
            title.contains("间谍过家家") -> "2022年4月"
            title.contains("干物妹！小埋") -> "2015年7月"
            title.contains("小马宝莉") -> "2010年10月"
            title.contains("名侦探柯南") -> "1996年1月"
            title.contains("宝可梦") -> "1997年4月"
            title.contains("夏目友人帐") -> "2008年7月"
            title.contains("四月是你的谎言") -> "2014年10月"
            title.contains("灌篮高手") -> "1993年10月"
            title.contains("网球王子") -> "2001年10月"
            title.contains("犬夜叉") -> "2000年10月"
            title.contains("全职猎人") -> "2011年10月"
            title.contains("咒术回战") -> "2020年10月"
            title.contains("小林家的龙女仆") -> "2017年1月"
            title.contains("芙莉莲") -> "2023年9月"
            else -> "未知"
        }

        // 设置视图
        binding.tvSummary.text = summary
        binding.tvAuthor.text = author
        binding.tvPublisher.text = publisher
        binding.tvStudio.text = studio
        binding.tvStartDate.text = startDate
        binding.tvPremiereDate.text = premiereDate
    }

    /**
     * Declared inner so the click handler can use the activity as the Intent context and call
     * startActivity on it. Binds each model to one grid cell; the list is a fixed val, so it never
     * changes after construction.
     */
    inner class RecommendAdapter(private val myData: List<ClassFragment.ComicModel>) : RecyclerView.Adapter<RecommendAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Passes attachToRoot as false because RecyclerView attaches the cell itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_class_comic, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = myData[position]
            holder.ivCover.setImageResource(item.imageResId)
            holder.tvName.text = item.title
            holder.tvScore.text = item.score
            // Opens a detail screen for the tapped item using the same three extra keys that
            // initData reads. If a key is renamed here, the new screen shows the fallbacks
            // instead.
            holder.itemView.setOnClickListener {
                val intent = Intent(this@ComicDetailActivity, ComicDetailActivity::class.java).apply {
                    putExtra("EXTRA_TITLE", item.title)
                    putExtra("EXTRA_SCORE", item.score)
                    putExtra("EXTRA_IMAGE", item.imageResId)
                }
                startActivity(intent)
            }
        }

        /**
         * Returns the size of the fixed list, which is three for recommendList.
         */
        override fun getItemCount() = myData.size
        /**
         * Looks up the three views once per holder, so binding does not search the view tree
         * again. The ids must exist in item_class_comic.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvScore: TextView = view.findViewById(R.id.tvScore)
        }
    }
}
