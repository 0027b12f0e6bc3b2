/*
 * Sizing, aspect-ratio and compression settings for pictures, read from the picture section of
 * Config.
 */
package com.cyrabex.config.entity;

import com.cyrabex.objects.CoreObject;

public class PictureOptions extends CoreObject {
    public int resized_width;
    public int thumbnail_size;
    public int landscape_min_w;
    public int portrait_min_w;
    public double portrait_ratio;
    public int portrait_ratio_w;
    public int portrait_ratio_h;
    public int compression;
}
