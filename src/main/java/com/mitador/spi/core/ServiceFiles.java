/*
 * Reads service configuration files and turns them into ordered sets of provider class names. Both
 * readers pass their streams to parse, which decodes UTF-8 text and hands line handling to
 * parseLines. The assets reader needs SpiConfig to already hold an app context. The resource
 * reader merges every matching file the class loader finds.
 */
package com.mitador.spi.core;

import android.content.Context;

import com.mitador.spi.SpiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.ServiceConfigurationError;
import java.util.Set;

final class ServiceFiles {

    public static Set<String> readConfigsFromAssets(ClassLoader loader, String fileName){
        Set<String> providerNames = new LinkedHashSet<>();

        Context context = SpiConfig.getInstance().getAppContext();

        try {
            providerNames = parse(context.getAssets().open(fileName));
        } catch (IOException e) {
            // Only a failure to open the asset lands here, and it yields an empty set; read errors
            // inside parse come out as ServiceConfigurationError instead.
            e.printStackTrace();
        }
        return providerNames;
    }

    public static Set<String> readConfigsFromResource(ClassLoader loader, String fileName){
        Enumeration<URL> configs = null;

        try {
            if (loader == null) {
                configs = ClassLoader.getSystemResources(fileName);
            } else {
                configs = loader.getResources(fileName);
            }
        } catch (IOException e) {
            throw new ServiceConfigurationError("Error locating configuration files by class loader", e);
        }

        Set<String> providerNames = new LinkedHashSet<>();
        if (configs != null) {
            try {
                while (configs.hasMoreElements()) {
                    URL url = configs.nextElement();
                    providerNames.addAll(ServiceFiles.parse(url.openStream()));
                }
            } catch (IOException e) {
                throw new ServiceConfigurationError("Error reading configuration name", e);
            }
        }

        return providerNames;
    }

    public static Set<String> parse(InputStream inputStream) {
        LinkedHashSet<String> providerNames = new LinkedHashSet<String>();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            parseLines(reader, providerNames);
        } catch (IOException e) {
            throw new ServiceConfigurationError("Error reading configuration file", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }


        return providerNames;
    }

    public static void parseLines(BufferedReader reader, Set<String> providerNames) throws IOException {

        String line;
        while ((line = reader.readLine()) != null) {
            // Everything after a '#' is a comment, so 'com.a.Impl # note' keeps 'com.a.Impl' after
            // trimming, and a line holding only a comment becomes empty and is skipped.
            int commentPos = line.indexOf('#');
            if (commentPos != -1) {
                line = line.substring(0, commentPos);
            }

            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }

            // 是否含有非法字符
            for (int i = 0; i < line.length(); ++i) {
                char c = line.charAt(i);
                // Only Java identifier characters and dots pass, so a name such as 'com/a/Impl' or
                // one with an inner space aborts parsing with a ServiceConfigurationError.
                if (!Character.isJavaIdentifierPart(c) && c != '.') {
                    throw new ServiceConfigurationError("Bad character " + c + " in class name");
                }

            }
            providerNames.add(line);
        }
    }
}
