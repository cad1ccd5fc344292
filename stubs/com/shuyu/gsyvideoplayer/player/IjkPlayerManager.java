/*
 * Stand-in for GSYVideoPlayer's IjkPlayerManager (not served here). The IJK decoder kind (no decoder here).
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
