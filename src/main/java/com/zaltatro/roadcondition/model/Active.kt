/*
 * Mutable holder for an image URL, a web URL and an integer status.
 */
package com.zaltatro.roadcondition.model

class Active(
    var imageUrl: String,
    var webUrl: String,
    var status: Int
)
