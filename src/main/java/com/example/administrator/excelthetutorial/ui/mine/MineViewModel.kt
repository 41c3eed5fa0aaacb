/*
 * Declares an empty ViewModel with no fields or methods of its own.
 */
package com.example.administrator.excelthetutorial.ui.mine

import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {
}
