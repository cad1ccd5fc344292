/*
 * Sets process-wide player settings: the Ijk playback manager, the proxy cache manager, two player
 * options on the shared GSYVideoManager, and MediaCodec decoding with texture output. It should
 * run before any player is created, because these are static settings that players read.
 */
package com.pridator.module.tanlu.video

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

fun initVideo(){
    //设置基本 Manager
    PlayerFactory.setPlayManager(IjkPlayerManager::class.java)

    //设置缓存代理类
    CacheFactory.setCacheManager(ProxyCacheManager::class.java)

    val optionModelList: MutableList<VideoOptionModel> = mutableListOf()
    //准确的seek
    optionModelList.add(VideoOptionModel(4, "enable-accurate-seek", 1))
    optionModelList.add(VideoOptionModel(4, "videotoolbox", 0))
    // This assignment replaces any option list already set on the manager.
    GSYVideoManager.instance().optionModelList = optionModelList

    //开启硬解码
    GSYVideoType.enableMediaCodec();
    GSYVideoType.enableMediaCodecTexture();
}
