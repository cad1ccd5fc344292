/*
 * Wraps one integer agreement status; as a data class, it gives value equality.
 */
package com.pridator.module.authorize.model.bean

data class AgreementStatus(
    val agreementStatus: Int
)
