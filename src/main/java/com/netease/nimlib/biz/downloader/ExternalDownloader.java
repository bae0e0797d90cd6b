package com.netease.nimlib.biz.downloader;

import com.netease.nimlib.net.http.download.DownloadListener;
import com.netease.nimlib.net.http.download.DownloadTask;

/**
 * A downloader the app may plug in to fetch attachments (and make thumbnails) itself; while none
 * is plugged in it is disabled and the library downloads over HTTP.
 */
public class ExternalDownloader {

    /**
     * The app's downloader: it fetches task.getUrl() into task.getPath() and reports through
     * task.getListener().
     */
    public interface Downloader {

        void download(DownloadTask task);

        void downloadImageThumb(DownloadTask task, int width, int height);

        void downloadVideoThumb(DownloadTask task, int width, int height);

        void abort(DownloadTask task);
    }

    /**
     * volatile so a downloader plugged in on one thread is seen by the others.
     */
    private volatile Downloader downloader;

    /**
     * The instance is created on the first getInstance call; class initialisation makes that
     * thread-safe.
     */
    private static final class Holder {
        static final ExternalDownloader INSTANCE = new ExternalDownloader();
    }

    public static ExternalDownloader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Plugs in the app's downloader; null unplugs it.
     */
    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    public boolean isEnabled() {
        return downloader != null;
    }

    /**
     * Check isEnabled() first: with no downloader plugged in this throws NullPointerException. The
     * returned task is what abort takes.
     */
    public DownloadTask download(String url, String path, DownloadListener listener) {
        DownloadTask task = new DownloadTask(url, path, listener);
        downloader.download(task);
        return task;
    }

    public DownloadTask downloadImageThumb(String url, String path, int width, int height, DownloadListener listener) {
        DownloadTask task = new DownloadTask(url, path, listener);
        downloader.downloadImageThumb(task, width, height);
        return task;
    }

    public DownloadTask downloadVideoThumb(String url, String path, int width, int height, DownloadListener listener) {
        DownloadTask task = new DownloadTask(url, path, listener);
        downloader.downloadVideoThumb(task, width, height);
        return task;
    }

    /**
     * Reads the field once, so a concurrent unplug cannot lead to a null call. With a null task or
     * no downloader nothing happens.
     */
    public void abort(DownloadTask task) {
        Downloader current = downloader;
        if (current != null && task != null) {
            current.abort(task);
        }
    }
}
