/*
 * Pairs one Video and one Pic object, both mutable and non-null.
 */
package com.zaltatro.roadcondition.model

class CityStrategy(var video: Video,
        var pic: Pic)
