/*
 * Event object carrying a nullable image URL and a nullable type string.
 */
package com.zaltatro.roadcondition.event

class GetImageSuccessEvent(val imageUrl:String?,val type:String?) {
}
