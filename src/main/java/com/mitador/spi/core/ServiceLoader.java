/*
 * Entry point that builds a loader for one service type and hands out iterators over its
 * providers. A loader fixes its class loader and instance creator when built. It starts with the
 * class-path resource strategy and the META-INF/services path named after the service, and callers
 * may swap the strategy or the path before iterating. Each iterator reads the configuration afresh
 * when first used.
 */
package com.mitador.spi.core;

import com.mitador.spi.creator.DefaultServiceCreator;
import com.mitador.spi.creator.ServiceCreator;
import com.mitador.spi.utils.SpiSdkUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * 使用方式与ServiceLoader一致，能加载所有服务类
 * 通过服务配置文件路径加载，支持手动配置文件路径
 * </p>
 */
public final class ServiceLoader<S> implements Iterable<S> {

    public static final String PREFIX = "META-INF/services/";

    // 服务类
    final Class<S> service;

    // 类加载器
    final ClassLoader classLoader;

    // 对象创建器
    final ServiceCreator<S> creator;

    // 服务类加载器
    LoadingStrategy<S> loadingStrategy;

    // 加载服务的配置文件路径
    String servicePath;

    /**
     * 默认加载文件路径
     */
    private String defaultServicePath() {
        return PREFIX + service.getName();
    }

    private ServiceLoader(Class<S> svc, ClassLoader cl) {
        service = SpiSdkUtils.requireNonNull(svc, "Service interface cannot be null");
        // A null class loader is replaced by the system class loader, so the iterators built from
        // this loader never receive null.
        classLoader = (cl == null) ? ClassLoader.getSystemClassLoader() : cl;
        creator = new DefaultServiceCreator<>();
        loadingStrategy = new ResourcesLoadingStrategy<>();

        reload();
    }

    /**
     * Passing null restores the class-path resource strategy; the new strategy applies only to
     * iterators created after this call.
     */
    public void setLoadingStrategy(LoadingStrategy<S> loadingStrategy) {
        if (loadingStrategy == null) {
            this.loadingStrategy = new ResourcesLoadingStrategy<>();
        } else {
            this.loadingStrategy = loadingStrategy;
        }
    }

    private void setServicePath(String servicePath) {

        if (servicePath == null) {
            this.servicePath = defaultServicePath();
        } else {
            // The path is trimmed and stripped of leading and trailing slashes, so '
            // /META-INF/services/x/ ' becomes 'META-INF/services/x', and a path made only of
            // slashes or spaces falls back to the default.
            this.servicePath = servicePath.trim();

            // 去掉头部/
            while (this.servicePath.startsWith("/")) {
                this.servicePath = this.servicePath.substring(1);
            }
            // 去掉尾部/
            while (this.servicePath.endsWith("/")) {
                this.servicePath = this.servicePath.substring(0, this.servicePath.length() - 1);
            }
            // 判断是否为空
            if (this.servicePath.isEmpty()) {
                this.servicePath = defaultServicePath();
            }
        }
    }

    public void reload() {
        setServicePath(null);
    }


    /**
     * A custom path replaces the default for iterators created after this call, and null restores
     * the default.
     */
    public void reload(String servicePath) {
        setServicePath(servicePath);
    }

    // 获取服务迭代器, 会创建实例
    @Override
    public Iterator<S> iterator() {
        return new ServiceIterator<>(this);
    }

    // 仅加载服务类型, 不创建实例
    public Iterable<Class<S>> lazyIterator() {
        return new Iterable<Class<S>>() {
            @Override
            public Iterator<Class<S>> iterator() {
                return new LazyIterator<>(ServiceLoader.this);
            }
        };
    }

    /**
     * Hands the caller's loader and path to the current strategy as given, without the trimming
     * that reload applies.
     */
    public Set<String> loadServiceConfigs(ClassLoader loader, String servicePath) {
        return loadingStrategy.loadConfigs(loader, servicePath);
    }

    // classLoader 为空时使用系统类加载器
    public static <S> ServiceLoader<S> load(Class<S> service, ClassLoader classLoader) {
        classLoader = (classLoader == null) ? ClassLoader.getSystemClassLoader() : classLoader;
        return new ServiceLoader<>(service, classLoader);
    }

    // 使用线程上下文类加载器
    public static <S> ServiceLoader<S> load(Class<S> service) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        return ServiceLoader.load(service, classLoader);
    }

    /**
     * Climbs from the system class loader to its topmost parent, so only providers visible to that
     * ancestor are found.
     */
    public static <S> ServiceLoader<S> loadInstalled(Class<S> service) {
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        if (classLoader != null) {
            while (classLoader.getParent() != null) {
                classLoader = classLoader.getParent();
            }
        }
        return ServiceLoader.load(service, classLoader);
    }

    public String toString() {
        return "ServiceLoader for " + service.getName();
    }
}
