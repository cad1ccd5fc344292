/*
 * Stand-in for GSYVideoPlayer's IPlayerManager (not served here). The kind of decoder a player uses.
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
