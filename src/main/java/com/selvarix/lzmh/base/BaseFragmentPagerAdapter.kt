/*
 * ViewPager adapter over a fixed fragment list with optional titles that resumes only the visible
 * page.
 */
package com.selvarix.lzmh.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class BaseFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    var fragments: List<Fragment>,
    var titles: List<String>? = null
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles?.get(position)

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE
}
