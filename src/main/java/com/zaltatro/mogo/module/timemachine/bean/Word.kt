/*
 * One word with millisecond start/end offsets and a voice type.
 */
package com.zaltatro.mogo.module.timemachine.bean

data class Word(
    val OffsetEndMs: Int?,
    val OffsetStartMs: Int?,
    val VoiceType: Int?,
    val Word: String?
)
