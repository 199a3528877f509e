/*
 * Chained Builder calls collect a context, a video path and a target ImageView. execute() then
 * builds a mini-kind thumbnail on an AsyncTask background thread and sets it on the view on the
 * main thread. load and into must both be called before execute, because the task reads mPath and
 * mImageView directly.
 */
package com.brivotra.mysdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Makes a video file's thumbnail in the background and sets it on an ImageView.
 */
public class CreateThumbnailUtils {

    public static class Builder {
        private Context mContext;
        private String mPath;
        private ImageView mImageView;

        public Builder with(Context context) {
            mContext = context;
            return this;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        public Builder into(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        public void execute() {
            // The anonymous task reads the Builder's fields only when it runs, so changing them
            // after execute can change the path or view it uses.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // createVideoThumbnail returns null for a file it cannot decode, and that null
                    // then clears the view's image.
                    return ThumbnailUtils.createVideoThumbnail(mPath, MediaStore.Images.Thumbnails.MINI_KIND);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    mImageView.setImageBitmap(bitmap);
                }
            }.execute();
        }
    }
}
