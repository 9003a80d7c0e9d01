package com.selvarix.lzmh.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates [contentLayoutId], binds it like [EngineActivity] once the view exists, then calls
 * initData and, after it, initView.
 */
abstract class EngineFragment<B : Any>(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    lateinit var binding: B

    /**
     * Fragment(contentLayoutId) inflates the layout itself, so binding happens here and stays
     * unset until this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = bindingOf(view)
        initData()
        initView()
    }

    abstract fun initView()

    abstract fun initData()
}
