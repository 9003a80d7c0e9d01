/*
 * Extension factories that build pager adapters from a fragment list. The ViewPager versions wrap
 * BaseFragmentPagerAdapter with the activity's fragment manager or the fragment's child manager.
 * The ViewPager2 versions return anonymous FragmentStateAdapter objects tied to the receiver.
 */
@file:JvmName("BaseFragmentPagerAdapterKt")

package com.selvarix.lzmh.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 快速创建ViewPager的FragmentAdapter
 */
fun FragmentActivity.FragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
) = BaseFragmentPagerAdapter(supportFragmentManager, fragments, titles)

/**
 * 快速创建ViewPager的FragmentAdapter
 */
fun Fragment.FragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
) = BaseFragmentPagerAdapter(childFragmentManager, fragments, titles)

/**
 * 快速创建ViewPager2的FragmentAdapter
 */
fun FragmentActivity.FragmentAdapter(
    fragments: List<Fragment>
) = object : FragmentStateAdapter(this) {
    override fun getItemCount() = fragments.size

    // Returns the fragment already in the list rather than building a new one, so the caller
    // creates every page up front.
    override fun createFragment(position: Int) = fragments[position]
}

/**
 * 快速创建ViewPager2的FragmentAdapter
 */
fun Fragment.FragmentAdapter(
    fragments: List<Fragment>
) = object : FragmentStateAdapter(this) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
