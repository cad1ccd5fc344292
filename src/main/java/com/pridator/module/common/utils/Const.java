/*
 * Shared action name and extra key for the scene-handler broadcast.
 */
package com.pridator.module.common.utils;

public class Const {
    public static final String BROADCAST_SCENE_EXTRA_KEY  = "V2XMessageEntity";
    public static final String BROADCAST_SCENE_HANDLER_ACTION = "com.v2x.scene_handler_broadcast";
}
