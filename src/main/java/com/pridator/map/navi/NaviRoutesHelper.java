/*
 * Declares an empty helper class with no fields or methods.
 */
package com.pridator.map.navi;

public class NaviRoutesHelper {
}
