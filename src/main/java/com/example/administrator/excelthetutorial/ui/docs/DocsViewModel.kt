/*
 * Declares an empty ViewModel for the docs screen, holding no state.
 */
package com.example.administrator.excelthetutorial.ui.docs

import androidx.lifecycle.ViewModel

class DocsViewModel : ViewModel() {


}
