/*
 * Downloads an image by URL, scales it to the screen, optionally rounds its corners and delivers
 * PNG bytes. A hit in ServicesResultCache under a key derived from the URL is returned directly. A
 * miss is downloaded, processed, stored in that cache and then reported. checkImageCache offers
 * the same lookup without starting a service.
 */
package com.sdk.wnb.tdc.service;

import android.graphics.Bitmap;

import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.ImageHelper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;

/**
 * 根据URL获取图片地址的网络服务类
 * 
 * 
 */
public class ImageService extends DataServiceImpl {

    @Override
    protected final void doStartService() {
        // 删除url地址首尾的空字符
        this.url = this.url.trim();
        // url must be non-null since trim is called on it; the trimmed value feeds both the cache
        // key and the request.
        byte[] data = null;
        ServicesResultCache resultCache = ServicesResultCache.getInstance();
        long timeout = SettingsHelper.getInstance().getImageCacheTimeoutMillis();
        data = resultCache.getCache(ServicesResultCache.generateCacheKey(url), timeout);
        if (null != data) {
            propagateServiceSuccess(data);
        } else {
            try {
                if (null == data) {
                    data = sendServiceRequest(url, null);
                }
            } catch (Exception e) {
                // 获取图片的URL地址时出现异常
                propagateServiceFailure(e);
            }
            // After a request failure, data is still null, so only the failure is reported and no
            // processing follows.
            if (null != data) {
                // 对图片数据进行解码、转换为位图，并根据可显示的区域大小和需要的圆角情况对位图进行重新设计和裁剪
                Bitmap image = ImageHelper
                        .scaleBitmapToScreenSize(SettingsHelper.getInstance().getApplicationContext(), data);
                if (null == image) {
                    // 图片格式无法识别
                    propagateServiceFailure(new Exception("Unrecognized image format"));
                } else {
                    if (this.roundedRadius > 0) {
                        Bitmap roundedImage = ImageHelper.getRoundedCornerBitmap(image, this.roundedRadius);
                        // The original is recycled only when rounding produced a different object,
                        // so the bitmap still in use is never freed.
                        if (roundedImage != image) {
                            ImageHelper.recycleOldBitmap(image);
                        }
                        image = roundedImage;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value has no effect.
                    image.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    // Recycled once its pixels are in the stream, since only the bytes are used
                    // from here on.
                    ImageHelper.recycleOldBitmap(image);
                    // The cache holds the processed PNG, not the downloaded bytes, so a later hit
                    // skips scaling and rounding; each toByteArray call returns its own copy.
                    ServicesResultCache.getInstance().addCache(baos.toByteArray(),
                            ServicesResultCache.generateCacheKey(url));
                    propagateServiceSuccess(baos.toByteArray());
                }
            }
        }
    }

    /**
     * 根据图片地址在本地缓存中查找对应数据对象
     * 
     * @param url
     *            图片地址
     * @return 如果本地缓存中有可用的对应数据对象，则直接返回，否则返回null
     */
    public static byte[] checkImageCache(String url) {
        // A null URL returns null without touching the cache; unlike doStartService, this does not
        // trim the URL before building the key.
        if (null == url) {
            return null;
        } else {
            ServicesResultCache cache = ServicesResultCache.getInstance();
            return cache.getCache(ServicesResultCache.generateCacheKey(url), SettingsHelper.getInstance()
                    .getImageCacheTimeoutMillis());
        }
    }

    /**
     * 设置获取图片的URL地址
     * 
     * @param value
     *            需要获取图片的URL地址
     */
    public void setURL(String value) {
        this.url = value;
    }

    /**
     * 获取图片的URL地址
     * 
     * @return 需要获取图片的URL地址
     */
    public String getURL() {
        return this.url;
    }

    /**
     * 设置需要的圆角半径的像素数量
     * 
     * @param value
     *            圆角半径的像素数量, 当小于等于0时不做圆角处理
     */
    public void setRoundedRadiusPixels(int value) {
        this.roundedRadius = value;
    }

    /**
     * 获取需要的圆角半径的像素数量
     * 
     * @return 需要的圆角半径的像素数量, 当小于等于0时不做圆角处理
     */
    public int getRoundedRadiusPixels() {
        return this.roundedRadius;
    }

    @Override
    protected ExecutorService getExecutorService() {
        // Image loads use their own pool, so cancelAllImageServices stops them without affecting
        // data requests.
        return DataServiceSource.getInstance().getImageExecutor();
    }

    private String url;
    private int roundedRadius;
}
