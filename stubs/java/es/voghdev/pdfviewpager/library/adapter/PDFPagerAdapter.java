// Stand-in for PdfViewPager's PDFPagerAdapter: one page view per PDF page, drawn by Android's
// PdfRenderer. Where PdfRenderer cannot open the file (or finds no pages), it shows one plain
// white page naming the file and its size.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private final File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    /**
     * @param pdfPath the file's path; a relative one is taken from the app's cache directory,
     *                where RemotePDFViewPager saves
     */
    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File path = new File(pdfPath);
        file = path.isAbsolute() ? path : new File(context.getCacheDir(), pdfPath);
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception | LinkageError e) {
            renderer = null;
        }
    }

    private int pageCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @Override
    public int getCount() {
        return Math.max(pageCount(), 1);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page;
        if (pageCount() > 0) {
            // A plain ImageView, so pages cannot be zoomed, while the library's adapter attaches
            // pinch zoom to each page.
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            try (PdfRenderer.Page pdfPage = renderer.openPage(position)) {
                Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2,
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                image.setImageBitmap(bitmap);
            }
            page = image;
        } else {
            TextView plain = new TextView(context);
            plain.setBackgroundColor(Color.WHITE);
            plain.setTextColor(Color.DKGRAY);
            plain.setGravity(Gravity.CENTER);
            plain.setText(file.getName() + "\n" + file.length() / 1024 + " KB");
            page = plain;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Releases the renderer and the open file. */
    public void close() {
        if (renderer != null) {
            renderer.close();
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }
}
