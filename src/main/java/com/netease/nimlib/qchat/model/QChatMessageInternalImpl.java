/*
 * Holds the state of one channel message behind the QChatMessageInternal interface, with plain
 * getters and setters plus three static fillers: fromProperty reads a received protocol packet by
 * numbered tags, fromParam copies a send request, and fromMessage copies another instance. The
 * attachment is kept twice, as the raw JSON string and as the object parsed from it, and parsing
 * depends on the current type, so the type must be set before the attachment string. The extension
 * and push payload are stored as JSON text and turned into maps on every get and set. Reply and
 * thread references are built by setMessageThread from the message being answered.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.JsonUtils;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.session.AttachmentParser;
import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatNotifyReason;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamResult;
import com.netease.nimlib.sdk.qchat.model.QChatMessageInternal;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateContent;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 频道消息对象实现
 */
class QChatMessageInternalImpl implements QChatMessageInternal {

    /**
     * Log tag used by fromProperty when an entry of a mentioned-role or role-account list cannot
     * be parsed.
     */
    private static final String TAG = "QChatMessageImplInternal";

    // 消息内容类型，相当于消息类型
    private int type;
    // 消息内容
    private String content;
    // 本地附件对象
    private MsgAttachment attachment;
    // 原始的附件Json
    private String attach;
    // 服务器号
    private long qChatServerId;
    // 频道号
    private long qChatChannelId;
    // 消息发送时间，为服务器时间
    private long time;
    // 消息更新时间，为服务器时间
    private long updateTime;
    // 消息状态
    private MsgStatusEnum sendMsgStatus;
    // 发送者账号
    private String fromAccount;
    // 发送者设备ID
    private String fromDeviceId;
    // 消息扩展字段，Json格式
    private String remoteExtension;
    // 发送者客户端类型
    private int fromClientType;
    // 发送者昵称
    private String fromNick;
    // 消息ID，客户端生成
    private String msgIdClient;
    // 消息ID，服务端生成
    private long msgIdServer;
    // 是否重发消息, 描述当前的消息是否为重发消息
    private boolean resend;
    // 附件状态
    private AttachStatusEnum attachStatus;
    // 消息最新状态
    private int serverStatus;
    // 支持历史记录查询, 默认为true
    private boolean historyEnable = true;
    // 远端推送文案
    private String pushContent;
    // 远端推送payload
    private String pushPayload;
    // 推送是否需要带上发送者昵称
    private boolean needPushNick = true;
    // 是否推送消息推送信息
    private boolean pushEnable = true;
    // 是否未读计数
    private boolean needBadge = true;
    // 是否检查route
    private boolean routeEnable = true;
    // 被@到的成员帐号List
    private ArrayList<String> mentionedAccidList;
    // 是否@全体成员
    private boolean mentionedAll;
    // 发消息关联原因
    private QChatNotifyReason notifyReason;
    // 环境变量
    private String env;
    // 回调扩展
    private String callbackExtension;
    // 回复消息的引用信息
    private QChatMessageRefer replyRefer;
    // 消息Thread引用信息
    private QChatMessageRefer threadRefer;
    // 消息反垃圾配置
    private QChatMessageAntiSpamOption antiSpamOption;
    /**
     * Always replaced by fromProperty with a new result built from tag 106 (special handling only
     * when it equals 1) and the modified body in tag 38, so a received message never has a null
     * result.
     */
    private QChatMessageAntiSpamResult antiSpamResult;
    // 消息更新内容
    private QChatMsgUpdateContent updateContent;
    // 消息更新的操作者信息
    private QChatMsgUpdateInfo updateOperatorInfo;
    // 被@的身份组
    private List<Long> mentionedRoleIdList;
    // 被@的用户，与身份组一起作用
    private List<String> mentionedAccidListOfRole;
    // 二级消息类型
    private Integer subType;

    @Override
    public long getQChatServerId() {
        return qChatServerId;
    }

    public void setQChatServerId(long qChatServerId) {
        this.qChatServerId = qChatServerId;
    }

    @Override
    public long getQChatChannelId() {
        return qChatChannelId;
    }

    public void setQChatChannelId(long qChatChannelId) {
        this.qChatChannelId = qChatChannelId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public int getFromClientType() {
        return fromClientType;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    @Override
    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // The stored int is mapped to the enum on every call, so setType takes effect at once, but
        // AttachmentParser has already used the old type for any attachment parsed earlier.
        return JsonMapUtils.typeOf(type);
    }

    /**
     * Call this before setAttachStr, because setAttachStr picks its attachment parser by the type
     * stored at that moment; fromProperty and fromParam both set the type first.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getAttachStr() {
        return getAttach(false);
    }

    public void setAttachStr(String attach) {
        this.attach = attach;
        // An empty or null string stores the raw value but leaves any attachment object already
        // held in place, so the parsed object and the raw string can then differ.
        if (!TextUtils.isEmpty(attach)) {
            this.attachment = AttachmentParser.getInstance().parse(type, attach);
        }
    }

    /**
     * With complete true and an attachment object, returns that object's full JSON; otherwise the
     * raw string wins if present, then the object's short JSON, then null. Example: after
     * setAttachment(x) with no raw string, getAttach(false) gives x.toJson(false); after
     * setAttachStr(s), it gives s even if setAttachment later replaced the object.
     */
    public String getAttach(boolean complete) {
        if (complete && this.attachment != null) {
            return this.attachment.toJson(true);
        } else {
            return this.attach == null ? (this.attachment == null ? null : this.attachment.toJson(false)) : this.attach;
        }
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        // Parsed again on every call from the stored JSON text, so edits to the returned map are
        // not kept unless passed back through setRemoteExtension.
        return JsonMapUtils.parseMap(this.remoteExtension);
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExt) {
        // Kept as JSON text so fromMessage can copy the string and fromProperty can store the
        // packet value without converting it.
        this.remoteExtension = JsonMapUtils.toJson(remoteExt);
    }

    @Override
    public String getUuid() {
        return msgIdClient;
    }

    public void setUuid(String uuid) {
        this.msgIdClient = uuid;
    }

    @Override
    public long getMsgIdServer() {
        return msgIdServer;
    }

    public void setMsgIdServer(long msgIdServer) {
        this.msgIdServer = msgIdServer;
    }

    @Override
    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    @Override
    public int getServerStatus() {
        return serverStatus;
    }

    @Override
    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        // Like the extension, rebuilt from JSON text on each call; getPushPayloadStr returns the
        // same text unparsed.
        return JsonMapUtils.parseMap(pushPayload);
    }

    public void setPushPayload(Map<String, Object> payload) {
        this.pushPayload = JsonMapUtils.toJson(payload);
    }

    public String getPushPayloadStr() {
        return this.pushPayload;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String content) {
        this.pushContent = content;
    }

    @Override
    public List<String> getMentionedAccidList() {
        return mentionedAccidList;
    }

    /**
     * Null clears the list; otherwise the entries are copied into this object's own ArrayList,
     * reused if one exists, so later changes to the caller's list do not reach this message.
     * Duplicates and order are kept as given.
     */
    public void setMentionedAccidList(List<String> accountList) {
        if (accountList == null) {
            this.mentionedAccidList = null;
            return;
        }
        if (this.mentionedAccidList == null) {
            this.mentionedAccidList = new ArrayList<>();
        }
        this.mentionedAccidList.clear();
        this.mentionedAccidList.addAll(accountList);
    }

    @Override
    public boolean isMentionedAll() {
        return mentionedAll;
    }

    public void setMentionedAll(boolean isAll) {
        this.mentionedAll = isAll;
    }

    /**
     * Checks only the explicit account list, compared against NimCore.getCurrentAccountId();
     * accounts reached through mentioned roles in mentionedAccidListOfRole are not considered
     * here.
     */
    public boolean isMentionedMe() {
        if (getMentionedAccidList() != null) {
            for (String account : getMentionedAccidList()) {
                if (TextUtils.equals(account, NimCore.getCurrentAccountId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the current account is named directly or everyone is mentioned; role mentions do
     * not count.
     */
    public boolean isMentioned() {
        return isMentionedMe() || isMentionedAll();
    }

    @Override
    public boolean isHistoryEnable() {
        return historyEnable;
    }

    public void setHistoryEnable(boolean historyEnable) {
        this.historyEnable = historyEnable;
    }

    @Override
    public boolean isPushEnable() {
        return pushEnable;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    @Override
    public boolean isNeedBadge() {
        return needBadge;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    @Override
    public boolean isNeedPushNick() {
        return needPushNick;
    }

    public void setNeedPushNick(boolean needPushNick) {
        this.needPushNick = needPushNick;
    }

    @Override
    public boolean isRouteEnable() {
        return routeEnable;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

    @Override
    public QChatNotifyReason getNotifyReason() {
        return notifyReason;
    }

    public void setNotifyReason(QChatNotifyReason notifyReason) {
        this.notifyReason = notifyReason;
    }

    @Override
    public MsgStatusEnum getSendMsgStatus() {
        return sendMsgStatus;
    }

    @Override
    public void setSendMsgStatus(MsgStatusEnum sendMsgStatus) {
        this.sendMsgStatus = sendMsgStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        // An unset status reads as def, so callers never receive null.
        return this.attachStatus == null ? AttachStatusEnum.def : attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public String getEnv() {
        return this.env;
    }

    @Override
    public void setEnv(String env) {
        this.env = env;
    }

    @Override
    public String getCallbackExtension() {
        return callbackExtension;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    @Override
    public QChatMessageRefer getReplyRefer() {
        return this.replyRefer;
    }

    public void setReplyRefer(QChatMessageRefer replyRefer) {
        this.replyRefer = replyRefer;
    }

    @Override
    public QChatMessageRefer getThreadRefer() {
        return this.threadRefer;
    }

    public void setThreadRefer(QChatMessageRefer threadRefer) {
        this.threadRefer = threadRefer;
    }

    /**
     * 是否为线程的根节点消息，无引用的message为根节点消息
     */
    @Override
    public boolean isRootThread() {
        // A missing thread reference or one whose server id is 0 or negative marks the message as
        // a thread root; for example, a reference built with server id 0 still counts as root.
        return threadRefer == null || threadRefer.getMsgIdServer() <= 0 ? true : false;
    }

    /**
     * 设置消息成为新的线程消息
     *
     * @param message 被回复的消息
     */
    @Override
    public void setMessageThread(QChatMessage message) {
        // Messages of any other implementation are ignored, and both references keep their earlier
        // values.
        if (!(message instanceof QChatMessageInternalImpl)) {
            return;
        }
        // 当前消息设置reply的信息
        QChatMessageInternalImpl cmi = (QChatMessageInternalImpl) message;
        // The reply reference always names the message being answered, taken from its sender,
        // time, server id and client id.
        this.replyRefer =
                new QChatMessageRefer(
                    cmi.getFromAccount(),
                    cmi.getTime(),
                    cmi.getMsgIdServer(),
                    cmi.getUuid());
        // 设置thread的信息
        if (cmi.isRootThread()) {
            this.threadRefer =
                    new QChatMessageRefer(
                        cmi.getFromAccount(),
                        cmi.getTime(),
                        cmi.getMsgIdServer(),
                        cmi.getUuid());
        } else {
            // Not null here, since isRootThread returned false only because threadRefer exists
            // with a positive server id; a new QChatMessageRefer is built so the two messages do
            // not share it.
            QChatMessageRefer threadRefer = cmi.getThreadRefer();
            this.threadRefer =
                    new QChatMessageRefer(
                        threadRefer.getFromAccount(),
                        threadRefer.getTime(),
                        threadRefer.getMsgIdServer(),
                        threadRefer.getUuid());
        }
    }

    @Override
    public QChatMessageAntiSpamOption getAntiSpamOption() {
        return this.antiSpamOption;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    @Override
    public QChatMessageAntiSpamResult getAntiSpamResult() {
        return this.antiSpamResult;
    }

    public void setAntiSpamResult(QChatMessageAntiSpamResult antiSpamResult) {
        this.antiSpamResult = antiSpamResult;
    }

    @Override
    public QChatMsgUpdateContent getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(QChatMsgUpdateContent updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public QChatMsgUpdateInfo getUpdateOperatorInfo() {
        return updateOperatorInfo;
    }

    public void setUpdateOperatorInfo(QChatMsgUpdateInfo updateOperatorInfo) {
        this.updateOperatorInfo = updateOperatorInfo;
    }

    @Override
    public List<Long> getMentionedRoleIdList() {
        return mentionedRoleIdList;
    }

    public void setMentionedRoleIdList(List<Long> mentionedRoleIdList) {
        this.mentionedRoleIdList = mentionedRoleIdList;
    }

    public List<String> getMentionedAccidListOfRole() {
        return mentionedAccidListOfRole;
    }

    public void setMentionedAccidListOfRole(List<String> mentionedAccidListOfRole) {
        this.mentionedAccidListOfRole = mentionedAccidListOfRole;
    }

    @Override
    public Integer getSubType() {
        return this.subType;
    }

    @Override
    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /**
     * 从消息对象拷贝
     *
     * @param in  原始的impl
     * @param out 目标的impl
     */
    static void fromMessage(QChatMessageInternalImpl in, QChatMessageInternalImpl out) {
        // A null source or target is a no-op.
        if (in == null || out == null) {
            return;
        }
        out.qChatServerId = in.qChatServerId;
        out.qChatChannelId = in.qChatChannelId;
        out.fromAccount = in.fromAccount;
        out.fromClientType = in.fromClientType;
        out.fromDeviceId = in.fromDeviceId;
        out.fromNick = in.fromNick;
        out.time = in.time;
        out.updateTime = in.updateTime;
        out.type = in.type;
        out.content = in.content;
        // Only the raw string is copied, and it is parsed again with out.type, which was set just
        // before; an attachment object held by in without a raw string is not carried over, and an
        // empty string leaves out's own attachment as it was.
        out.setAttachStr(in.attach);
        out.remoteExtension = in.remoteExtension;
        out.msgIdClient = in.msgIdClient;
        out.msgIdServer = in.msgIdServer;
        out.resend = in.resend;
        out.serverStatus = in.serverStatus;
        out.pushPayload = in.pushPayload;
        out.pushContent = in.pushContent;
        // The mention lists are copied so the two messages can change them independently. The
        // reference, anti-spam and update objects below are shared between both messages.
        out.mentionedAccidList =
                in.mentionedAccidList == null ? null : (ArrayList<String>) in.mentionedAccidList.clone();
        out.mentionedRoleIdList = in.mentionedRoleIdList == null ? null : new ArrayList<>(in.mentionedRoleIdList);
        out.mentionedAccidListOfRole = in.mentionedAccidListOfRole == null ? null : new ArrayList<>(in.mentionedAccidListOfRole);
        out.mentionedAll = in.mentionedAll;
        out.historyEnable = in.historyEnable;
        out.sendMsgStatus = in.sendMsgStatus;
        out.attachStatus = in.attachStatus;
        out.pushEnable = in.pushEnable;
        out.needBadge = in.needBadge;
        out.needPushNick = in.needPushNick;
        out.notifyReason = in.notifyReason;
        out.routeEnable = in.routeEnable;
        out.env = in.env;
        out.callbackExtension = in.callbackExtension;
        out.replyRefer = in.replyRefer;
        out.threadRefer = in.threadRefer;
        out.antiSpamOption = in.antiSpamOption;
        out.antiSpamResult = in.antiSpamResult;
        out.updateContent = in.updateContent;
        out.updateOperatorInfo = in.updateOperatorInfo;
        out.subType = in.subType;
    }

    /**
     * 从属性中解析出消息对象
     *
     * @param property 协议属性
     * @param message  目标消息对象
     */
    static void fromProperty(ProtoPacket property, QChatMessageImpl message) {
        // A null packet or target is a no-op; the casts below let this static method write the
        // private fields directly.
        if (property == null || message == null) {
            return;
        }
        // qChatServerId
        ((QChatMessageInternalImpl) message).qChatServerId = property.getLong(1);
        // qChatChannelId
        ((QChatMessageInternalImpl) message).qChatChannelId = property.getLong(2);
        // fromAccount
        ((QChatMessageInternalImpl) message).fromAccount = property.getString(3);
        // fromClientType
        ((QChatMessageInternalImpl) message).fromClientType = property.getInt(4);
        // fromDeviceId
        ((QChatMessageInternalImpl) message).fromDeviceId = property.getString(5);
        // fromNick
        ((QChatMessageInternalImpl) message).fromNick = property.getString(6);
        // time, 此时为服务端时间
        ((QChatMessageInternalImpl) message).time = property.getLong(7);
        // 消息更新时间
        ((QChatMessageInternalImpl) message).updateTime = property.getLong(8);
        // 消息类型
        ((QChatMessageInternalImpl) message).type = property.getInt(9);
        // content
        ((QChatMessageInternalImpl) message).content = property.getString(10);
        // attachment
        message.setAttachStr(property.getString(11));
        // 扩展字段
        ((QChatMessageInternalImpl) message).remoteExtension = property.getString(12);
        // msgIdClient
        ((QChatMessageInternalImpl) message).msgIdClient = property.getString(13);
        // msgIdServer
        ((QChatMessageInternalImpl) message).msgIdServer = property.getLong(14);
        // 重发消息
        ((QChatMessageInternalImpl) message).resend = property.getInt(15) != 0;
        // 服务端消息状态
        ((QChatMessageInternalImpl) message).serverStatus = property.getInt(16);
        // pushPayload
        ((QChatMessageInternalImpl) message).pushPayload = property.getString(17);
        // pushContent
        ((QChatMessageInternalImpl) message).pushContent = property.getString(18);

        // Tag 19 holds the directly mentioned accounts as a JSON array of strings, for example
        // ["a","b"] giving [a, b].
        String mentionedAccidListStr = property.getString(19);
        if (!TextUtils.isEmpty(mentionedAccidListStr)) {
            // The list is assigned only after every element has been read, so malformed JSON or a
            // non-string element such as ["a",1], which fails the String cast, leaves the field
            // unchanged instead of half filled.
            try {
                JSONArray accountListArray = new JSONArray(mentionedAccidListStr);
                int count = accountListArray.length();
                ArrayList<String> accountList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    accountList.add((String) accountListArray.get(i));
                }
                ((QChatMessageInternalImpl) message).mentionedAccidList = accountList;
            } catch (Throwable t) {
                // The failure is only printed; the message is still built from the remaining tags.
                t.printStackTrace();
            }
        }
        // mentionedAll
        if (property.hasTag(20)) {
            ((QChatMessageInternalImpl) message).mentionedAll = property.getInt(20) != 0;
        }

        // 是否记录历史
        if (property.hasTag(100)) {
            ((QChatMessageInternalImpl) message).historyEnable = property.getInt(100) != 0;
        }
        // 是否需要推送该消息
        if (property.hasTag(101)) {
            ((QChatMessageInternalImpl) message).pushEnable = property.getInt(101) != 0;
        }
        // 是否需要进行未读计数
        if (property.hasTag(102)) {
            ((QChatMessageInternalImpl) message).needBadge = property.getInt(102) != 0;
        }
        // 推送通知是否需要带上发送者的昵称
        if (property.hasTag(103)) {
            ((QChatMessageInternalImpl) message).needPushNick = property.getInt(103) != 0;
        }
        // 消息关联原因
        ((QChatMessageInternalImpl) message).notifyReason = QChatNotifyReason.typeOfValue(property.getInt(104));

        // 是否检查route
        if (property.hasTag(105)) {
            ((QChatMessageInternalImpl) message).routeEnable = property.getInt(105) != 0;
        }

        // env
        if (property.hasTag(21)) {
            ((QChatMessageInternalImpl) message).env = property.getString(21);
        }
        // callbackExtension
        if (property.hasTag(22)) {
            ((QChatMessageInternalImpl) message).callbackExtension = property.getString(22);
        }

        // 初始化下附件状态
        ((QChatMessageInternalImpl) message).attachStatus = AttachStatusEnum.def;

        // 回复消息引用信息
        if (property.getString(25) != null) {
            ((QChatMessageInternalImpl) message).replyRefer =
                    new QChatMessageRefer(
                        property.getString(23),
                        property.getLong(24),
                        property.getLong(25),
                        property.getString(26));
        }
        // thread根节点消息的引用信息
        if (property.getString(29) != null) {
            ((QChatMessageInternalImpl) message).threadRefer =
                    new QChatMessageRefer(
                        property.getString(27),
                        property.getLong(28),
                        property.getLong(29),
                        property.getString(30));
        }
        // 处理反垃圾结果
        boolean specialManage = property.getInt(106) == 1;
        // The result object is created even when tags 106 and 38 are absent, with the flag false
        // unless tag 106 equals 1.
        String modifyBody = property.getString(38);
        message.setAntiSpamResult(new QChatMessageAntiSpamResult(specialManage, modifyBody));
        // 处理消息编辑
        message.setUpdateContent(QChatMsgUpdateContentImpl.fromProperty(property.getString(39)));
        // Tags 39 and 40 hold JSON strings for the edit content and the editor's details, each
        // parsed by its own fromProperty.
        message.setUpdateOperatorInfo(QChatMsgUpdateInfoImpl.fromProperty(property.getString(40)));
        // A new list is always set, empty when tag 41 is missing or empty, so a received message
        // has a non-null role list.
        List<Long> mentionedRoleIdList = new ArrayList<>();
        String mentionedRoleIdListStr = property.getString(41);
        if (!TextUtils.isEmpty(mentionedRoleIdListStr)) {
            JSONArray jsonArray = JsonUtils.parseArray(mentionedRoleIdListStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                // Each entry is parsed on its own, so a bad one is skipped and logged while the
                // rest are kept; for example [1,"x",3] gives [1, 3].
                for (int index = 0; index < jsonArray.length(); ++index) {
                    try {
                        mentionedRoleIdList.add(jsonArray.getLong(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                        NimLog.warn(
                            TAG, String.format("mentionedRoleidList parse %s %s %s", index, jsonArray.opt(index), mentionedRoleIdListStr));
                    }
                }
            }
        }
        message.setMentionedRoleIdList(mentionedRoleIdList);
        // Entries are stored with toString, so numbers become text: [123,"b"] gives ["123","b"].
        // As with the role ids, the list is never null afterwards.
        List<String> mentionedAccidListOfRole = new ArrayList<>();
        String mentionedAccidListOfRoleStr = property.getString(42);
        if (!TextUtils.isEmpty(mentionedAccidListOfRoleStr)) {
            JSONArray jsonArray = JsonUtils.parseArray(mentionedAccidListOfRoleStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    try {
                        mentionedAccidListOfRole.add(jsonArray.get(index).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The skipped entry is logged with its index and the whole source string
                        // so it can be traced.
                        NimLog.warn(
                                TAG, String.format("mentionedAccidListOfRole parse %s %s", index, mentionedAccidListOfRoleStr));
                    }
                }
            }
        }
        message.setMentionedAccidListOfRole(mentionedAccidListOfRole);
        // The sub type is only set when tag 61 is present; otherwise it keeps its earlier value,
        // null for a fresh object.
        if (property.hasTag(61)) {
            ((QChatMessageInternalImpl) message).subType = property.getInt(61);
        }

    }

    /**
     * 从发送参数转换为消息对象
     *
     * @param in  入参
     * @param out 出参
     */
    static void fromParam(QChatSendMessageParam in, QChatMessageImpl out) {
        // A null request or target is a no-op; sender, time and server id are not touched here and
        // keep their current values.
        if (in == null || out == null) {
            return;
        }
        // The type is set before the attachment string so setAttachStr parses it with the right
        // parser; in.getType() must not be null.
        out.setUuid(in.getUuid());
        out.setQChatServerId(in.getServerId());
        out.setQChatChannelId(in.getChannelId());
        out.setType(in.getType().getValue());
        out.setAttachStr(in.getAttach());
        out.setContent(in.getBody());
        // The extension and push payload maps are stored as JSON text through their setters.
        out.setRemoteExtension(in.getExtension());
        out.setPushContent(in.getPushContent());
        out.setPushPayload(in.getPushPayload());
        // The account list is copied by its setter, while the role id list is kept by reference,
        // so later changes to the request's role list show up in this message.
        out.setMentionedAccidList(in.getMentionedAccidList());
        out.setMentionedRoleIdList(in.getMentionedRoleIdList());
        out.setMentionedAll(in.isMentionedAll());
        out.setHistoryEnable(in.isHistoryEnable());
        out.setPushEnable(in.isPushEnable());
        out.setNeedBadge(in.isNeedBadge());
        out.setNeedPushNick(in.isNeedPushNick());
        out.setRouteEnable(in.isRouteEnable());
        Integer serverStatus = in.getServerStatus();
        // A request without a server status sends 0.
        out.setServerStatus(serverStatus == null ? 0 : serverStatus);
        out.setAntiSpamOption(in.getAntiSpamOption());
        out.setEnv(in.getEnv());
        out.setSubType(in.getSubType());
    }

}
