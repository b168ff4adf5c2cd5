package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Function: universalimageloader的使用封装类
 **/
public class ImageLoaderHelper {
    /**
     * One instance per process. Both getInstance overloads are synchronized on the class.
     */
    private static volatile ImageLoaderHelper instance; // 单例模式实例对象
    private Context context;   // Android Context对象（可以不需要）
    private ImageLoaderConfiguration configuration; // ImageLoader配置（如果没有，会创建默认的配置）
    private ImageLoader imageLoader;    // ImageLoader对象（后面操作图片的核心对象）
    private ImageLoaderConfiguration.Builder configBuilder; // ImageLoader配置构造者（用于自定义的配置）
    private DisplayImageOptions defaultOptions; // 默认展示配置（如果没有，会创建默认的配置）
    private DisplayImageOptions.Builder optionsBuilder; // 默认展示配置构造者（用于自定义的配置）

    /**
     * 私有构造函数
     *
     * @param context
     * @param configuration
     */
    private ImageLoaderHelper(Context context, ImageLoaderConfiguration configuration) {
        this.context = context;

        // With no configuration given, createDefaultConfiguration stores the default into
        // this.configuration itself, and the next step reads that field.
        if (configuration == null) {
            configuration = createDefaultConfiguration();
        } else {
            this.configuration = configuration;
        }

        // This is always true for a fresh instance, so construction always initialises the loader
        // with this.configuration.
        if (imageLoader == null) {
            initImageLoader(this.configuration);
        }

        if (defaultOptions == null) {
            defaultOptions = createDefaultOptions();
        }

    }

    /**
     * 获得单例对象
     *
     * @return 当前单例对象
     */
    public static synchronized ImageLoaderHelper getInstance() {

        // Uses the application instance as context, so the helper holds no activity.
        if (instance == null) {
            instance = new ImageLoaderHelper(App
                    .getInstance(), null);
        }
        return instance;
    }

    /**
     * 获得单例对象
     *
     * @param context 上下文
     * @param configuration ImageLoader配置器
     * @return 当前单例对象
     */
    public static synchronized ImageLoaderHelper getInstance(Context context,
                                                             ImageLoaderConfiguration configuration) {

        // The arguments only count on the first call. Once an instance exists, they are ignored.
        if (instance == null) {
            instance = new ImageLoaderHelper(context, configuration);
        }

        return instance;
    }

    /**
     * 创建默认的configuration
     *
     * @return 当前ImageLoader配置
     */
    public ImageLoaderConfiguration createDefaultConfiguration() {
        // 创建配置ImageLoader，这个可以设定在APPLACATION里面，设置为全局的配置参数
        configBuilder = new ImageLoaderConfiguration.Builder(context)
                        .memoryCacheExtraOptions(480, 800)
                        .diskCacheExtraOptions(400, 800, null)
                        .threadPoolSize(5) // 线程池内加载的数量
                        .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 内存缓存实现
                        .diskCacheSize(30 * 1024 * 1024)
                        .diskCacheFileCount(150)
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5 加密
                ;
        // The result is stored in the field as well as returned. The builder stays in
        // configBuilder.
        this.configuration = configBuilder.build();
        return configuration;
    }

    /**
     * 创建默认的展示配置
     *
     * @return 返回默认的展示配置
     */
    public DisplayImageOptions createDefaultOptions() {

        // 使用构建图片加载配置（这个是用在调用ImageLoader的displayImage和loadImage时的配置，如果没有，则会创建一个个默认的配置）
        // 开始构建
        optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)// 设置图片以如何的编码方式显示
                .displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐变的方式显示
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                // 设置图片的解码配置，消耗内存
                ;
        // 构建完成
        defaultOptions = optionsBuilder.build();
        // Also cached in defaultOptions, which every overload without an options argument uses.
        return defaultOptions;

    }

    /**
     * 应用自定义Configuration.Builder构建的ImageLoaderConfiguration
     *
     * @param configBuilder 自定义Configuration.Builder构造者
     */
    public void applyConfigBuilder(ImageLoaderConfiguration.Builder configBuilder) {
        if (configBuilder != null) {
            this.configBuilder = configBuilder;
            // Replaces the active configuration and runs the loader initialisation again with it.
            configuration = this.configBuilder.build();
            initImageLoader(configuration);
        }

    }

    /**
     * 应用 ImageLoaderConfiguration 配置文件
     *
     * @param configuration configuration
     */
    public void initImageLoader(ImageLoaderConfiguration configuration) {
        // A null configuration is ignored and leaves the current loader as it is.
        if (configuration != null) {
            this.configuration = configuration;
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration); // 全局初始化此配置
        }
    }

    /**
     * 加载并显示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param imageView 展示图片的 ImageView
     */
    public void displayImage(String uri, ImageView imageView) {
        imageLoader.displayImage(uri, imageView, this.defaultOptions);
    }

    /**
     * 加载并显示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param imageView 展示图片的 ImageView
     * @param options 图片显示配置
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        imageLoader.displayImage(uri, imageView, options);
    }

    /**
     * 加载并且展示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param imageView 展示图片的 ImageView
     * @param listener 图片加载状态监听处理器
     */
    public void displayImage(String uri, ImageView imageView,
                             ImageLoadingListener listener) {
        imageLoader.displayImage(uri, imageView, this.defaultOptions, listener);
    }

    /**
     * 加载并显示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param imageView 展示图片的 ImageView
     * @param options 图片配置信息
     * @param listener 图片加载状态监听处理器
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                             ImageLoadingListener listener) {
        imageLoader.displayImage(uri, imageView, options, listener);
    }

    /**
     * 加载并显示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param imageView 展示图片的 ImageView
     * @param options 图片配置信息
     * @param listener 图片加载状态监听处理器
     * @param progressListener 图片加载进度处理器
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                             ImageLoadingListener listener,
                             ImageLoadingProgressListener progressListener) {
        imageLoader.displayImage(uri, imageView, options, listener,
                progressListener);
    }

    /**
     * 加载并且展示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param listener 图片加载状态监听处理器
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        imageLoader.loadImage(uri, this.defaultOptions, listener);
    }

    /**
     * 加载并显示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param options 图片配置信息
     * @param listener 图片加载状态监听处理器
     */
    public void loadImage(String uri, DisplayImageOptions options,
                          ImageLoadingListener listener) {
        imageLoader.loadImage(uri, options, listener);
    }

    /**
     * 加载并且展示图片
     *
     * @param uri http://site.com/image.png
     *            file:///mnt/sdcard/image.png
     *            content://media/external/audio/albumart/13
     *            assets://image.png
     *            drawable://image
     * @param targetImageSize 图片加载尺寸
     * @param listener 图片加载状态监听处理器
     */
    public void loadImage(String uri, ImageSize targetImageSize,
                          ImageLoadingListener listener) {
        imageLoader.loadImage(uri, targetImageSize, this.defaultOptions,
                listener);
    }

    /**
     * 加载并且展示图片
     *
     * @param uri  http://site.com/image.png
     *             file:///mnt/sdcard/image.png
     *             content://media/external/audio/albumart/13
     *             assets://image.png
     *             drawable://image
     * @param targetImageSize 图片加载尺寸
     * @param options 图片配置信息
     * @param listener 图片加载状态监听处理器
     */
    public void loadImage(String uri, ImageSize targetImageSize,
                          DisplayImageOptions options, ImageLoadingListener listener) {
        imageLoader.loadImage(uri, targetImageSize, options, listener);
    }

    /**
     * 结束所有任务但不清除把图片加载任务放在队列中的任务，队列中任务就不会加载了。.
     */
    public void stop() {
        imageLoader.stop();
    }

    /**
     * 暂停加载
     */
    public void pause() {
        imageLoader.pause();
    }

    /**
     * 恢复加载
     */
    public void resume() {
        imageLoader.resume();
    }

    /**
     * 清除所有内存缓存
     */
    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * 清除所有硬盘缓存
     */
    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    /**
     * 释放资源,单例模式下一般在程序退出的时候调用
     */
    public void destroy() {
        imageLoader.destroy();
        // Clears the singleton, so the next getInstance builds a new helper and initialises the
        // loader again.
        instance = null;
    }

    /**
     * 带默认图片的展示配置
     *
     * @param defaultImageRes 默认图片的资源id
     * @return 展示配置DisplayImageOptions对象
     */
    public DisplayImageOptions createOptionsWithDefaultImage(int defaultImageRes) {
        // Differs from the default options: RGB_565 instead of ARGB_8888, IN_SAMPLE_INT scaling,
        // and defaultImageRes passed to three builder calls.
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .displayer(new FadeInBitmapDisplayer(300))
                // 是否图片加载好后渐变的方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .showImageOnLoading(defaultImageRes)
                .cacheOnDisk(true)
                .displayer(DefaultConfigurationFactory.createBitmapDisplayer())
        ;
        return imageOptionsBuilder.build();
    }

    /**
     * 创建默认头像的展示配置
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions getAvatarDefaultOptions() {
        // Builds new options on every call, and creates the singleton first if there is none yet.
        return getInstance().createOptionsWithDefaultImage(R.drawable.bg_avatar_default);
    }

}
