/*
 * Callbacks run when a spoken agree or disagree answer is recognised.
 */
package com.pridator.module.authorize.voice

interface IVoiceBusinessListener {
    fun onVoiceCmdAgree()
    fun onVoiceCmdDisAgree()

}
