/*
 * Shared constants; the COS_STATUS codes are values for CacheUploadIdData.uploadStatus.
 */
package com.zaltatro.cosupload.utils;

public interface Constants {
    String OS = "alps";
    int COS_STATUS_UPLOADING = 1;
    int COS_STATUS_SUCCESS = 2;
    int COS_STATUS_FAILED = 3;
    int COS_STATUS_PREPARE_UPLOAD = 4;
}
