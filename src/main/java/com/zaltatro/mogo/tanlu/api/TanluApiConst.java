/*
 * Route path and logging tag shared by the road-condition API provider.
 */
package com.zaltatro.mogo.tanlu.api;

public class TanluApiConst {
    public static final String MODULE_PATH = "/tanlulib/api";
    public static final String MODULE_NAME = "MogoTanluApi";
}
