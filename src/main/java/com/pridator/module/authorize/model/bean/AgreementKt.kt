/*
 * Agreement status codes: 1 marks an agreement in effect, and 2 marks one not in effect.
 */
@file:JvmName("AgreementKt")

package com.pridator.module.authorize.model.bean

const val AGREEMENT_NOT_EFFECT = 2

const val AGREEMENT_EFFECT = 1
