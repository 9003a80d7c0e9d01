/*
 * Shows the saved bookshelf as a two-column grid and opens a comic's detail screen when a cover is
 * tapped. The adapter is handed BookshelfManager's own list, so it renders whatever that object
 * currently holds. onResume redraws the whole grid and switches between the grid and the empty
 * view, so entries added or removed elsewhere show up when the screen returns. When
 * SerialConfig.adFlag is 1, a tap goes through a confirmation dialog and a reward ad, and the
 * detail screen opens only from the ad's success callback.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.ad.AdUtil
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityBookshelfBinding
import com.selvarix.lzmh.dial.CustomDialog
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.splash.SerialConfig

class BookshelfActivity : EngineActivity<ActivityBookshelfBinding>(R.layout.activity_bookshelf) {

    override fun initView() {
        immersive(darkMode = true)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        binding.rvBookshelf.layoutManager = GridLayoutManager(this, 2)
        // The adapter gets a reference to the manager's list, not a snapshot, so later adds and
        // removes through BookshelfManager change what it shows once it is notified.
        val adapter = BookshelfAdapter(BookshelfManager.bookshelfList)
        binding.rvBookshelf.adapter = adapter
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // The adapter receives no per-item change events from the manager, so the whole data set
        // is redrawn every time the screen comes back to the front.
        binding.rvBookshelf.adapter?.notifyDataSetChanged()
        updateUI()
    }

    /**
     * Exactly one of the grid and the empty placeholder is visible; call this after anything that
     * may change the list's size.
     */
    private fun updateUI() {
        if (BookshelfManager.bookshelfList.isEmpty()) {
            binding.rvBookshelf.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.rvBookshelf.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE
        }
    }

    /**
     * Builds and shows the unlock dialog; onConfirm is called only from the reward ad's onSuccess
     * callback, and cancel just dismisses the dialog.
     */
    private fun showPop(
        onConfirm: () -> Unit = {}
    ) {
        val customDialog =
            CustomDialog(requireActivity(), R.style.customDialog, R.layout.medium_pop_with_title)
        // The views are looked up after show(), because the dialog's layout is attached to its
        // window when it is first shown.
        customDialog.show()
        val cancel = customDialog.findViewById<TextView>(R.id.cancel)
        val ok = customDialog.findViewById<TextView>(R.id.ok)
        val content = customDialog.findViewById<TextView>(R.id.tv_content)
        val window = customDialog.window
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val title = customDialog.findViewById<TextView>(R.id.tv_title)!!
        title.text = "系统提示"
        content!!.text = "观看1次广告解锁此漫画"
        ok!!.text = "确定"
        cancel!!.text = "取消"
        ok.setOnClickListener {
            // The dialog is dismissed before the ad is requested, so it is not left on screen
            // behind the ad.
            customDialog.dismiss()
            AdUtil.requestRewardAd(
                requireActivity(),
                object : AdUtil.AdListener {
                    override fun onSuccess() {
                        onConfirm()
                    }

                    override fun onFailure() {

                    }
                })

        }
        cancel.setOnClickListener {
            customDialog.dismiss()
        }
    }

    inner class BookshelfAdapter(private val myData: MutableList<BookshelfManager.BookshelfItem>) :
        RecyclerView.Adapter<BookshelfAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvUpdate: TextView = view.findViewById(R.id.tvUpdate)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bookshelf_comic, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = myData[position]
            holder.ivCover.setImageResource(item.imageResId)
            holder.tvTitle.text = item.title
            holder.tvUpdate.text = item.updateInfo
            // The listener is set again on every bind and captures this position's item, so a
            // recycled row opens the comic it now shows.
            holder.itemView.setOnClickListener {
                // When ads are enabled, a reward ad must be watched before opening the detail page
                if (SerialConfig.adFlag == 1) {


                    // Both branches put the same title, score and image extras on the intent;
                    // change them together when changing what the detail screen receives.
                    showPop {
                        val intent = Intent(this@BookshelfActivity, ComicDetailActivity::class.java).apply {
                            putExtra("EXTRA_TITLE", item.title)
                            putExtra("EXTRA_SCORE", item.score)
                            putExtra("EXTRA_IMAGE", item.imageResId)
                        }
                        startActivity(intent)
                    }


                } else {
                    val intent = Intent(
                        this@BookshelfActivity,
                        ComicDetailActivity::class.java
                    ).apply {
                        putExtra("EXTRA_TITLE", item.title)
                        putExtra("EXTRA_SCORE", item.score)
                        putExtra("EXTRA_IMAGE", item.imageResId)
                    }
                    startActivity(intent)
                }
            }
        }

        override fun getItemCount() = myData.size
    }
}
