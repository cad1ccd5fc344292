/*
 * Loading strategy that collects provider names from every class-path resource matching the
 * service file name, then loads and initializes each named class. Names from all matching files
 * are merged into one insertion-ordered set, so a provider listed in several files is loaded once.
 */
package com.mitador.spi.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ServiceConfigurationError;
import java.util.Set;

final class ResourcesLoadingStrategy<S> implements LoadingStrategy<S> {


    @Override
    public Collection<Class<S>> load(ClassLoader loader, String serviceFileName) {
        Enumeration<URL> configs = null;

        try {
            // A null loader falls back to the system class loader, both for finding resources here
            // and for loading classes below.
            if (loader == null) {
                configs = ClassLoader.getSystemResources(serviceFileName);
            } else {
                configs = loader.getResources(serviceFileName);
            }
        } catch (IOException e) {
            throw new ServiceConfigurationError("Error locating configuration files by class loader", e);
        }

        Set<String> providerNames = new LinkedHashSet<>();
        if (configs != null) {
            try {
                while (configs.hasMoreElements()) {
                    URL url = configs.nextElement();
                    // ServiceFiles.parse closes each stream itself, and a read failure in any one
                    // file aborts the whole load with a ServiceConfigurationError.
                    providerNames.addAll(ServiceFiles.parse(url.openStream()));
                }
            } catch (IOException e) {
                throw new ServiceConfigurationError("Error reading configuration file", e);
            }
        }

        Set<Class<S>> classes = new LinkedHashSet<>();

        Iterator<String> it = providerNames.iterator();
        while (it.hasNext()) {
            String name = it.next();

            try {
                Class<S> cls = (Class<S>) Class.forName(name, true,
                        loader == null ? ClassLoader.getSystemClassLoader() : loader);
                classes.add(cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        return classes;
    }

    @Deprecated
    @Override
    public Collection<Class<S>> load(ClassLoader loader, java.io.InputStream inputStream) {
        return null;
    }

    @Override
    public Set<String> loadConfigs(ClassLoader loader, String fileName){
        return ServiceFiles.readConfigsFromResource(loader, fileName);
    }
}
