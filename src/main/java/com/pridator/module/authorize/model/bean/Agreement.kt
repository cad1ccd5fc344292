/*
 * Pairs one agreement entity with its content lines, kept as a mutable list.
 */
package com.pridator.module.authorize.model.bean

data class Agreement(
    var tUserAgreementEntity: TUserAgreementEntity,
    var agreementContent: MutableList<String>
)
