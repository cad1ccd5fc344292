/*
 * Loading strategy that reads provider class names from an Android app's assets, through the
 * context held by SpiConfig, and loads each named class with the given class loader. ServiceFiles
 * parses the names, each class is initialized as it loads, and the result keeps the file's order.
 */
package com.mitador.spi.core;

import com.mitador.spi.SpiConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

final class AssetsLoadingStrategy<S> implements LoadingStrategy<S> {

    @Override
    public Collection<Class<S>> load(ClassLoader loader, InputStream inputStream) {
        Set<String> providerNames = ServiceFiles.parse(inputStream);
        Set<Class<S>> classes = new LinkedHashSet<>();

        Iterator<String> it = providerNames.iterator();
        while (it.hasNext()){
            String name = it.next();

            try{
                // A class name that cannot be found is printed and skipped, so the result may hold
                // fewer classes than the file lists.
                Class<S> cls = (Class<S>) Class.forName(name, true, loader);
                classes.add(cls);
            }catch (ClassNotFoundException e){
                e.printStackTrace();
            }

        }
        return classes;
    }

    @Override
    public Collection<Class<S>> load(ClassLoader loader, String fileName) throws IOException {
        InputStream inputStream = SpiConfig.getInstance().getAppContext().getAssets().open(fileName);
        return load(loader, inputStream);
    }

    @Override
    public Set<String> loadConfigs(ClassLoader loader, String fileName){
        return ServiceFiles.readConfigsFromAssets(loader, fileName);
    }
}
