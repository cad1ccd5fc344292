/*
 * Holds one information category as a label, a value and a remark. Equality and hashing use only
 * dictValue, so two entries with the same value but different labels count as equal in sets and
 * maps.
 */
package com.zaltatro.roadcondition.model

import com.google.gson.Gson

data class InformationType(
    var dictLabel : String,var dictValue : String,var remark : String
){
    companion object{
        val def = InformationType("拥堵","traffic_jam","0")
    }

    override fun equals(other: Any?): Boolean {
        return if(other is InformationType){
            other.dictValue.compareTo(dictValue) == 0

        }else super.equals(other)
    }

    override fun hashCode(): Int {
        return dictValue.hashCode()
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
