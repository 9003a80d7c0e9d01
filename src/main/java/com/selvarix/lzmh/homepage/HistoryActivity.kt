/*
 * Lists reading-history rows, each with a cover, title and time, taken from
 * HistoryManager.historyList, and lets the user clear them. The clear button calls
 * HistoryManager.clearHistory, then redraws the list and switches to the empty view. Rows are
 * display-only and have no click handling.
 */
package com.selvarix.lzmh.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.immersive
import com.selvarix.lzmh.R
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.databinding.ActivityHistoryBinding

class HistoryActivity : EngineActivity<ActivityHistoryBinding>(R.layout.activity_history) {

    override fun initView() {
        immersive(darkMode = true)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnClear.setOnClickListener {
            // The redraw and the visibility update come after the clear, so the screen matches the
            // manager's list once it has been emptied.
            HistoryManager.clearHistory()
            binding.rvHistory.adapter?.notifyDataSetChanged()
            updateUI()
        }
    }

    override fun initData() {
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        val adapter = HistoryAdapter(HistoryManager.historyList)
        binding.rvHistory.adapter = adapter
        updateUI()
    }

    /**
     * The clear button is hidden along with the list when there is no history, so clearing cannot
     * be triggered on an empty screen. Exactly one of the list and the placeholder is shown.
     */
    private fun updateUI() {
        if (HistoryManager.historyList.isEmpty()) {
            binding.rvHistory.visibility = View.GONE
            binding.btnClear.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.rvHistory.visibility = View.VISIBLE
            binding.btnClear.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE
        }
    }

    inner class HistoryAdapter(private val myData: MutableList<HistoryManager.HistoryItem>) :
        RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvTime: TextView = view.findViewById(R.id.tvTime)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_comic, parent, false)
            return ViewHolder(view)
        }

        /**
         * Binds the cover, title and time only; unlike the bookshelf grid, no click listener is
         * attached.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = myData[position]
            holder.ivCover.setImageResource(item.imageResId)
            holder.tvTitle.text = item.title
            holder.tvTime.text = item.time
        }

        override fun getItemCount() = myData.size
    }
}
