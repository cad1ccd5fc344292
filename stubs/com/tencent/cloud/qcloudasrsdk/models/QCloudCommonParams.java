/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudCommonParams (not served here).
 */
package com.tencent.cloud.qcloudasrsdk.models;

public class QCloudCommonParams {
}
