/*
 * Supplies one base address for each of the release, QA and dev environments.
 */
package com.pridator.module.common.network;

/**
 * describe: 地址管理类.
 */

public interface IHttpUrl {

    String getReleaseUrl();

    String getQAUrl();

    String getDevUrl();

}
