/*
 * Deployment environments, each tied to an int code; get maps a code back to its constant.
 */
package com.zaltatro.socket;

public enum Environment {
    /**
     * 正式环境.
     */
    release(3),
    /**
     * 测试环境.
     */
    qa(2),
    /**
     * 开发环境.
     */
    dev(1);

    private int env;

    Environment(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }

    public static Environment get(int env) {
        for (Environment environment : Environment.values()) {
            if (environment.getEnv() == env) {
                return environment;
            }
        }
        // Unmatched codes, e.g. 0 or 4, return release rather than null.
        return release;
    }
}
