/*
 * Holds a promotion's image url, voice content text and status code.
 */
package com.zaltatro.roadcondition.model

class Promotion(var imageUrl: String, var voiceContent: String,var status : Int)
