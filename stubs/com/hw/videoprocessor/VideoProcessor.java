/*
 * Stand-in for the VideoProcessor library (com.hw.videoprocessor, MediaCodec-based video
 * re-encoding), which no registry serves here. It has no codec: process() re-encodes nothing and
 * copies the input file to the output path unchanged, so a caller that uploads the output goes on
 * with the original clip. The size, bitrate, frame-rate and audio settings are kept and ignored.
 */
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private String input;
        private String output;
        private boolean removeAudio;
        private Integer outWidth;
        private Integer outHeight;
        private Integer bitrate;
        private Integer frameRate;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor removeAudio(boolean removeAudio) {
            this.removeAudio = removeAudio;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /** Copies the input to the output (no re-encoding here); throws as the library does when either is missing. */
        public void process() throws Exception {
            if (input == null || output == null) {
                throw new IllegalArgumentException("input and output must be set");
            }
            File in = new File(input);
            if (!in.isFile()) {
                throw new IOException("no input file " + input);
            }
            File out = new File(output);
            File parent = out.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
