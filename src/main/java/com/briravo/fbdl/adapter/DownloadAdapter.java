/*
 * List adapter that shows downloaded videos, with an optional native ad row placed first. getView
 * chooses a layout through getItemViewType: type 0 binds the ad held in mAdData and type 1 binds a
 * VideoModel from mDataList. Holders are cached in each row view's tag and reused when the view is
 * recycled. When an ad is present, positions shift by one to index the data list. Status text
 * joins a label from CustomApp.mStatusMap with the formatted file size, so CustomApp must have
 * built that map first.
 */
package com.briravo.fbdl.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.CustomApp;
import com.briravo.fbdl.R;
import com.briravo.fbdl.database.model.VideoModel;
import com.brivotra.mysdk.adapter.BaseAdAdapter;
import com.brivotra.mysdk.util.ConvertUtils;
import com.brivotra.mysdk.util.CreateThumbnailUtils;
import com.brivotra.mysdk.util.IOUtils;
import com.brivotra.mysdk.util.SystemUtils;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.nativead.NativeAdDetails;

public class DownloadAdapter extends BaseAdAdapter<VideoModel, NativeAdDetails> {

    public static final String TAG = DownloadAdapter.class.getSimpleName();

    public DownloadAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderAd viewHolderAd = null;
        ViewHolder viewHolder = null;
        // Type 0 is the ad row and type 1 a download row, and both holder setup and binding below
        // switch on this value.
        int typeView = getItemViewType(position);

        if (convertView == null) {
            switch (typeView) {
                // Ad item
                case 0:
                    viewHolderAd = new ViewHolderAd();

                    // Inflated with a null parent, so the XML root's layout params are not
                    // applied, unlike the download row.
                    convertView = mInflater.inflate(R.layout.list_ad_item, null);
                    viewHolderAd.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                    viewHolderAd.textViewTitle = (TextView) convertView.findViewById(R.id.text_view_title);
                    viewHolderAd.textViewDes = (TextView) convertView.findViewById(R.id.text_view_des);
                    viewHolderAd.buttonAction = (Button) convertView.findViewById(R.id.button_action);
                    convertView.setTag(viewHolderAd);
                    break;

                // Download item
                case 1:
                    viewHolder = new ViewHolder();

                    convertView = mInflater.inflate(R.layout.list_download_item, parent, false);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view_thumbnail);
                    viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.text_view_file_name);
                    viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.text_view_status);
                    viewHolder.imageViewNewIndicator = (ImageView) convertView.findViewById(R.id.image_view_new_indicator);
                    convertView.setTag(viewHolder);
                    break;

                default:
                    break;
            }
        } else {
            // Recycled views already carry the holder stored when they were first inflated.
            switch (typeView) {
                case 0:
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                    break;

                case 1:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;

                default:
                    break;
            }
        }

        switch (typeView) {
            case 0:
                if (mAdData != null) {
                    // Binding runs on every getView call for the ad row, so an impression is sent
                    // each time the row is redrawn.
                    viewHolderAd.imageView.setImageBitmap(mAdData.getImageBitmap());
                    viewHolderAd.textViewTitle.setText(mAdData.getTitle());
                    viewHolderAd.textViewDes.setText(mAdData.getDescription());
                    // Send impression
                    mAdData.sendImpression(mContext);

                    ((LinearLayout)viewHolderAd.imageView.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdData.sendClick(mContext);
                        }
                    });
                }
                break;

            case 1:
                // The ad occupies the first row when present
                int localPos = (mAdData != null) ? position - 1 : position;
                // For example, with an ad shown, position 3 reads mDataList index 2, and with no
                // ad it reads index 3.
                VideoModel item = mDataList.get(localPos);

                if (item != null) {
                    String imageUrl = item.getThumbnailURL();
                    // A remote thumbnail URL takes priority, and Picasso shows the movie icon if
                    // loading it fails.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Picasso.with(mContext)
                                .load(imageUrl)
                                .error(R.drawable.ic_movie_list)
                                .into(viewHolder.imageView, null);
                    } else {
                        // Without a URL, an existing local file gets a generated thumbnail and a
                        // missing file gets the default icon.
                        if (!IOUtils.checkFileExist(item.getFilePath())) {
                            viewHolder.imageView.setImageResource(R.drawable.ic_movie_list);
                        } else {
                            CreateThumbnailUtils.Builder builder = new CreateThumbnailUtils.Builder();
                            builder.with(mContext).load(item.getFilePath()).into(viewHolder.imageView).execute();
                        }
                    }

                    viewHolder.textViewFileName.setText(item.getFileName());

                    // For example, status 0 gives "Completed" plus a space and the formatted size;
                    // a code missing from the map concatenates as the text null.
                    String status = (CustomApp.mStatusMap.get(item.getStatus())
                            + " " + ConvertUtils.convertByteToStr(item.getFileSize()));
                    viewHolder.textViewStatus.setText(status);
                    // Interrupted rows turn red and every other row is set back to the light
                    // colour, which recycled views need.
                    if (item.getStatus() == Constant.DownloadStatus.INTERRUPTED.getValue()) {
                        viewHolder.textViewStatus.setTextColor(SystemUtils.getColor(mContext, android.R.color.holo_red_dark));
                    } else {
                        viewHolder.textViewStatus.setTextColor(SystemUtils.getColor(mContext, R.color.light_text));
                    }

                    // Image new
                    if (item.getNewStatus() == Constant.DownloadNewStatus.NEW.getValue()) {
                        viewHolder.imageViewNewIndicator.setVisibility(View.VISIBLE);
                    } else {
                        // An explicit GONE is needed because a recycled row may have shown the
                        // indicator before.
                        viewHolder.imageViewNewIndicator.setVisibility(View.GONE);
                    }
                }
                break;

            default:break;
        }

        return convertView;
    }

    /**
     * Child views of one download row, stored in the row view's tag.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView textViewFileName;
        TextView textViewStatus;
        ImageView imageViewNewIndicator;
    }
}
