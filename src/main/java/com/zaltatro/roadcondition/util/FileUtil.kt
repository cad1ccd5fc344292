/*
 * File helpers for photos and videos: wrapping a file as a multipart part, deleting picture files
 * and directory contents, saving a video's first frame or a bitmap as JPEG, and choosing output
 * paths. getVideoThumbnail passes the frame it reads to bitmapToFile.
 */
package com.zaltatro.roadcondition.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.util.Log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Wraps an existing file as the multipart field named file, always labelled image/jpg whatever its
 * real type; returns null when the file is missing.
 */
fun fileToMultiPart(fileUrl: String): MultipartBody.Part? {
    val file = File(fileUrl)
    if (file.exists()) {
        val body: RequestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
        return MultipartBody.Part.createFormData("file", file.name, body)
    }
    return null
}

fun deletePicFile(filePath: String?): Boolean {
    val file = File(filePath)
    return if (file.exists()) {
        // For paths containing usbotg-1-1.1, the paired path is built by swapping frontPic for
        // backPic and PhotoFront for PhotoBack; when that paired file exists, only it is deleted
        // and the given file is kept.
        if (filePath!!.contains("usbotg-1-1.1")) {
            val backFile = File(
                filePath.replace("frontPic", "backPic")
                    .replace("PhotoFront", "PhotoBack")
            )
            if (backFile.exists()) {
                backFile.delete()
            } else {
                file.delete()
            }
        } else {
            file.delete()
        }
    } else {
        false
    }
}

/**
 * Recursively deletes every plain file under the directory; the directories themselves, including
 * this one, are left in place and only emptied.
 */
fun deleteAllFile(file: File?) {
    if (file != null && file.exists()) {
        val files = file.listFiles()
        for (f in files) {
            Log.e("liyz", file.getName());
            if (f.isDirectory) {
                deleteAllFile(f)
            } else {
                f.delete()
            }
        }
    } else {
        Log.e("liyz", "文件删除失败,请检查文件路径是否正确");
    }
}


fun getVideoThumbnail(
    filePath: String, picPath: String
): Boolean {
    var bitmap: Bitmap? = null
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(filePath)
        //时间
        bitmap = retriever.getFrameAtTime(0)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: RuntimeException) {
        e.printStackTrace()
    } finally {
        try {
            retriever.release()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
    return bitmapToFile(bitmap, picPath)
}

fun bitmapToFile(bitmap: Bitmap?, filePath: String): Boolean {
    val baos = ByteArrayOutputStream()
    if (bitmap != null) {
        // Compresses to JPEG at quality 50 in memory; with a null bitmap nothing is written, so an
        // empty file is created and true is still returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
    }
    val file = File(filePath)
    try {
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val fos: OutputStream = FileOutputStream(file)
        try {
            val `is`: InputStream = ByteArrayInputStream(baos.toByteArray())
            var bytesRead = 0
            // Copies in chunks of up to 102400 bytes.
            val buffer = ByteArray(1024 * 100)
            while (`is`.read(buffer).also { bytesRead = it } != -1) {
                fos.write(buffer, 0, bytesRead)
            }
        } finally {
            fos.close()
        }
        // Recycles the bitmap only after a successful write, so callers must not use it
        // afterwards.
        bitmap?.recycle()
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
fun getCompressVideoPath():String{
    val saveFolder: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    saveFolder.mkdirs()
    val prefix = "compress_video_"
    val suffix = ".mp4"
    val fileName = prefix + SimpleDateFormat("yyyyMMddHHmmss").format(Date())
    var videoFile =
        File(saveFolder, fileName + suffix)
    var counter = 0
    // If <stamp>.mp4 exists, it tries <stamp>1.mp4, then <stamp>2.mp4, until a free name is found;
    // the stamp has one-second resolution.
    while (videoFile.exists()) {
        counter += 1
        videoFile =
            File(saveFolder, fileName + counter + suffix)
    }
    return videoFile.absolutePath
}

/**
 * 保存图片到sdcard
 * @param bmp 要保存的图片
 */
fun saveImageToSdcard(bmp: Bitmap): Boolean {
    val saveFolder: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    saveFolder.mkdirs()
    val prefix = "splash_bg"
    val suffix = ".jpg"
    // Uses a fixed name, so each call overwrites the previous splash_bg.jpg.
    val videoFile = File(saveFolder, prefix + suffix)
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(videoFile)
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }
    return true
}

// 获取图片保存地址
fun getImagePath(): String {
    return "/mnt/sdcard/Pictures/splash_bg.jpg"
}
