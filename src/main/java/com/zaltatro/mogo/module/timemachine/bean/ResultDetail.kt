/*
 * One result sentence: its text, speaker, speech speed, start/end milliseconds and word list.
 */
package com.zaltatro.mogo.module.timemachine.bean

data class ResultDetail(
    val EndMs: Int?,
    val FinalSentence: String?,
    val SliceSentence: String?,
    val SpeakerId: Int?,
    val SpeechSpeed: Double?,
    val StartMs: Int?,
    val Words: List<Word?>?,
    val WordsNum: Int?
)
