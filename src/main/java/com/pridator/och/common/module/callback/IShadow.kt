/*
 * Fluent contract for configuring a shadow: each setter returns an IShadow, which may be null, for
 * chaining, and commit() ends the chain; the overloads with a unit take it beside the value.
 */
package com.pridator.och.common.module.callback

interface IShadow {
    fun setXOffset(unit: Int, xOffset: Float): IShadow?
    fun setXOffset(xOffset: Float): IShadow?
    fun setYOffset(unit: Int, yOffset: Float): IShadow?
    fun setYOffset(yOffset: Float): IShadow?
    fun setShadowRadius(unit: Int, shadowRadius: Float): IShadow?
    fun setShadowRadius(shadowRadius: Float): IShadow?
    fun setShadowColor(color: Int): IShadow?
    fun setShadowColorRes(colorRes: Int): IShadow?
    fun setBlurRadius(unit: Int, blurRadius: Float): IShadow?
    fun setBlurRadius(blurRadius: Float): IShadow?
    fun commit()
}
