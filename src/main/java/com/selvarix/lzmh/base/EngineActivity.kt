package com.selvarix.lzmh.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.ParameterizedType

/**
 * Sets [contentLayoutId] as the content, binds it to the binding class named as the type argument
 * (one that takes the root View), then calls initData and, after it, initView.
 */
abstract class EngineActivity<B : Any>(private val contentLayoutId: Int) : FragmentActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root is the layout itself; setContentView then attaches
        // it.
        val rootView = layoutInflater.inflate(contentLayoutId, null)
        setContentView(rootView)
        // Must come before initData and initView, which read binding; reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = bindingOf(rootView)
        initData()
        initView()
    }

    abstract fun initView()

    abstract fun initData()

    fun requireActivity(): FragmentActivity = this
}

/**
 * Builds the binding named as the first type argument of this screen's Engine superclass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B> Any.bindingOf(rootView: View): B {
    // The type argument must sit on the direct superclass, as in MainActivity :
    // EngineActivity<ActivityMainBinding>; otherwise a cast here throws.
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
    return type.getConstructor(View::class.java).newInstance(rootView)
}
