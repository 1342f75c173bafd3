/*
 * Glide target that sizes the detail image to the full screen width, with a height that keeps the
 * bitmap's aspect ratio, and then shows the bitmap.
 */
package com.prilalia.affectionsw.ui.main.tab.detail;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ImageResizeTarget extends SimpleTarget<Bitmap> {
    final QuotationDetailActivity activity;

    final ImageView imageView;

    ImageResizeTarget(QuotationDetailActivity detailActivity, ImageView imageView) {
        this.activity = detailActivity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer arithmetic that multiplies before dividing: a 540x720 bitmap on a 1080 px wide
        // screen gives 1080*720/540 = 1440 px.
        int scaledHeight = (this.activity.getResources().getDisplayMetrics().widthPixels * height) / width;
        // The view's existing layout params object is changed in place, not set again.
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        layoutParams.height = scaledHeight;
        layoutParams.width = this.activity.getResources().getDisplayMetrics().widthPixels;
        this.imageView.setImageBitmap(bitmap);
    }
}
