/*
 * Shares one static int array, loadingRes, for loading animation resources.
 */
package com.pridator.module.common.animation;

public class AnimationResources {

    public static final int[] loadingRes = new int[]{

    };
}
