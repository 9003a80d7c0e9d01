/*
 * Turns a title the user types into a line built from a randomly picked template, shows that line,
 * and adds each result to the top of an on-screen history. The rewrite button's handler checks the
 * input and then calls doRewrite. When SerialConfig.adFlag is 1, it first shows a prompt and calls
 * doRewrite only after a reward ad reports success. The fragment and HistoryAdapter share one
 * list: doRewrite changes historyList in place and then notifies the adapter. initView must run
 * before any rewrite, because historyAdapter is lateinit and set there.
 */
package com.selvarix.lzmh.type

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineFragment
import com.selvarix.lzmh.databinding.FragmentTypeBinding
import com.selvarix.lzmh.dial.CustomDialog
import com.selvarix.lzmh.splash.SerialConfig

class TypeFragment : EngineFragment<FragmentTypeBinding>(R.layout.fragment_type) {

    /**
     * Each entry holds a single %s slot, which String.format fills with the title. The percent
     * sign in the "99％" entry is the full-width character, so String.format does not read it as a
     * format specifier.
     */
    private val templates = listOf(
        "震惊！《%s》竟然是这样，看完我直接滑跪！",
        "《%s》背后的真相曝光，全网网友都惊呆了！",
        "我以为《%s》是个青铜，没想到是个王者！",
        "看完《%s》，我倒吸了一口凉气...",
        "关于《%s》，你不知道的几个致命细节...",
        "太离谱！《%s》居然发生了这种事！",
        "细思极恐，原来《%s》讲的是这个意思...",
        "看完《%s》，村口的狗都连夜搬走了！",
        "《%s》最新剧情曝光，导演难道不觉得荒唐吗？",
        "《震惊！%s》主角竟成九尾宠物，佐助表示这很合理！",
        "惊！《%s》主角新形态竟是橡胶鸭子，总部连夜修改悬赏令！",
        "《专家警告：%s》疑似发烧，建议全球集体请假避暑！",
        "《%s》到底做错了什么，要被大家这样对待？",
        "深度解析《%s》三千字，字字透露着离谱！",
        "难道只有我觉得《%s》这剧情有毒吗？",
        "看完《%s》，我半夜躲在被窝里笑出了猪叫！",
        "万万没想到，《%s》的最大赢家竟然是他！",
        "你管这叫《%s》？这是科幻片才敢拍的吧！",
        "家人们谁懂啊！《%s》这段也太炸裂了！",
        "《%s》首播惹争议，全网集体声讨：退钱！",
        "史上最惨！《%s》主角刚出场就杀青？",
        "离大谱！！！《%s》竟然还有这种操作！",
        "《%s》的隐藏剧情，99％的人都看漏了...",
        "如果你看懂了《%s》，那你一定是个狠人！",
        "我用十年单身发誓，《%s》绝对不是正常的套路！",
        "救大命，《%s》差点把我送走...",
        "原来《%s》早就暗示了结局，我们全都被骗了！",
        "别再吹《%s》了，真实情况可能让你怀疑人生！",
        "看了《%s》，我的三观被按在地上疯狂摩擦！",
        "论脑洞，我只服《%s》的编剧！",
        "神级反转！《%s》的结尾连外星人都没想到！",
        "这是你可以免费看的《%s》吗？不要命啦！",
        "看完《%s》，我想立刻去洗眼睛！",
        "《%s》：一部让你笑到头掉的神作！",
        "是谁给导演的勇气拍出《%s》？梁静茹吗？",
        "《%s》跌落神坛？别逗了，它根本就没上去过！",
        "《%s》不仅有毒，还让人上头！",
        "为了看《%s》，我放弃了一个亿的生意！",
        "《%s》告诉你，什么叫真正的一本正经的胡说八道！",
        "《%s》的这些名场面，笑得我面膜都裂开了！",
        "假如这都不算《%s》，那什么才是离谱？",
        "看了《%s》，邻居以为我在杀猪...",
        "《%s》到底行不行啊，细狗！",
        "看《%s》前请备好救心丸，以防万一！",
        "别逼我跪下来求你，《%s》赶紧出第二部！",
        "自从看了《%s》，我看什么都觉得不正常...",
        "《%s》真是一股清流中的泥石流啊！",
        "看完《%s》我当场就是一个托马斯全旋！",
        "绝了，《%s》的套路连黑客帝国都自愧不如！",
        "《%s》这操作简直是在我的雷区里蹦迪！",
        "谁能想到《%s》居然是个搞笑番？",
        "为了《%s》，我差点跟室友打起来！",
        "原来《%s》才是今年的快乐爆率天花板！",
        "就这？！《%s》的套路我三岁就不玩了...",
        "看《%s》，带你体验什么叫飞一般的感觉！",
        "大无语事件发生：《%s》的剧本是拿脚敲的吗？",
        "救命，《%s》的结局竟然被我猜歪了！",
        "《%s》这种好东西，不能只有我一个人瞎！",
        "别拦我，我要给《%s》的作者寄刀片！",
        "《%s》让我懂得了一个道理：不要试图理解它！",
        "看《%s》前我是正常的，看完后我成病友了！",
        "史上第一离谱！关于《%s》的那些破事...",
        "别的不说，《%s》在瞎扯这块是真的专业！",
        "如果我有罪，请让法律制裁我，而不是让我看《%s》！",
        "《%s》：我的精神状态就是没有精神状态！",
        "看了《%s》，我连夜买站票逃离了这个星球...",
        "《%s》就是个大坑，而我跳进了坑里还不肯出来！",
        "离谱他妈给离谱开门，原来是《%s》到家了！",
        "看完《%s》，我陷入了长达三秒的沉思...",
        "今天我就把话放在这里：《%s》不仅能看，还能防身！",
        "《%s》教会了我如何用优雅的姿势发疯！",
        "你以为《%s》是在讲故事？它明明在测你的智商！",
        "《%s》——唯一一部治好了我精神内耗的奇葩剧！",
        "看《%s》，让你每一秒都在：这都行？？？",
        "关于《%s》，连物理学界都沉默了...",
        "《%s》这一波在大气层，我等凡人终究是猜不透！",
        "为什么《%s》能火？因为全靠大家同行衬托！",
        "看《%s》，治好了我多年的低血压！",
        "离大谱啊！《%s》的导演出来挨打！",
        "全网首次揭秘，《%s》当年到底瞒了我们啥！",
        "看完《%s》，我不禁对生活失去了所有的悲伤...",
        "《%s》的神奇设定，达尔文看了都得删书重写！",
        "论如何把《%s》拍出一种智商欠费的美感...",
        "看《%s》不带脑子就对了，带了你也用不上！",
        "惊天地泣鬼神！《%s》的这一出绝对载入史册！",
        "《%s》：不仅能给你快乐，还能送走你的烦恼！",
        "被《%s》狠狠硬控了三个小时！",
        "《%s》是今年最大的诈骗，骗光了我的眼泪和笑声！",
        "如果这都不算脑残粉，那我只能说《%s》是神作！",
        "论整活，还得看《%s》！",
        "《%s》到底凭什么？凭它那不要脸的反套路！",
        "看《%s》就像拆盲盒，永远不知道下一个雷在哪！",
        "《%s》一出，谁与争锋？所有的搞笑片都得靠边站！",
        "今天没别的事，只想吹爆《%s》的脑洞！",
        "《%s》的这一刻，是我今年见过的最美丽的意外...",
        "如果你觉得生活无趣，那就快去看《%s》发癫吧！",
        "在《%s》面前，所有的离谱都显得那么正常...",
        "看《%s》，带你领略什么叫真正的胡编乱造！",
        "《%s》让我重新认识了自己，原来我也是个沙雕！",
        "没别的意思，我只是觉得看《%s》的人品味都很独特！"
    )

    /**
     * Newest entry first. HistoryAdapter holds this same list object rather than a copy, so
     * entries added here appear once the adapter is notified.
     */
    private val historyList = mutableListOf<RewriteHistory>()
    private lateinit var historyAdapter: HistoryAdapter

    /**
     * One history row: the trimmed input as typed and the full generated line.
     */
    data class RewriteHistory(
        val original: String,
        val rewritten: String
    )

    /**
     * The adapter and layout manager are attached before the click listener exists, so any rewrite
     * finds historyAdapter already initialised.
     */
    override fun initView() {
        historyAdapter = HistoryAdapter(historyList)
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.adapter = historyAdapter

        binding.btnRewrite.setOnClickListener {
            // Trimming makes input of only spaces count as empty. For example, "   " becomes "",
            // which shows the toast and stops here.
            val originalTitle = binding.etOriginalTitle.text.toString().trim()
            if (TextUtils.isEmpty(originalTitle)) {
                Toast.makeText(requireContext(), "请输入原标题！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // With adFlag 1 the rewrite is deferred into the dialog's success path. Any other
            // value rewrites immediately.
            if (SerialConfig.adFlag == 1) {
                showPop { doRewrite(originalTitle) }
            } else {
                doRewrite(originalTitle)
            }
        }
        /**
         * The feed ad is requested only in the same ad mode that gates the rewrite.
         */
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    /**
     * onConfirm runs only from the reward ad's onSuccess. Its empty default means a call with no
     * argument just shows the prompt and the ad.
     */
    private fun showPop(onConfirm: () -> Unit = {}) {
        val dialog = CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        dialog.show()
        val cancel = dialog.findViewById<TextView>(R.id.cancel)
        val ok = dialog.findViewById<TextView>(R.id.ok)
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        // The window background is cleared to transparent, so only the inflated layout's own
        // drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv_title).text = "系统提示"
        content.text = "观看1次广告解锁此功能"
        ok.text = "确定"
        cancel.text = "取消"
        // The dialog is dismissed before the ad request. onFailure is empty, so a failed ad runs
        // no rewrite and leaves no dialog on screen; the user must tap the button again.
        ok.setOnClickListener {
            dialog.dismiss()
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                override fun onSuccess() {
                    onConfirm()
                }
                override fun onFailure() {}
            })
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun doRewrite(originalTitle: String) {
        // Picks a template with equal odds on every tap, so the same title can give a different
        // line each time. For example, the title ABC and a template starting "《%s》" give a line
        // starting "《ABC》".
        val template = templates.random()
        val rewritten = String.format(template, originalTitle)
        
        binding.tvResult.text = rewritten
        // The colour is set on every rewrite, so the result text always ends up in this fixed
        // colour.
        binding.tvResult.setTextColor(Color.parseColor("#3F4654"))
        
        // Inserting at index 0 and then notifying position 0 keeps the adapter in step with the
        // list. For example, [A, B] becomes [C, A, B], and only the new row is bound. The scroll
        // brings C into view even if the user had scrolled down.
        historyList.add(0, RewriteHistory(originalTitle, rewritten))
        historyAdapter.notifyItemInserted(0)
        binding.rvHistory.scrollToPosition(0)
        
        // The history section becomes visible on the first rewrite and is not hidden again by this
        // code.
        if (binding.llHistory.visibility == View.GONE) {
            binding.llHistory.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing to load; all state comes from user taps.
     */
    override fun initData() {
    }

    /**
     * Reads rows by position from the shared list, so its item count follows historyList as it
     * grows.
     */
    inner class HistoryAdapter(private val myData: List<RewriteHistory>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvOriginal: TextView = view.findViewById(R.id.tvOriginal)
            val tvResult: TextView = view.findViewById(R.id.tvResult)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rewrite_history, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = myData[position]
            // The stored original has no book-title brackets, so they are added here for display,
            // next to a label prefix.
            holder.tvOriginal.text = "原标题： 《${item.original}》"
            holder.tvResult.text = item.rewritten
        }

        override fun getItemCount() = myData.size
    }
}
