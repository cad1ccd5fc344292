/*
 * Wraps a mutable list of information categories as one result object.
 */
package com.zaltatro.roadcondition.model

data class InformationTypeResult(
    var types : MutableList<InformationType>
)
