/*
 * Request body naming an agreement type and a want flag; the one-argument constructor leaves want
 * false.
 */
package com.pridator.module.authorize.model.bean

class RequestUserAgreement constructor(agreementType: Int) {

    var agreementType: Int = agreementType

    var want: Boolean = false

    constructor(agreementType: Int, want: Boolean) : this(agreementType) {
        this.agreementType = agreementType
        this.want = want
    }
}
