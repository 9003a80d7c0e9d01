/*
 * Shows one news article. initData reads the title, subtitle and cover image id from the launching
 * Intent, using fixed defaults when an extra is absent, and writes them into the header views. It
 * then passes the title to setupMockData, which picks the five body paragraphs by keyword.
 * initView only sets up the status bar and the back button. All view access goes through the
 * binding from EngineActivity, typed to the news detail layout.
 */
package com.selvarix.lzmh.find

import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityNewsDetailBinding

/**
 * The layout id passed to EngineActivity must be the one ActivityNewsDetailBinding is generated
 * from, because every view reached through binding here belongs to that layout.
 */
class NewsDetailActivity : EngineActivity<ActivityNewsDetailBinding>(R.layout.activity_news_detail) {

    override fun initData() {
        // 1. 获取 Intent 传递过来的数据
        val title = intent.getStringExtra("EXTRA_TITLE") ?: "漫画资讯"
        val subTitle = intent.getStringExtra("EXTRA_SUBTITLE") ?: "刚刚"
        // getIntExtra cannot return null; its second argument is returned when the launcher sent
        // no image id.
        val imageRes = intent.getIntExtra("EXTRA_IMAGE", R.mipmap.calss1)

        // 2. 绑定到 UI
        binding.tvNewsTitle.text = title
        binding.tvSubInfo.text = "${subTitle.replace("前 · ", "前发布，").replace("阅读", "")}阅读量" // 增加一个假的阅读量后缀
        // Only the text before the first " · " is kept. For example, "5小时前 · 1.2万阅读" splits into
        // ["5小时前", "1.2万阅读"] and shows "动漫资讯 · 5小时前发布". A subtitle without the separator, such as
        // the default "刚刚", gives a one-element list, so index 0 is the whole string: "动漫资讯 ·
        // 刚刚发布".
        binding.tvSubInfo.text = "动漫资讯 · ${subTitle.split(" · ")[0]}发布" // 示例: 动漫资讯 · 5小时前发布
        binding.ivCover.setImageResource(imageRes)

        // 3. 填充长篇文章内容 (演示用)
        setupMockData(title)
    }

    override fun initView() {
        // 适配状态栏
        this.immersive(darkMode = true)

        // finish() closes only this activity, so the user returns to whatever screen sits below it
        // in the task.
        binding.ivBack.setOnClickListener {
            finish() // 点击返回键关闭当前页
        }
    }

    /**
     * Branches are tested top to bottom, and the first keyword found in the title wins. A title
     * naming two series therefore gets the paragraphs of the earlier branch. Every branch sets all
     * five paragraph views, so no text from another article can stay on screen.
     */
    private fun setupMockData(title: String) {
        // 模拟不同新闻的详细内容
        // 这里你可以根据实际需求，通过 Intent 再传一个 "content" 字符串过来动态设置
        when {
            // The match is a plain substring test, so "宝可梦" anywhere in the title selects this
            // branch.
            title.contains("宝可梦") -> {
                binding.tvContent1.text = "据官方消息，《宝可梦 地平线》动画系列第二季已确定于2026年4月正式开播。本季将继续跟随主角莉可和罗伊的冒险旅程，探索宝可梦世界的更多未知领域。"
                binding.tvContent2.text = "第二季将延续第一季的高质量制作水准，同时引入更多新角色和地区。莉可和罗伊的宝可梦队伍也将迎来新的伙伴，为观众带来更多精彩的战斗和成长故事。"
                binding.tvContent3.text = "《宝可梦 地平线》自2024年首播以来，凭借其创新的剧情设计和精美的画面表现，获得了全球粉丝的高度评价。第二季的制作消息公布后，立即在社交媒体上引发了热烈讨论。"
                binding.tvContent4.text = "官方还透露，第二季的首支预告片将于2026年1月发布，届时将展示更多关于新角色和剧情发展的细节。粉丝们可以关注官方社交媒体获取最新资讯。"
                binding.tvContent5.text = "此外，为配合动画播出，宝可梦公司还计划推出系列周边商品和联动活动，包括限定版宝可梦卡牌和游戏内特别活动等。"
            }

            title.contains("夏目") -> {
                binding.tvContent1.text = "备受期待的《夏目友人帐》第七季宣布制作决定，并暂定于2026年7月首播。夏目贵志和斑（猫咪老师）的经典日常将在夏日再次回归，治愈无数观众的心。"
                binding.tvContent2.text = "动画制作组表示，第七季将继续由原班人马打造，致力于还原绿川幸老师笔下细腻动人的情感与氛围。"
                binding.tvContent3.text = "作为长青动画系列，《夏目友人帐》的故事一直深受各年龄层观众的喜爱，每一个归还名字的故事都能让人产生深厚的共鸣。"
                binding.tvContent4.text = "新一季相关的主题曲演唱者和追加声优情报将于年底陆续公开，敬请期待音乐和治愈画面的完美结合。"
                binding.tvContent5.text = "为了庆祝第七季的制作，官方还将举办线下原画展和主题咖啡厅等预热活动。"
            }

            title.contains("四月是你的谎言") -> {
                binding.tvContent1.text = "现象级催泪神作《四月是你的谎言》在迎来动画播出10周年之际，宣布推出完全重制版动画，定于2026年10月开播。"
                binding.tvContent2.text = "这将被打造成更为精致的十周年纪念作品，由原班动画核心团队重新集结制作，运用最新的动画技术以更高的画面规格重现公生与薰的动人乐章。"
                binding.tvContent3.text = "在当年，《四月是你的谎言》凭借优秀的古典音乐表现与直击心灵的剧情，成为了很多人心中的神作，这次重制消息引发了粉丝强烈的反响。"
                binding.tvContent4.text = "重制版将追加新的音乐桥段并对部分名场面进行更加精细深度的刻画，此外还会发售十周年限定款的纪念版音乐专辑。"
                binding.tvContent5.text = "在这个四月重聚，希望这不只是一场谎言，而是重燃所有观众青春与音乐热情的新的约定。"
            }

            title.contains("间谍过家家") -> {
                binding.tvContent1.text = "全球人气飙升的《间谍过家家》正式宣布第三季制作决定，目前确定在2026年10月开播。黄昏、约尔以及阿尼亚这个临时组合的家庭再次面临大危机！"
                binding.tvContent2.text = "动画的第三季将顺着漫画的剧情进一步拓展家庭成员以及新同事的故事。而阿尼亚可爱的颜艺依旧将是作画团队的重点打磨对象。"
                binding.tvContent3.text = "随着福杰一家逐渐形成越来越深刻的羁绊，观众对第三季能发多少糖充满期待。"
                binding.tvContent4.text = "官方不仅公开了新的视觉宣传图，同时确认预告PV将于数月后放出。届时会有更多惊险且幽默的情报。"
                binding.tvContent5.text = "不论是优雅的间谍手段还是笨拙却温馨的家庭时光，第三季绝对不容错过！"
            }

            title.contains("小马宝莉") -> {
                binding.tvContent1.text = "风靡全球的《小马宝莉》全新动画系列片即将在各大平台同步上线。紫悦和她的朋友们将在全新季度中带来更多不仅好笑而且发人深省的故事。"
                binding.tvContent2.text = "据悉，新系列动画采用了全面升级的渲染引擎，让小马们的动作和表情都更加细腻生动，场景的色彩和光影效果也达到了前所未有的高度。"
                binding.tvContent3.text = "《小马宝莉》的魔法不仅在于友谊，制作组希望通过本季带给观众们更加丰富的情感体验以及更宽广的多元世界观。"
                binding.tvContent4.text = "除了保留经典角色之外，新一季还将引入多个全新的角色，增加更多趣味和挑战。相关声优阵容将在后续揭晓。"
                binding.tvContent5.text = "准备好与可爱的彩虹小马们重新踏上充满魔法的友谊之旅了吗？敬请期待！"
            }

            title.contains("咒术回战") -> {
                binding.tvContent1.text = "超人气动画《咒术回战》继“涩谷事变”后的全新篇章“死灭回游”正式释出定档PV！虎杖悠仁、伏黑惠等主角将在更残酷的战场上展开厮杀。"
                binding.tvContent2.text = "MAPPA工作室承诺，新一季在作画帧数和镜头调度上相比前作会有更大的突破，特别是在呈现大场面的咒术战斗时会给观众带来极致的光影享受。"
                binding.tvContent3.text = "剧情进入到更加复杂的群像阶段，各方势力的角逐与未知的强敌都将带来不小的冲击。观众的讨论热度已经在多个平台登顶首位。"
                binding.tvContent4.text = "导演在访谈中透露，本季还将在原作基础上补充一些原创的动作细节，让连载漫画粉丝也能获得耳目一新的观影体验。"
                binding.tvContent5.text = "领域展开，最硬核的咒术对决一触即发，请务必不要错过新一季的绝佳表现！"
            }

            // Any title containing "全职猎人" also contains "猎人", so the shorter keyword alone decides
            // whether this branch is taken.
            title.contains("全职猎人") || title.contains("猎人") -> {
                binding.tvContent1.text = "有生之年系列！《全职猎人》富坚义博老师在个人社交账号上确认将继续推进漫画连载工作。伴随漫画重新启动，官方也公布了动画版相关企划。"
                binding.tvContent2.text = "为了适应现代动画的节奏和观众的极简审美，内部人士透露制作组将采用更为前沿的制作技术来重现“暗黑大陆”的壮阔世界观。"
                binding.tvContent3.text = "粉丝们对于这次的进度更新抱有极大的热情，全球社交平台甚至一度因讨论过热而冲上热搜，大家都期待着酷拉皮卡的最新动向。"
                binding.tvContent4.text = "尽管目前只公开了极少部分设定图，但光是从构图就能看出来自官方满满的诚意，无论阴谋还是探险都将有全新的视听演绎。"
                binding.tvContent5.text = "无论前方的旅途有多么漫长，猎人们的故事都永远能够牵动我们的心弦。"
            }

            // Neither spelling contains the other, so both are checked to accept titles written
            // either way.
            title.contains("小林家的龙仆") || title.contains("小林家的龙女仆") -> {
                binding.tvContent1.text = "由京都动画制作的人气日常喜剧《小林家的龙女仆》正式宣布全新季度企划决定！这群活泼又吵闹的龙娘们又将回到小林温馨的小家中。"
                binding.tvContent2.text = "一如既往的高质量轻喜剧制作标准。工作室在维持经典温馨画风的同时，也会在不打乱日常节奏的前提下，呈现极其华丽的“打闹”特效。"
                binding.tvContent3.text = "呆萌且充满活力的故事内核一直让本作在漫迷心中有着极佳的口碑，甚至带动了大量相关轻周边的火爆销售。"
                binding.tvContent4.text = "据最新一期的PV情报显示，除原有常驻角色外，还有可能迎来全新的高阶龙族造访，一场不可避免的鸡飞狗跳随时都会上演。"
                binding.tvContent5.text = "敬请期待这部能在繁忙生活中为你带来由衷笑容的优秀日常动漫！"
            }

            title.contains("网球王子") -> {
                binding.tvContent1.text = "《新网球王子》最新剧场版动画大电影正式定档！越前龙马和来自日本初中生代表队的选手们即将迎接来自世界各地天才球员的终极挑战。"
                binding.tvContent2.text = "制作委员会在此次剧场版中投入了大量资金，利用了最新的原画追踪技术，让各种匪夷所思的网球绝技在视觉上达到“好莱坞动作片”级别的冲击力。"
                binding.tvContent3.text = "作为一个风靡二十余年且一直保持着生命力的运动IP，《网球王子》凭借其热血的竞技内核和极具魅力的角色塑造抓住了无数粉丝的心。"
                binding.tvContent4.text = "官方透露，在这次剧场版中，除了令人眼花缭乱的对抗赛外，还将有大量展现主要角色之间羁绊与成长磨砺的文戏演出。"
                binding.tvContent5.text = "准备好燃尽你的热情了吗？让我们再度回到那片挥洒汗水的网球场，为你支持的队伍摇旗呐喊！"
            }

            else -> {
                // 默认通用文本
                binding.tvContent1.text = "近日官方发布了关于该动漫系列的最新情报，本消息一出立即引起了各大平台的热烈讨论，大量粉丝表示期待度已被拉满。"
                // This branch is reached when no keyword matches, including the default title
                // "漫画资讯" used when the Intent carried no title.
                binding.tvContent2.text = "制作组声明，将会投入大量资源并尽量听取粉丝们的意见来推进接下来的制作，不辜负大家的期望。"
                binding.tvContent3.text = "从过往成绩来看，该作品一直以没其独特的叙事剪辑和优良的核心制作获得高分，未来无疑也是业界的焦点之一。"
                binding.tvContent4.text = "更多的制作内幕和详尽情报将会在几只前瞻PV中相继公布，请及时关注相关渠道。"
                binding.tvContent5.text = "无论如何，这部作品的新动向都会在这个季度继续为观众带来难以忘怀的视觉和故事体验。"
            }
        }
    }
}
