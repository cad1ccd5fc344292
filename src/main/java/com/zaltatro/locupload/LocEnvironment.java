/*
 * Lists the deployment environments, each carrying a fixed integer code: release 3, qa 2, dev 1.
 */
package com.zaltatro.locupload;

public enum LocEnvironment {
    release(3), qa(2), dev(1);

    private final int env;

    LocEnvironment(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }
}
