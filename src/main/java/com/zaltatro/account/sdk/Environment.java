/*
 * Server environments with integer codes. get maps a code back and falls back to release for
 * unknown values, so get(7) returns release.
 */
package com.zaltatro.account.sdk;

public enum Environment {
    release(3),
    qa(2),
    dev(1);

    private int env;

    Environment(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }

    public static Environment get(int env) {
        for (Environment environment : values()) {
            if (environment.getEnv() == env) {
                return environment;
            }
        }
        return release;
    }
}
