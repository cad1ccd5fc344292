/*
 * Immutable record of one agreement: the title, subhead and two button texts, its type, version,
 * user type and status, and its timestamps as strings.
 */
package com.pridator.module.authorize.model.bean

data class TUserAgreementEntity(
    val id: Long,
    val title: String,
    val subhead: String,
    val agreementButtonFirst: String,
    val agreementButtonSecond: String,
    val agreementType: Int,
    val agreementVersion: String,
    val agreementUserType: String,
    val agreementStatus: Int,
    val createTime: String,
    val updateTime: String
)
