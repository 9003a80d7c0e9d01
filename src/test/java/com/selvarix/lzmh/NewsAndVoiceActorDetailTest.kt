/*
 * Opens the news and voice-actor detail screens with intent extras and checks what they show.
 * Titles and names are echoed as given, and the news subtitle is reduced to its time part and
 * framed as 动漫资讯 · … 发布. Body paragraphs are chosen by what the title or name contains, with
 * general text when nothing matches. news() fixes the image extra, so the cases differ only in
 * title and subtitle.
 */
package com.selvarix.lzmh

import android.app.Activity
import android.widget.TextView
import com.selvarix.lzmh.find.NewsDetailActivity
import com.selvarix.lzmh.find.VoiceActorDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsAndVoiceActorDetailTest {

    /**
     * Reads a TextView as a String so the checks compare plain strings rather than CharSequences.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun news(title: String, subtitle: String) =
        start(NewsDetailActivity::class.java, "EXTRA_TITLE" to title, "EXTRA_SUBTITLE" to subtitle, "EXTRA_IMAGE" to R.mipmap.zi1)

    @Test
    fun newsDetailShowsTitleTimeAndParagraphsPickedByKeyword() {
        val detail = news("《宝可梦 地平线》第二季2026年4月开播，主角莉可、罗伊继续冒险", "2小时前 · 阅读 3.2万")
        assertEquals("《宝可梦 地平线》第二季2026年4月开播，主角莉可、罗伊继续冒险", detail.text(R.id.tvNewsTitle))
        // Worked example: "2小时前 · 阅读 3.2万" keeps only the part before " · ", giving 动漫资讯 · 2小时前发布.
        assertEquals("动漫资讯 · 2小时前发布", detail.text(R.id.tvSubInfo))
        assertTrue(detail.text(R.id.tvContent1).startsWith("据官方消息"))
        assertTrue(detail.text(R.id.tvContent5).startsWith("此外，为配合动画播出"))

        val hunter = news("猎人考试再开", "刚刚")
        // A subtitle without " · " is kept whole.
        assertEquals("动漫资讯 · 刚刚发布", hunter.text(R.id.tvSubInfo))
        assertTrue(hunter.text(R.id.tvContent1).startsWith("有生之年系列！《全职猎人》"))

        val maid = news("全新剧场版《小林家的龙女仆：怕寂寞的龙》即将上映", "一周前 · 阅读 6.6万")
        assertTrue(maid.text(R.id.tvContent1).startsWith("由京都动画制作"))

        // A title that matches none of the cases above gets the general paragraph.
        val other = news("某新番定档", "三天前 · 阅读 1万")
        assertTrue(other.text(R.id.tvContent1).startsWith("近日官方发布了关于该动漫系列的最新情报"))
    }

    @Test
    fun voiceActorDetailShowsTextsPickedByName() {
        val actor = start(
            VoiceActorDetailActivity::class.java,
            "EXTRA_NAME" to "梶裕贵推出个人写真集《轨迹》，收录声优生涯幕后故事",
            "EXTRA_DESC" to "代表作：《进击的巨人》艾伦·耶格尔",
            "EXTRA_AVATAR" to R.mipmap.header
        )
        assertEquals("梶裕贵推出个人写真集《轨迹》，收录声优生涯幕后故事", actor.text(R.id.tvName))
        assertEquals("代表作：《进击的巨人》艾伦·耶格尔", actor.text(R.id.tvDesc))
        // The details and background paragraphs are both chosen by the name extra.
        assertTrue(actor.text(R.id.tvContentDetails).startsWith("知名声优梶裕贵"))
        assertTrue(actor.text(R.id.tvIntelBackground).startsWith("作为常年霸榜"))

        // With no extras at all, the screen falls back to 未知, 暂无介绍 and a generic details text.
        val unknown = start(VoiceActorDetailActivity::class.java)
        assertEquals("未知", unknown.text(R.id.tvName))
        assertEquals("暂无介绍", unknown.text(R.id.tvDesc))
        assertTrue(unknown.text(R.id.tvContentDetails).startsWith("这位配音演员"))
    }
}
