/*
 * Pairs an agreement id with a status; toString prints both fields.
 */
package com.pridator.module.authorize.model.bean

class UpdateAuthorize(
    var agrId : Long,
    var status : Int
){
    override fun toString(): String {
        return "UpdateAuthorize(agrId=$agrId, status=$status)"
    }
}
