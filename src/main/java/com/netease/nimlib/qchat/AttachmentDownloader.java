/*
 * Downloads file attachments of QChat messages, either on demand or as a preload pass over newly
 * received messages, and reports status and progress through an AttachmentCallback. startDownload
 * checks the URL and any local copy and marks the message transferring. createDownloadTask then
 * uses the external downloader when it is enabled; otherwise it builds an internal DownloadTask,
 * which may first fetch a download token and append it to the URL. The DownloadListener maps each
 * outcome to an attach status and a result code on the optional Transaction. When a task ends it
 * hands off to reportDownloadToken, which sends any token found in the task URL back to the
 * server.
 */
package com.netease.nimlib.qchat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.downloader.ExternalDownloader;
import com.netease.nimlib.biz.request.download.GetDownloadTokenRequest;
import com.netease.nimlib.biz.request.download.ReportDownloadTokenRequest;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.download.GetDownloadTokenResponse;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.sync.RecentSessionSync;
import com.netease.nimlib.net.http.download.DownloadListener;
import com.netease.nimlib.net.http.download.DownloadManager;
import com.netease.nimlib.net.http.download.DownloadTask;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.qchat.task.QChatTask;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.session.JsonMapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentDownloader {

    /**
     * Called by the listener when a download succeeds, fails, is cancelled or expires, so each
     * token-bearing URL gets reported once the task ends.
     */
    static void handleDownloadUrl(DownloadTask task) {
        reportDownloadToken(task);
    }

    /**
     * 保存附件并通知UI
     */
    public static void saveAttachments(List<QChatMessageImpl> messages, String serverId) {
        // Preloading runs before observers are told about the messages, so a message whose file
        // already exists locally is already marked transferred when they receive it.
        preloadAttachments(messages);

        // The identity lambda only re-types the list for the observer; the elements are the same
        // message objects.
        QChatServiceObserver.notifyReceiveMessage(CollectionUtils.convert(messages, item -> item));

        List recentContactList = new ArrayList<>(messages.size());

        // Each message becomes one recent-contact entry and bumps the unread count, so the count
        // passed to sync below equals the list size.
        for (QChatMessageImpl messageImpl : messages) {
            recentContactList.add(QChatMessageConverter.convert(messageImpl));
            // 统计未读数
            QChatCache.getInstance().increaseUnread(messageImpl);
        }
        // 同步会话列表
        RecentSessionSync.sync(recentContactList, serverId, messages.size());
    }

    /**
     * 加载附件
     */
    public static void preloadAttachments(List<QChatMessageImpl> messages) {
        // The default callback forwards status changes and progress to QChatServiceObserver.
        preloadAttachments(messages, new AttachmentCallback());
    }

    /**
     * start down load attach
     */

    protected static void preloadAttachments(List<QChatMessageImpl> messages, AttachmentCallback callback) {
        // The preload option is read again for every message, so when it is off the loop skips
        // them all. Custom and file messages are never preloaded. Downloads start with thumb set
        // and no Transaction; only image and video switch to a thumbnail, so other file types
        // fetch the full file.
        for (QChatMessage msg : messages) {
            if (!NimCore.getOptions().preloadAttach) {
                continue;
            }

            if (!(msg.getAttachment() instanceof FileAttachment)) {
                continue;
            }

            if (msg.getMsgType() == MsgTypeEnum.custom || msg.getMsgType() == MsgTypeEnum.file) {
                continue;
            }

            startDownload(msg, true, null, callback);
        }
    }

    /**
     * Returns null when the URL is empty or the target file already exists. Otherwise it returns
     * the task, which may not have started yet if a token must be fetched first.
     */
    public static DownloadTask downloadAttachment(QChatMessage msg, boolean thumb, Transaction callback) {
        return startDownload(msg, thumb, callback, new AttachmentCallback());
    }

    protected static DownloadTask startDownload(QChatMessage msg, boolean thumb, final Transaction callback, final AttachmentCallback attachmentCallback) {
        final FileAttachment attachment = (FileAttachment) msg.getAttachment();
        final String url = attachment.getUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty URL reports 414 and leaves the attach status unchanged.
            AttachmentDownloader.notifyCallback(callback, 414);
            return null;
        }

        String path = attachment.getPathForSave();
        String urlForDownload = url;

        // The thumbnail path and URL are used only for image and video messages. Any other type
        // writes the full file to getPathForSave even when thumb is true.
        if (thumb && (msg.getMsgType() == MsgTypeEnum.image || msg.getMsgType() == MsgTypeEnum.video)) {
            path = attachment.getThumbPathForSave();
            urlForDownload = JsonMapUtils.getThumbUrl(attachment, url);
        }

        // With a local file present, an already transferred message gets code 414 and no status
        // change. Any other status is moved to transferred and reported as 200.
        if (new File(path).exists()) { // 存在文件就不再重复下载了
            if (msg.getAttachStatus() == AttachStatusEnum.transferred) {
                AttachmentDownloader.notifyCallback(callback, 414);
            } else { // 否则回调状态改变
                updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.transferred);
                AttachmentDownloader.notifyCallback(callback, 200);
            }
            return null;
        }



        // The message is marked transferring before the task exists, so its uuid stays in
        // AttachTransferCache until the listener sets transferred or fail.
        updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.transferring);
        return createDownloadTask(msg, thumb, callback, attachmentCallback, attachment, urlForDownload, path);
    }

    private static DownloadTask createDownloadTask(final QChatMessage msg, boolean thumb, final Transaction callback, final AttachmentCallback attachmentCallback, final FileAttachment attachment, final String url, final String path) {

        // fileSize starts as the attachment's recorded size and is replaced if onGetLength reports
        // a length. onOK reports progress as fileSize of fileSize, so observers always see a final
        // 100 percent.
        DownloadListener downloadCallback = new DownloadListener() {
            private long fileSize;
            {
                fileSize = attachment.getSize();
            }

            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onOK(DownloadTask task) {
                attachmentCallback.onProgress(msg, fileSize, fileSize);
                updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.transferred);
                AttachmentDownloader.notifyCallback(callback, 200);
                AttachmentDownloader.handleDownloadUrl(task);
            }

            @Override
            public void onFail(DownloadTask task, String error) {
                updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.fail);
                AttachmentDownloader.notifyCallback(callback, 500);
                AttachmentDownloader.handleDownloadUrl(task);
            }

            @Override
            public void onCancel(DownloadTask task) {
                // A cancel marks the message failed but, unlike failure and expiry, sets no result
                // code on the Transaction.
                updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.fail);
                AttachmentDownloader.handleDownloadUrl(task);
            }

            @Override
            public void onProgress(DownloadTask task, long progress) {
                attachmentCallback.onProgress(msg, progress, fileSize);
            }

            @Override
            public void onGetLength(DownloadTask task, long totalSize) {
                fileSize = totalSize;
            }

            @Override
            public void onExpire(DownloadTask task, String s) {
                updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.fail);
                // Expiry reports code 4, the same code as a failed token request.
                AttachmentDownloader.notifyCallback(callback, 4);
                AttachmentDownloader.handleDownloadUrl(task);
            }
        };



        DownloadTask task = null;
        // When thumbnailSize is zero or less, the thumbnail edge is half the smaller screen side;
        // for example, 1080 by 2340 pixels gives 540. Square thumbnails are requested for image
        // and video attachments only. This branch never requests a download token.
        if (ExternalDownloader.getInstance().isEnabled()) {
            int size = NimCore.getOptions().thumbnailSize;
            if (size <= 0) {
                Context context = NimCore.getContext();
                size = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().widthPixels, context.getApplicationContext().getResources().getDisplayMetrics().heightPixels) / 2;
            }
            if (thumb && attachment instanceof ImageAttachment) {
                task = ExternalDownloader.getInstance().downloadImageThumb(url, path, size, size, downloadCallback);
            } else if (thumb && attachment instanceof VideoAttachment) {
                task = ExternalDownloader.getInstance().downloadVideoThumb(url, path, size, size, downloadCallback);
            } else {
                task = ExternalDownloader.getInstance().download(url, path, downloadCallback);
            }
        } else {
            task = new DownloadTask(url, path, downloadCallback);

            // A token is needed when JsonMapUtils says so or when the scene key starts with
            // "nim_security".
            if (JsonMapUtils.needsDownloadToken(url) || (attachment.getNosTokenSceneKey() != null &&
                    attachment.getNosTokenSceneKey().startsWith("nim_security"))) { // 需要先获取 Token 再下载
                // The task is returned to the caller at once; DownloadManager only receives it
                // after the token response arrives.
                final DownloadTask finalDownloadTask = task;
                QChatCore.getInstance().sendRequest(new QChatTask(new GetDownloadTokenRequest(url)) {
                    @Override
                    public void onResponse(MessageEvent event) {
                        super.onResponse(event);
                        if (event.isSuccess() && event instanceof GetDownloadTokenResponse) {
                            String token = ((GetDownloadTokenResponse) event).getToken();
                            String newUrl = url;
                            if (!TextUtils.isEmpty(token)) {
                                // The token joins any existing query. For example, ".../a.jpg"
                                // becomes ".../a.jpg?token=T", and ".../a.jpg?x=1" becomes
                                // ".../a.jpg?x=1&token=T". An empty token leaves the URL
                                // unchanged, but the download still runs.
                                if (url.contains("?")) {
                                    newUrl += ("&token=" + token);
                                } else {
                                    newUrl += ("?token=" + token);
                                }
                            }
                            finalDownloadTask.setUrl(newUrl);
                            DownloadManager.getInstance().download(finalDownloadTask);
                        } else {
                            updateAttachStatus(attachmentCallback, msg, AttachStatusEnum.fail);
                            AttachmentDownloader.notifyCallback(callback, 4);
                        }
                    }
                });
            } else {
                DownloadManager.getInstance().download(task);
            }
        }

        return task;
    }

    /**
     * This reads the token that the token path above wrote into the task URL with setUrl. If there
     * is no token, or the URL cannot be parsed, nothing is sent.
     */
    private static void reportDownloadToken(DownloadTask task) {
        String url = task.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String token = null;
        try {
            token = uri.getQueryParameter("token");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        QChatCore.getInstance().sendRequestChecked(new ReportDownloadTokenRequest(token));
    }

    /**
     * A null Transaction is allowed; on-demand callers may pass one, while preloads never do.
     */
    private static void notifyCallback(Transaction callback, int code) {
        if (callback != null) {
            callback.setResultCode(code).commit();
        }
    }

    /**
     * Only the transferring status adds the uuid to AttachTransferCache; every other status
     * removes it, so it is cleared on both success and failure.
     */
    private static void updateAttachStatus(AttachmentCallback callback, QChatMessage msg, AttachStatusEnum status) {
        msg.setAttachStatus(status);

        if (status == AttachStatusEnum.transferring) {
            com.netease.nimlib.session.AttachTransferCache.getInstance().add(msg.getUuid());
        } else {
            com.netease.nimlib.session.AttachTransferCache.getInstance().remove(msg.getUuid());
        }

        callback.onStatusChanged(msg, status);
    }

    /**
     * Default status and progress handling. Subclasses can override it and pass their instance to
     * the protected preloadAttachments or startDownload.
     */
    protected static class AttachmentCallback {
        public void onStatusChanged(QChatMessage msg, AttachStatusEnum status) {
            QChatServiceObserver.notifyMessageStatusChange(msg);
        }

        public void onProgress(QChatMessage msg, long progress, long transferTotal) {
            QChatServiceObserver.notifyAttachmentProgress(msg.getUuid(), progress, transferTotal);
        }
    }
}
