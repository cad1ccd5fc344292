/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudSourceType (not served here).
 */
package com.tencent.cloud.qcloudasrsdk.common;

public enum QCloudSourceType {
    QCloudSourceTypeUrl, QCloudSourceTypeData
}
