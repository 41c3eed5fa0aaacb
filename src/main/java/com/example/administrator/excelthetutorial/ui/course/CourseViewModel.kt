/*
 * Declares a ViewModel for the course screen with no state or methods.
 */
package com.example.administrator.excelthetutorial.ui.course

import androidx.lifecycle.ViewModel

class CourseViewModel : ViewModel() {

}
