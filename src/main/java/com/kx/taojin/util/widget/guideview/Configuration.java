/*
 * Settings for a guide overlay that highlights a view: margins around the highlight, corner
 * radius, mask alpha and colour, line and border colours, stroke width, shape, and touch
 * behaviour. It is Parcelable, and CREATOR reads the fields in exactly the order writeToParcel
 * writes them. highlightView, autoDismiss and the anchor coordinates are not written to the
 * Parcel, so a restored copy has their default values.
 */
package com.kx.taojin.util.widget.guideview;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class Configuration implements Parcelable {
    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            // The reads must follow writeToParcel's order exactly, so a new field must be added at
            // the same position in both methods.
            Configuration configuration = new Configuration();
            configuration.maskAlpha = in.readInt();
            configuration.lineColor = in.readInt();
            configuration.borderColor = in.readInt();
            configuration.maskColor = in.readInt();
            configuration.strokeWidth = in.readInt();
            configuration.marginLeft = in.readInt();
            configuration.marginTop = in.readInt();
            configuration.marginRight = in.readInt();
            configuration.marginBottom = in.readInt();
            configuration.radius = in.readInt();
            configuration.shape = in.readInt();
            // Each boolean travels as a single byte, 1 for true and 0 for false.
            configuration.dismissOnTouch = in.readByte() == 1;
            configuration.ignoreOverlay = in.readByte() == 1;
            return configuration;
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };

    View highlightView = null;

    // 左边位移
    int marginLeft = 0;

    // 上部位移
    int marginTop = 0;

    // 右边位移
    int marginRight = 0;

    // 底部位移
    int marginBottom = 0;

    // 圆角半径
    int radius = 0;

    // 蒙层透明度
    int maskAlpha = 255;

    // 连接线颜色
    int lineColor = Color.WHITE;

    // 边框颜色
    int borderColor = Color.WHITE;

    // 边宽
    int strokeWidth = 0;

    // 形状，圆形还是矩形
    int shape = 0;
    // 蒙层背景颜色
    int maskColor = android.R.color.black;

    // 点击高亮区域时是否消失
    boolean dismissOnTouch = true;

    // 忽略蒙层
    boolean ignoreOverlay = false;

    // 是否自动消失
    boolean autoDismiss = false;

    // 锚点 x, y
    int anchorX = -1;
    int anchorY = -1;

    Configuration() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maskAlpha);
        dest.writeInt(this.lineColor);
        dest.writeInt(this.borderColor);
        dest.writeInt(this.maskColor);
        dest.writeInt(this.strokeWidth);
        dest.writeInt(this.marginLeft);
        dest.writeInt(this.marginTop);
        dest.writeInt(this.marginRight);
        dest.writeInt(this.marginBottom);
        dest.writeInt(this.radius);
        dest.writeInt(this.shape);
        dest.writeByte((byte) (this.dismissOnTouch ? 1 : 0));
        dest.writeByte((byte) (this.ignoreOverlay ? 1 : 0));
    }
}
