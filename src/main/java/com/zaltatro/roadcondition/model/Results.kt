/*
 * Wraps a single CityStrategy as one result object.
 */
package com.zaltatro.roadcondition.model

class Results(
    var cityStrategy: CityStrategy
)
