/*
 * Empty class with no members; its unused warnings are suppressed.
 */
package com.example.administrator.excelthetutorial;

@SuppressWarnings("unused")
public class DataBindingInfo {
}
