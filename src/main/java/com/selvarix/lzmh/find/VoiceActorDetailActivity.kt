/*
 * Shows a detail screen for one voice actor, built from values passed in the launching intent.
 * initData binds the name, description and avatar with fallbacks, then fills two further text
 * views with fixed passages chosen by which keyword the name contains, or generic passages when
 * none match. initView sets a dark-mode immersive status bar and makes the back icon close the
 * screen.
 */
package com.selvarix.lzmh.find

import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityVoiceActorDetailBinding

class VoiceActorDetailActivity : EngineActivity<ActivityVoiceActorDetailBinding>(R.layout.activity_voice_actor_detail) {

    override fun initData() {
        // Only a missing extra triggers the fallback text; an empty string passes through and
        // shows as blank.
        val name = intent.getStringExtra("EXTRA_NAME") ?: "未知"
        val desc = intent.getStringExtra("EXTRA_DESC") ?: "暂无介绍"
        // The value is used as a drawable resource ID, so callers must pass a real resource;
        // without the extra the header mipmap is shown.
        val avatarRes = intent.getIntExtra("EXTRA_AVATAR", R.mipmap.header)

        binding.tvName.text = name
        binding.tvDesc.text = desc
        binding.ivAvatar.setImageResource(avatarRes)

        // Gets the name after fallback, so a missing extra is matched like any other string.
        setupMockData(name)
    }

    private fun setupMockData(name: String) {
        // Both are vals with no initializer, so Kotlin requires every branch below to assign each
        // exactly once.
        val actorDetail: String
        val intelBackground: String

        // 按名字是否包含关键字来匹配内容
        if (name.contains("花泽香菜")) {
            // The checks run top to bottom, so a name containing several keywords gets the first
            // matching branch's text.
            actorDetail = "在此次特别发售纪念访谈中，花泽香菜深入探讨了她全新音乐专辑《Circle》的创作背景与灵感来源。她坦言，这部专辑不仅融入了自己对生活与情感的深刻感悟，更是她出道至今在音乐与配音事业上不断成长与蜕变的真实写照。访谈中，香菜详细分享了与多位知名音乐制作人合作过程中的趣闻轶事，以及为了完美呈现专辑想要表达的氛围，在声乐练习和感情融入方面所付出的诸多努力。这些幕后故事让听众对她的音乐有了更深的理解和共鸣。"
            intelBackground = "《Circle》是花泽香菜音乐生涯中的重要里程碑，专辑发售首周便在各大音乐榜单上取得了极为亮眼的成绩。作为声优界首屈一指的代表性人物，花泽香菜曾塑造过《化物语》中的千石抚子、《心理测量者》中的常守朱等众多脍炙人口的经典角色。据业内情报透露，香菜在未来的工作中将继续拓宽自己的艺术领域，不仅计划举办多场全国巡回演唱会，还可能参与更具挑战性的动画配音企划，为喜爱她的海内外粉丝带来更多令人眼前一亮的作品。"
        } else if (name.contains("水濑祈")) {
            actorDetail = "备受瞩目的水濑祈近期正式确认将继续在动画《Re：从零开始的异世界生活》第三季中献声，为深受大家喜爱的角色雷姆配音。在相关官方活动中，她表示对能再度回归这个充满温暖与悲伤的故事感到非常激动，并承诺将以更成熟、更细腻的声音表现力，把雷姆内心的坚韧、温柔以及对未来的期盼完美地演绎出来。粉丝们对此反响极其热烈，并期待着她在全新季度中带来更加催人泪下和感人至深的标志性精彩桥段。"
            intelBackground = "水濑祈凭借其清脆悦耳、极具辨识度的声线，以及在《请问您今天要来点兔子吗？》等作品中的出色表现，在业界迅速赢得了大量人气与认可。《Re:从零》第三季的制作班底表示，水濑祈对于角色的理解度以及与制作团队的默契配合，是动画能够顺利推进的关键因素之一。情报指出，第三季在剧情上将迎来重大转折和更为宏大复杂的场面，而雷姆这一关键核心角色在后续发展中的重要性将进一步提升，水濑祈的回归无疑为本作的成功奠定了坚实的基础。"
        } else if (name.contains("梶裕贵")) {
            actorDetail = "知名声优梶裕贵近期正式推出了个人全方位回顾的写真集《轨迹》。在这部凝聚了他多年心血的写真集中，不仅大量收录了他前往各个对他有着重要意义的地方拍摄的珍贵照片，还首次以长篇文字的形式详细袒露了自己从初出茅庐的新人一路打拼至业界一线的真实心路历程。书中包含了他在各大知名片场录音时的幕后花絮，以及与多位业内前辈及好友的深度对谈，通过多种角度展现了这位优秀声优的多面魅力。"
            intelBackground = "作为常年霸榜最具人气男声优荣誉的梶裕贵，其配音的代表作不胜枚举，从《进击的巨人》中热血抗争的艾伦·耶格尔，到《排球少年！！》里内敛却敏锐的孤爪研磨，他能够驾驭各种截然不同的性格角色。据最新情报透露，此次写真集的发售后不仅迅速登顶各大书店销量榜，他还将借此机会举办为期三个月的全国巡回粉丝答谢见面会。同时，业界内也有消息称，梶裕贵有望在明年公布的多部重量级新番动画中继续担纲男主角这一关键席位。"
        } else if (name.contains("细谷佳正")) {
            actorDetail = "伴随着现象级运动类动画《排球少年！！》最终季以及剧场版的热播及定档，细谷佳正正式受邀宣布回归，将继续为乌野高中排球部的王牌选手东峰旭倾情配音。在近期的访谈节目中，细谷佳正感慨万分地表示，能再次与熟悉的制作团队和各位声优同伴相聚，共同完成角色在全国大赛上最为关键且极具挑战的成长篇章，让他感到既熟悉又激动。他透露自己专门用了大量时间重温原著漫画，力求在接下来的录音阶段完美传达出角色冲破心理枷锁后的那份霸气与释然。"
            intelBackground = "细谷佳正在业界一直以其标志性的厚重磁性嗓音和对于成熟稳重型角色的深刻演绎而广受赞誉。除了《排球少年！！》中的东峰旭，他此前还曾完美献声过《进击的巨人》的让以及《Free!》的山崎宗介等高人气角色。相关情报指出，随着他健康状况的全面好转，细谷佳正目前已全面恢复了高强度的配音工作节奏，除了上述的诸多老面孔角色回归外，他今年还接下了数部悬疑推理类动画的主役工作，其稳健扎实的配音功底定将为这些新作增添更多看点。"
        } else {
            // 未匹配到的名字使用通用文本
            actorDetail = "这位配音演员在业界拥有着丰富的经验和极高的人气，不仅曾为多部广受欢迎的热门动画作品中不可或缺的主要角色倾情献声，而且还在大量的广播剧、相关游戏作品以及线下各种粉丝互动活动中展现了极为出彩的个人魅力。精湛稳健的演技加上独特且富有感染力的声线，让无数观众留下了极为深刻的印象。"
            intelBackground = "根据最新的官方资讯以及相关业界内部情报透露，这位优秀的配音演员随后将参与到多项重量级且备受期待的全新动画及游戏企划的录制工作中去。此外，个人的全新单曲专辑录制以及接下来的海外巡回线下见面会也在紧锣密鼓地筹备当中。相信在不久的未来，我们将听到和看到更多来自她的精彩表现。"
        }

        // Both views are set once after the branch, so each branch only has to choose text.
        binding.tvContentDetails.text = actorDetail
        binding.tvIntelBackground.text = intelBackground
    }

    override fun initView() {
        immersive(darkMode = true)
        binding.ivBack.setOnClickListener {
            // Closes only this activity, returning to whatever screen started it.
            finish()
        }
    }
}
