/*
 * Appends plain-text records to log files in a logger folder on external storage. It also deletes
 * files by age and name pattern, and formats timestamps. Each log method builds a header line from
 * the current or given time. It then ensures the folder exists and appends one or more lines
 * through addTxtToFileWrite. That method opens and closes the file on every call. The delete
 * helpers recurse through directories via deleteDirectory and deleteFile.
 */
package com.pridator.module.v2x.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TxtLogger {
    /**
     * Both paths are computed once when the class loads.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The trailing separator lets log file names be appended directly.
     */
    public static final String LOG_PATH = SD_PATH + File.separator + "logger" + File.separator;

    public static void logLocationUpload(long uploadTime, long uploadSuccessTime, double curLatitude, double curLongitude) {
        // The log starts empty, so if formatting throws, an empty line is still appended to the
        // file.
        String log = "";
        try {
            //记录时间
            log = longToString(uploadTime, "yyyy-MM-dd HH:mm:ss") + "\t" +
                    //记录时间毫秒数
                    uploadTime + "\t"
                    + uploadSuccessTime + "\t"
                    + curLatitude + "\t"
                    + curLongitude + "\t";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String logPath = LOG_PATH + "location_upload_history.log";
        // The folder is ensured before every write, so logging still works if the folder was
        // removed in the meantime.
        createDirectory(LOG_PATH);
        addTxtToFileWrite(log, logPath);
    }

    public static void logLocationOffset(long offsetTime) {

        String log = "";
        try {
            long currentTime = System.currentTimeMillis();
            //记录时间
            log = longToString(currentTime, "yyyy-MM-dd HH:mm:ss") + "\t" +
                    //记录时间毫秒数
                    currentTime + "\t"
                    + offsetTime + "\t"
            ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String logPath = LOG_PATH + "location_offset_upload_history.log";
        createDirectory(LOG_PATH);
        addTxtToFileWrite(log, logPath);
    }

    /**
     * Each upload takes six separate appends: the timestamp, four labeled fields, and a dashed
     * separator. Lines from concurrent callers can interleave between these appends.
     */
    public static void logCosFileUpload(String cosPath, String eventId, String downloadUrl, String localPath) {
        String log = "";
        try {
            long currentTime = System.currentTimeMillis();
            //记录时间
            log = longToString(currentTime, "yyyy-MM-dd HH:mm:ss") + "\t" +
                    //记录时间毫秒数
                    currentTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String logPath = LOG_PATH + "info_collect_cos_upload_history.log";
        createDirectory(LOG_PATH);
        addTxtToFileWrite(log, logPath);
        addTxtToFileWrite("cosPath--->\t" + cosPath, logPath);
        addTxtToFileWrite("downloadUrl--->\t" + downloadUrl, logPath);
        addTxtToFileWrite("localPath--->\t" + localPath, logPath);
        addTxtToFileWrite("eventId--->\t" + eventId, logPath);
        addTxtToFileWrite("----------------------------------------------------------------", logPath);
    }

    /**
     * The header lines are written before the loop. A null list then throws NullPointerException
     * to the caller, because this method does not catch it.
     */
    public static void logCosFileUploadSchedule(String cosPath, List<String> localPath) {
        String log = "";
        try {
            long currentTime = System.currentTimeMillis();
            //记录时间
            log = longToString(currentTime, "yyyy-MM-dd HH:mm:ss") + "\t" +
                    //记录时间毫秒数
                    currentTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String logPath = LOG_PATH + "info_collect_cos_upload_schedule.log";
        createDirectory(LOG_PATH);
        addTxtToFileWrite(log, logPath);
        addTxtToFileWrite("cosUploadPath--->\t" + cosPath, logPath);
        for (String path : localPath) {
            addTxtToFileWrite("path--->\t" + path, logPath);
        }
        addTxtToFileWrite("----------------------------------------------------------------", logPath);
    }

    /**
     * mkdirs also creates missing parent folders, and its result is not checked.
     */
    public static void createDirectory(String filePath) {
        File logFile = new File(filePath);
        if (!logFile.exists()) {
            logFile.mkdirs();
        }
    }

    /**
     * Each call opens the file in append mode and writes CRLF before the text. Every entry
     * therefore starts on its own line, and a new file begins with a blank line. The method
     * returns true only if the write succeeded and the close did not fail.
     */
    public static boolean addTxtToFileWrite(String newStr, String filePath) {
        FileWriter writer = null;
        boolean written = false;
        // 以追加方式写入文件
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // The result of createNewFile is not checked, and FileWriter in append mode would
                // create the file anyway.
                file.createNewFile();
            }
            writer = new FileWriter(file, true);
            //换行"\r\n"
            writer.write("\r\n");
            writer.write(newStr);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return written;
    }

    /**
     * 删除指定文件夹中修改时间早于 6 分钟前、文件名含 Recfront 或 Recback 的文件
     *
     * @param path 指定文件夹
     */

    public static void clearRecentFiles(String path) {
        // 360000 ms is six minutes. A matching file last modified seven minutes ago is deleted,
        // while one modified five minutes ago is kept.
        Date latestDate = new Date(System.currentTimeMillis() - 360000);
        File file = new File(path);
        // listFiles returns null if the path is not a directory or cannot be read, which ends the
        // method quietly.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            File child = files[i];
            Date date = new Date(child.lastModified());
            // The name match is case-sensitive, and failed deletes are ignored.
            if (date.before(latestDate) && (child.getName().contains("Recfront") || child.getName().contains("Recback"))) {
                child.delete();
            }
        }
    }

    /**
     * The cutoff is one hour before the given timestamp, not before the current time. For example,
     * a timestamp of 10:00 deletes entries last modified before 09:00. The entries can have any
     * name.
     */
    public static void clearAllRecentFiles(String path, long timeStamp) {
        Date cutoffDate = new Date(timeStamp - 3600000);
        File file = new File(path);
        //当文件夹下一个文件都没有的话，不需要删除
        File[] files = file.listFiles();
        if (files != null && files.length >= 1) {
            for (int i = 0; i < files.length; ++i) {
                File child = files[i];
                Date date = new Date(child.lastModified());
                if (date.before(cutoffDate)) {
                    // This also covers subdirectories, but File.delete removes a directory only
                    // when it is empty.
                    child.delete();
                }
            }
        }
    }

    public static void clearRecentTxtFiles(String path) {
        //删除修改时间早于 6 分钟前、文件名含 lpr 的文件
        Date latestDate = new Date(System.currentTimeMillis() - 360000);
        File file = new File(path);
        // Returns quietly when the path cannot be listed.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            File child = files[i];
            Date date = new Date(child.lastModified());
            if (date.before(latestDate) && child.getName().contains("lpr")) {
                child.delete();
            }
        }
    }

    /**
     * 删除特定路径的文件(文件夹),可以是文件，也可以是文件夹
     *
     * @param path 路径
     */
    public static boolean delete(String path) {
        // Dispatches on the kind of entry. A path that does not exist is logged and reported as
        // false.
        File file = new File(path);
        if (!file.exists()) {
            Log.d("TxtLogger", "删除文件失败:" + path + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(path);
            } else {
                return deleteDirectory(path);
            }
        }
    }


    /**
     * 删除单个文件
     *
     * @return 删除成功返回true，失败返回false
     */
    public static boolean deleteFile(String fileName) {
        // Returns false both for a failed delete and for a path that is missing or is a directory.
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.d("TxtLogger", "删除单个文件" + fileName + "成功！");
                return true;
            } else {
                Log.d("TxtLogger", "删除单个文件" + fileName + "失败！");
                return false;
            }
        } else {
            Log.d("TxtLogger", "删除单个文件失败：" + fileName + "不存在！");
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dirName 要删除的目录的文件路径
     * @return 目录删除成功返回true，失败返回false
     */
    public static boolean deleteDirectory(String dirName) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirName.endsWith(File.separator)) {
            // The trailing separator is added before building the File object.
            dirName = dirName + File.separator;
        }
        File dirFile = new File(dirName);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dirName + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                // Stops at the first child that cannot be removed. The remaining children and the
                // directory itself are left in place, and the method returns false.
                if (!flag) break;
            }   // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag) break;
            }

        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dirName + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Formats, parses back and formats again. The result is the time rendered with the given
     * pattern.
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType);
        return dateToString(date, formatType);
    }

    public static String dateToString(Date data, String formatType) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared across
        // calls or threads. It uses the default locale and time zone.
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * The format-then-parse round trip truncates the time to the pattern's precision. For example,
     * 12:00:05.789 with yyyy-MM-dd HH:mm:ss becomes 12:00:05.000.
     */
    public static Date longToDate(long currentTime, String formatType) throws ParseException {
        Date dateOld = new Date(currentTime);
        String sDateTime = dateToString(dateOld, formatType);
        return stringToDate(sDateTime, formatType);
    }

    /**
     * Throws ParseException when the string does not match the pattern. The log methods catch that
     * exception.
     */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType).parse(strTime);
    }

}
