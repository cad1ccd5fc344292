/*
 * Integer codes for kinds of information media: image, video, voice and word.
 */
package com.zaltatro.roadcondition.model.proxy

const val INFO_TYPE_IMG = 0
const val INFO_TYPE_VIDEO = 1
const val INFO_TYPE_VOICE = 2
const val INFO_TYPE_WORD = 3
