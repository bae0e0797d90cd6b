/*
 * Sends channel messages, uploading a local file attachment first when the attachment has no URL
 * yet. Both send overloads mark the message as sending and ask uploadAttachment whether it took
 * over. If it did not, sendWithoutAttachment wraps the message in a request and dispatch hands it
 * to QChatCore right away. If it did, prepareFileAttachment may compute the MD5 and copy the file
 * into the cache, then uploadFile starts the upload and registers it by message uuid. The upload
 * callback later either sends the message with the new URL, or marks it failed or cancelled and
 * completes the caller's transaction.
 */
package com.netease.nimlib.qchat;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.net.transfer.cache.FileCacheUtil;
import com.netease.nimlib.net.transfer.upload.UploadCallback;
import com.netease.nimlib.net.transfer.upload.UploadManager;
import com.netease.nimlib.qchat.cache.QChatMessageCache;
import com.netease.nimlib.qchat.task.QChatTask;
import com.netease.nimlib.qchat.request.QChatSendMessageRequest;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.util.UriUtils;
import com.netease.nimlib.session.MessageUploadRegistry;
import com.netease.nimlib.util.MD5Util;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StorageUtil;

import java.io.File;

/**
 * 频道消息发送者
 */
public class QChatMessageSender {

    /**
     * 发送频道消息
     */
    public static void send(QChatSendMessageParam messageParam, Transaction callback) {
        // The param is turned into a message first, and the status is set before the attachment
        // decision, so the direct path and the upload path both start from the sending state.
        QChatMessage message = messageParam.toQChatMessage();
        message.setStatus(MsgStatusEnum.sending);
        // A true result means the upload callback will send the message later; false means there
        // is nothing to upload, so the request goes out now.
        if (!uploadAttachment(message, callback)) {
            sendWithoutAttachment(message, callback);
        }
    }

    /**
     * 发送已构建的频道消息
     */
    public static void send(QChatMessage message, Transaction callback) {
        // Same flow as the other overload, but for a message the caller has already built, so no
        // conversion takes place.
        message.setStatus(MsgStatusEnum.sending);
        if (!uploadAttachment(message, callback)) {
            sendWithoutAttachment(message, callback);
        }
    }

    private static void sendWithoutAttachment(QChatMessage message, Transaction callback) {
        QChatSendMessageRequest request = new QChatSendMessageRequest(message);
        // The caller's transaction travels with the request.
        request.setTransaction(callback);
        dispatch(request);
    }

    private static boolean uploadAttachment(QChatMessage message, Transaction callback) {
        MsgAttachment attachment = message.getAttachment();
        // A null attachment also fails this instanceof check, so messages without an attachment
        // are sent directly.
        if (!(attachment instanceof FileAttachment)) {
            return false;
        }
        FileAttachment fileAttachment = (FileAttachment) attachment;
        // A non-empty URL means the file is already on the server, so the message is sent as is.
        if (!TextUtils.isEmpty(fileAttachment.getUrl())) {
            return false;
        }
        message.setAttachStatus(AttachStatusEnum.transferring);
        // Images get "jpg" and videos get "mp4" here, which is before prepareFileAttachment runs.
        // For example, an image with no extension keeps "jpg" and is never given an extension read
        // from its uri or path. Only other types, which get "", can have one derived later.
        if (TextUtils.isEmpty(fileAttachment.getExtension())) {
            fileAttachment.setExtension(getDefaultExtension(fileAttachment));
        }

        // 没有md5时计算md5，并把文件复制到缓存目录
        if (TextUtils.isEmpty(fileAttachment.getMd5())) {
            // When an MD5 is already present this step is skipped, so the path the caller gave is
            // uploaded unchanged.
            prepareFileAttachment(message);
        }

        uploadFile(message, callback);
        // Returns at once; the rest of the send happens asynchronously in the upload callback.
        return true;
    }

    private static void uploadFile(QChatMessage message, Transaction callback) {
        final FileAttachment attachment = (FileAttachment) message.getAttachment();
        final String uuid = message.getUuid();

        UploadManager uploadManager = UploadManager.getInstance();
        // The same transaction is passed to the upload and also captured, so onSuccess can hand it
        // on to the send request.
        UploadManager.UploadTask uploadTask = uploadManager.upload(attachment, callback, new UploadCallback<Transaction>() {
            // Records whether any progress report reached curr == total, so onSuccess sends a
            // full-progress report only when none was sent.
            private boolean completed = false;

            @Override
            public void onProgress(Transaction transaction, long curr, long total) {
                if (curr == total) {
                    completed = true;
                }
                QChatServiceObserver.notifyAttachmentProgress(uuid, curr, total);
            }

            @Override
            public void onSuccess(Transaction transaction, String url) {
                if (!completed) {
                    // Example: if the last progress was 80 of 100, a 100 of 100 report using the
                    // attachment size is sent here before the URL is set.
                    QChatServiceObserver.notifyAttachmentProgress(uuid, attachment.getSize(), attachment.getSize());
                }

                attachment.setUrl(url);
                message.setAttachment(attachment);
                message.setAttachStatus(AttachStatusEnum.transferred);
                // Sending is deferred to here, after the URL and transferred status are set.
                sendWithoutAttachment(message, callback);
            }

            @Override
            public void onFailure(Transaction transaction, int code, String err) {
                // 释放请求上传
                MessageUploadRegistry.getInstance().release(uuid);
                MessageUploadRegistry.getInstance().remove(uuid);
                // Failure sets the message, server status and attachment status together, then
                // notifies observers and updates the cache so both see the same failed state.
                message.setStatus(MsgStatusEnum.fail);
                message.setServerStatus(-1);
                message.setAttachStatus(AttachStatusEnum.fail);
                QChatServiceObserver.notifyMessageStatusChange(message);
                QChatMessageCache.update(message);
                // A null transaction means no result is reported; otherwise the caller gets result
                // code 7.
                if (transaction != null) {
                    transaction.setResultCode(7).sendResult();
                }
            }

            @Override
            public void onCancel(Transaction transaction) {
                // 释放请求上传
                MessageUploadRegistry.getInstance().release(uuid);
                MessageUploadRegistry.getInstance().remove(uuid);
                message.setStatus(MsgStatusEnum.fail);
                message.setServerStatus(-1);
                // Unlike onFailure, the attachment status is cancel and the result code is 400.
                message.setAttachStatus(AttachStatusEnum.cancel);
                QChatServiceObserver.notifyMessageStatusChange(message);
                QChatMessageCache.update(message);
                if (transaction != null) {
                    transaction.setResultCode(400).sendResult();
                }
            }
        });

        // The task is registered after upload() returns; onFailure and onCancel release and remove
        // this entry by the same uuid.
        MessageUploadRegistry.getInstance().register(uuid, uploadTask);
    }

    private static void dispatch(BizMessage request) {
        // Every request goes through QChatCore with the fixed task id "Default_QChat_Id" and
        // default task options.
        QChatCore.getInstance().sendRequest(new QChatTask("Default_QChat_Id", request, TaskOption.DEFAULT));
    }

    /**
     * 计算文件md5，并把文件复制到缓存目录
     */
    protected static void prepareFileAttachment(QChatMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // Logs and returns when there is no attachment, which leaves its MD5 and path unchanged.
        if (attachment == null) {
            NimLog.d("QChatMessageSender", "calculateMd5 FileAttachment == null");
            return;
        }
        String md5 = null;
        String extension = attachment.getExtension();
        // A uri takes precedence over a path for both the MD5 and the extension. If neither is
        // set, md5 stays null.
        if (attachment.getUri() != null) {
            md5 = MD5Util.getUriMd5(NimCore.getContext(), attachment.getUri());
            if (TextUtils.isEmpty(extension)) {
                extension = UriUtils.getFileExtensionFromUri(NimCore.getContext(), attachment.getUri());
            }
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            md5 = MD5Util.getFileMd5(attachment.getPath());
            if (TextUtils.isEmpty(extension)) {
                extension = StringUtils.getFileExtension(attachment.getPath());
            }
        }
        attachment.setMd5(md5);
        attachment.setExtension(extension);
        // The storage type is chosen by attachment subclass and defaults to TYPE_FILE.
        StorageType fileType = StorageType.TYPE_FILE;
        if (attachment instanceof AudioAttachment) {
            fileType = StorageType.TYPE_AUDIO;
        } else if (attachment instanceof ImageAttachment) {
            fileType = StorageType.TYPE_IMAGE;
        } else if (attachment instanceof VideoAttachment) {
            fileType = StorageType.TYPE_VIDEO;
        }
        // The cache path is built from the MD5, the storage type and the extension, so the same
        // content of the same type maps to the same file.
        String path = StorageUtil.getWritePath(md5, fileType) + "." + extension;

        // copy文件到缓存目录
        if (!FileCacheUtil.isCached(path)) {
            if (attachment.getUri() != null) {
                FileCacheUtil.copyToCache(NimCore.getContext(), attachment.getUri(), path);
            } else if (!TextUtils.isEmpty(attachment.getPath())) {
                FileCacheUtil.copyToCache(attachment.getPath(), path);
            }
            attachment.setSize(new File(path).length());
        }
        // From here on the upload reads the cached copy, not the caller's original path.
        attachment.setPath(path);
    }

    protected static String getDefaultExtension(FileAttachment attachment) {
        if (attachment instanceof ImageAttachment) {
            return "jpg";
        } else if (attachment instanceof VideoAttachment) {
            return "mp4";
        } else {
            // Other attachment types get no default extension.
            return "";
        }
    }
}
