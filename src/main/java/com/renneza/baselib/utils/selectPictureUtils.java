package com.renneza.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * A bottom popup that lets the user take a photo or pick images from the album. The result comes
 * back to the activity's onActivityResult: PictureConfig.REQUEST_CAMERA (909) for the camera,
 * PictureConfig.CHOOSE_REQUEST (188) for the album.
 */
public class selectPictureUtils {

    /**
     * Builds and shows the popup on the activity's window. The passed popup is closed first if it
     * is showing; a new one is always made, since the caller keeps its own reference.
     *
     * @param maxNum how many images the album may return; 1 picks a single image
     */
    public static PopupWindow showPop(Context context, PopupWindow pop, int maxNum) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        final Activity activity = (Activity) context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        addItem(content, "拍照", v -> {
            popupWindow.dismiss();
            PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.REQUEST_CAMERA);
        });
        addItem(content, "从相册选择", v -> {
            popupWindow.dismiss();
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                    .maxSelectNum(maxNum)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        addItem(content, "取消", v -> popupWindow.dismiss());

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static void addItem(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView item = new TextView(parent.getContext());
        int padding = DensityUtils.dp2px(parent.getContext(), 14);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        item.setOnClickListener(listener);
        parent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
