package com.pridator.module.share.manager

/**
 * 求助结果，因为公用，故需要手动移除
 */
interface ISeekHelpListener{
    /**
     * 成功
     */
    fun onSeekHelpSuccess()
    /**
     * 失败
     */
    fun onSeekHelpFail()
}
