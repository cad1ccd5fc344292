/*
 * Wraps a single Agreement, so the payload sits one level deep.
 */
package com.pridator.module.authorize.model.bean

data class AgreementData(
    val agreement: Agreement
)
