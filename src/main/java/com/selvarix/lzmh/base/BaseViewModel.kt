/*
 * Empty ViewModel subclass with no state or methods of its own.
 */
package com.selvarix.lzmh.base

import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel()
