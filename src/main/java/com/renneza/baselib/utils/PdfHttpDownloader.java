/*
 * Downloads a PDF over HTTP into the external storage root as "<name>.PDF". When that file already
 * exists, it renders every page to a bitmap, writes each page as a JPEG beside it, registers the
 * images with the media store and opens an image viewer route with their paths. startPdfActivity
 * picks between these two paths by checking whether the file exists. The download runs
 * asynchronously and does not open the viewer, so the pages are shown on a later call once the
 * file is present. pdfToBitmap's list feeds saveImageToGallery, which recycles each bitmap after
 * writing it.
 */
package com.renneza.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfHttpDownloader {

    /**
     * Used by pdfToBitmap for the screen width; saveImageToGallery takes its own context argument
     * instead.
     */
    private Context context;

    public PdfHttpDownloader(Context context) {
        this.context = context;
    }

    /**
     * 打开PDF文件
     *
     * @param url
     * @param contractName
     */
    public void startPdfActivity(String url, String contractName) {
        // This path must match the one downLoadPdf writes, so a contract named "A1" is looked for
        // at "<root>/A1.PDF" in both places.
        String filePath = Environment.getExternalStorageDirectory() + "/" + contractName + ".PDF";
        File file = new File(filePath);
        if (file.exists()) {
            ArrayList<Bitmap> bitmaps = pdfToBitmap(file);
            ArrayList<String> images = saveImageToGallery(context, bitmaps);
            // The viewer gets the absolute JPEG paths in page order, starting at the first page.
            ARouter.getInstance().build("/baselib/BigImgActivity/").withStringArrayList("imgData", images).withInt("clickPosition", 0).withInt("type", 1).navigation();
        } else {
            // The download returns at once, so nothing is displayed on this call.
            downLoadPdf(url, contractName);
        }
    }

    /**
     * 返回intent到原生app 打开pdf文件
     *
     * @param strPath
     * @return
     */
    public Intent getPdfFileIntent(String strPath) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context, and the
        // file URI is typed as a PDF so that a PDF viewer is chosen.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(strPath));
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * 下载PDF到手机存放位置
     *
     * @param url
     */
    public void downLoadPdf(String url, String name) {
        // A new client is built for every call, and the callback runs on OkHttp's background
        // thread rather than on the UI thread.
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            // A network failure writes no file and shows nothing.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // On a non-2xx status the body is closed and no file is created, so
                    // startPdfActivity will still try to download next time.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();
                    String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + name + ".PDF";
                    File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    // Copies the body in 1 KB chunks until read returns -1, replacing any existing
                    // file of the same name.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    ToastUtils.show("PDF文件已下载到" + filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file would later be taken as complete, so it is removed.
                    if (fos != null)
                        new File(Environment.getExternalStorageDirectory().getPath() + "/" + name + ".PDF").delete();
                } finally {
                    // Each stream is closed in its own try so that an error closing one does not
                    // skip closing the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 获取sdcard路径
     *
     * @return
     */
    private String getSDPath() {
        // The storage root is read only when the storage state is MEDIA_MOUNTED.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * 将pdf转成image
     * @return
     */
    public ArrayList<Bitmap> pdfToBitmap(File pdfFile) {
        // The list stays empty below Lollipop, where PdfRenderer does not exist, or if opening the
        // file fails; an error partway through returns the pages rendered so far.
        ArrayList<Bitmap> bmps = new ArrayList<>();
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(fd);
                // The renderer now owns the descriptor and closes it with itself.
                fd = null;
                Bitmap bitmap;
                final int pageCount = renderer.getPageCount();
                Log.e("test_sign", "图片de 张数： " + pageCount);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened.
                for (int i = 0; i < pageCount; i++) {
                    page = renderer.openPage(i);
                    // Each page is rendered at the screen's width, keeping its proportions, since
                    // every page is kept: a 595x842 point page on a 1080 px wide screen becomes
                    // 1080x1528 px, about 6.6 MB.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    // Multiplying before dividing keeps precision in integer arithmetic, and the
                    // result is truncated.
                    int height = width * page.getHeight() / page.getWidth();
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The white fill gives pages without their own background an opaque base,
                    // which matters because JPEG cannot keep transparency.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bmps.add(bitmap);
                    // close the page
                    page.close();
                    // Clearing the reference stops the finally block from closing the page a
                    // second time; the same applies to the renderer below.
                    page = null;
                }
                // close the renderer
                renderer.close();
                renderer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // After an exception this closes whatever is still open, in page, renderer, descriptor
            // order.
            if (page != null)
                page.close();
            if (renderer != null)
                renderer.close();
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmps;
    }

    /**
     * 获取图片保存路径
     *
     * @param context
     * @param bmps
     */
    public ArrayList<String> saveImageToGallery(Context context, ArrayList<Bitmap> bmps) {
        // The result holds one absolute path per bitmap, in input order.
        ArrayList<String> names = new ArrayList<>();

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/");//获取根目录
        for (int i = 0; i < bmps.size(); i++) {
            if (!file.exists()) {//判断文件夹是否存在,如果不存在就创建，否则不创建
                file.mkdir();
            }
            // Each name comes from the current time in milliseconds.
            String name = System.currentTimeMillis() + ".jpg";
            File localFile = new File(file, name);
            Log.e("test_sign", "图片全路径localFile = " + file.getAbsolutePath() + name);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(localFile);
                // Quality 100 is the highest JPEG setting.
                bmps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                Log.i("based", "保存到相册失败！");
                e.printStackTrace();
            } catch (IOException e) {
                Log.i("based", "保存到相册失败！");
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                        // The bitmap is recycled only when its stream was opened, and after that
                        // the caller's list holds bitmaps that can no longer be drawn.
                        bmps.get(i).recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Adds a gallery entry built from the written file; a failure is only logged.
            try {
                //将本地图片添加到系统数据库(把文件插入系统图库)
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        localFile.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                Log.i("based", "保存到相册失败！");
                e.printStackTrace();
            }
            // The path is added even when writing or the gallery insert failed.
            names.add(localFile.getAbsolutePath());
        }
        Log.i("based", "已保存到手机相册！");
        //通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        return names;
    }
}
