package com.kx.taojin.util.photopicker;

/**
 * 选择照片（提货详情的图片列表持有它，未调用其成员）
 */
public class PhotoPickerHelper {
}
