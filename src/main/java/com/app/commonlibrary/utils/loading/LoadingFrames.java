/*
 * Maps a vertical drag offset to one of 25 numbered loading frames and decodes that frame as a
 * bitmap, and also exposes the fixed resource id of the refresh image. The frame is picked by
 * splitting maxHeight into 39 equal steps and taking the step that offsetY falls in, with every
 * offset past the 24th step sharing the last frame. Each call decodes a fresh bitmap from
 * resources, so nothing is cached between calls.
 */
package com.app.commonlibrary.utils.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.app.commonlibrary.R;

public class LoadingFrames {

    /**
     * The annotation lets lint check that callers treat the returned int as a drawable resource
     * id; the same id is returned on every call.
     */
    @DrawableRes
    public static int getRefreshDrawable(){
        return R.drawable.refresh_release_step1;
    }

    /**
     * Walks a chain of ranges, each of width pointCount and closed at its upper end, so frame n
     * covers offsets in (pointCount*(n-1), pointCount*n]. With maxHeight 390 the step is 10, an
     * offset of 25 lands in (20, 30] and returns frame 3, and any offset above 240 returns the
     * 25th frame.
     */
    public static Bitmap getLoadingFrame(Context context, int maxHeight, int offsetY) {
        //按偏移量所在的区间选择对应的loading帧图
        int maxFrameCount = 39;
        // Integer division drops the remainder, so maxHeight 400 also gives a step of 10. When
        // maxHeight is below 39 the step is 0: an offset of 0 or less returns the first frame and
        // any positive offset skips every range and returns the last frame.
        int pointCount = maxHeight / maxFrameCount;

        // The first test has no lower bound, so negative offsets also get the first frame; the
        // lower bounds of the later tests only repeat what the earlier failed tests already imply.
        return offsetY <= pointCount
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00001)
                : offsetY > pointCount && offsetY <= pointCount * 2
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00002)
                : offsetY > pointCount * 2 && offsetY <= pointCount * 3
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00003)
                : offsetY > pointCount * 3 && offsetY <= pointCount * 4
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00004)
                : offsetY > pointCount * 4 && offsetY <= pointCount * 5
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00005)
                : offsetY > pointCount * 5 && offsetY <= pointCount * 6
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00006)
                : offsetY > pointCount * 6 && offsetY <= pointCount * 7
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00007)
                : offsetY > pointCount * 7 && offsetY <= pointCount * 8
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00008)
                : offsetY > pointCount * 8 && offsetY <= pointCount * 9
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_00009)
                : offsetY > pointCount * 9 && offsetY <= pointCount * 10
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000010)
                : offsetY > pointCount * 10 && offsetY <= pointCount * 11
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000011)
                : offsetY > pointCount * 11 && offsetY <= pointCount * 12
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000012)
                : offsetY > pointCount * 12 && offsetY <= pointCount * 13
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000013)
                : offsetY > pointCount * 13 && offsetY <= pointCount * 14
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000014)
                : offsetY > pointCount * 14 && offsetY <= pointCount * 15
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000015)
                : offsetY > pointCount * 15 && offsetY <= pointCount * 16
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000016)
                : offsetY > pointCount * 16 && offsetY <= pointCount * 17
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000017)
                : offsetY > pointCount * 17 && offsetY <= pointCount * 18
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000018)
                : offsetY > pointCount * 18 && offsetY <= pointCount * 19
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000019)
                : offsetY > pointCount * 19 && offsetY <= pointCount * 20
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000020)
                : offsetY > pointCount * 20 && offsetY <= pointCount * 21
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000021)
                : offsetY > pointCount * 21 && offsetY <= pointCount * 22
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000022)
                : offsetY > pointCount * 22 && offsetY <= pointCount * 23
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000023)
                : offsetY > pointCount * 23 && offsetY <= pointCount * 24
                ? BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000024)
                : BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_000025);
    }
}
