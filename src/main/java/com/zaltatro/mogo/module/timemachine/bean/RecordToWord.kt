/*
 * Top-level wrapper whose nullable Response carries the request id and task Data.
 */
package com.zaltatro.mogo.module.timemachine.bean

data class RecordToWord(
    val Response: Response?
)
