/*
 * An empty ViewModel for the explore screen that holds no state.
 */
package com.example.administrator.excelthetutorial.ui.explore

import androidx.lifecycle.ViewModel

class ExploreViewModel : ViewModel() {

}
