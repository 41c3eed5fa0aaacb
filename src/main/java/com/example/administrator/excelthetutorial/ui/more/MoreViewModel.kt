/*
 * Declares a ViewModel with no fields or methods, so it holds no state.
 */
package com.example.administrator.excelthetutorial.ui.more

import androidx.lifecycle.ViewModel

class MoreViewModel : ViewModel() {
}
