/*
 * Stand-in for ZlwAudioRecorder's RecordConfig (not served here): the recording format, encoding, channels, rate and
 * directory.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    private RecordFormat format = RecordFormat.WAV;
    private int channelConfig = 16;
    private int encodingConfig = 2;
    private int sampleRate = 16000;
    private String recordDir = "/sdcard/Record/";

    public RecordConfig() {
    }

    public RecordConfig(RecordFormat format, int channelConfig, int encodingConfig, int sampleRate) {
        this.format = format;
        this.channelConfig = channelConfig;
        this.encodingConfig = encodingConfig;
        this.sampleRate = sampleRate;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public enum RecordFormat {
        MP3(".mp3"), WAV(".wav"), PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
