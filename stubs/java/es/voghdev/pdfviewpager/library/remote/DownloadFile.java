// Stand-in for PdfViewPager's DownloadFile: fetches a URL into a file and tells its Listener.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    /** Called on the main thread. */
    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** @param total the file's length in bytes, or -1 when the server did not say */
        void onProgressUpdate(int progress, int total);
    }
}
