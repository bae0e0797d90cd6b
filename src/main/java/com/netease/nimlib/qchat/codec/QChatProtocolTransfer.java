/*
 * Turns the SDK's request parameter objects and outgoing messages into ProtoPacket requests, where
 * each field sits under a small integer tag, and reads one such packet back into a history-query
 * parameter. The class holds no state, only static methods. Each build method creates a fresh
 * packet, returns it with no fields when its argument is null, and otherwise copies getters into
 * tags, usually skipping values that are null or empty. Enums go out as their numeric values,
 * booleans as 1/0 or 1/2 integers, and lists and maps as JSON text. Role permission maps pass
 * through serializeRoleAuths before being written, and parseRoleAuths reads such JSON back.
 */
package com.netease.nimlib.qchat.codec;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelInfoParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelOnlineMembersParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatGetRTCChannelTokenParam;
import com.netease.nimlib.qchat.inner.sdk.param.QChatUpdateRTCChannelInfoParam;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSearchSortEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatMessageSearchSortEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatSearchServerTypeEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatServerSearchSortEnum;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatBanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionsParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGenerateInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoriesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsInCategoryByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfSelfParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetLastMessageOfChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMentionedMeMessagesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetQuickCommentsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelCategoryPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatJoinByInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkMessageReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatQuickCommentParam;
import com.netease.nimlib.sdk.qchat.param.QChatRevokeMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchMsgByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendTypingEventParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateCategoryInfoOfChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMyMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerMemberBanParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateSystemNotificationParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelCategoryPushConfigParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelPushConfigParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserPushConfigParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.session.JsonMapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Qchat 协议转换
 * */
public class QChatProtocolTransfer {

    /**
     * Log tag used only when parsing or serializing a role permission map fails and the exception
     * is logged.
     */
    private static final String TAG = "QChatProtocolTransfer";


    /**
     * Writes a Long only when it is non-null, so an unset optional id or time leaves its tag out
     * of the packet instead of sending a value. Only the message search and multi-permission check
     * builders use it; the other builders do the same null test inline.
     */
    private static void putOptionalLong(ProtoPacket packet, int tag, Long value) {
        if (value != null) {
            packet.put(tag, value);
        }
    }

    /**
     * Field tags for the create-server request. A tag number only has meaning within one request
     * type, which is why later groups reuse the same numbers for other fields. The update-server
     * group below repeats these numbers for the matching fields.
     */
    private static final int CREATE_SERVER_TAG_NAME = 3;
    private static final int CREATE_SERVER_TAG_ICON = 4;
    private static final int CREATE_SERVER_TAG_CUSTOM = 5;
    private static final int CREATE_SERVER_TAG_INVITE_MODE = 8;
    private static final int CREATE_SERVER_TAG_APPLY_MODE = 9;
    private static final int CREATE_SERVER_TAG_SEARCH_TYPE = 15;
    private static final int CREATE_SERVER_TAG_SEARCH_ENABLE = 16;

    /**
     * Field tags shared by the create- and update-channel requests. They are declared out of
     * numeric order, so check the values, not their position, before adding a field.
     */
    private static final int CHANNEL_TAG_SERVER_ID = 2;
    private static final int CHANNEL_TAG_TYPE = 7;
    private static final int CHANNEL_TAG_NAME = 4;
    private static final int CHANNEL_TAG_TOPIC = 5;
    private static final int CHANNEL_TAG_CUSTOM = 6;
    private static final int CHANNEL_TAG_VIEW_MODE = 12;
    private static final int CHANNEL_TAG_CATEGORY_ID = 13;
    private static final int CHANNEL_TAG_SYNC_MODE = 14;

    /**
     * Field tags of a chat message. The update, revoke and delete message builders and the
     * typing-event builder borrow these same constants, so changing a value here changes all of
     * those requests too.
     */
    private static final int MESSAGE_TAG_TYPE = 9;
    private static final int MESSAGE_TAG_UUID = 13;
    private static final int MESSAGE_TAG_SUBTYPE = 61;
    private static final int MESSAGE_TAG_BODY = 10;
    private static final int MESSAGE_TAG_CUSTOM = 11;
    private static final int MESSAGE_TAG_SERVER_EXT = 12;
    private static final int MESSAGE_TAG_RESEND = 15;
    private static final int MESSAGE_TAG_SERVER_STATUS = 16;
    private static final int MESSAGE_TAG_SERVER_PUSH_CONTENT = 18;
    private static final int MESSAGE_TAG_SERVER_PUSH_PAYLOAD = 17;
    private static final int MESSAGE_TAG_SERVER_PUSH_ENV = 21;
    private static final int MESSAGE_TAG_SERVER_HISTORY_ENABLE = 100;
    private static final int MESSAGE_TAG_SERVER_PUSH_ENABLE = 101;
    private static final int MESSAGE_TAG_SERVER_NEED_BADGE = 102;
    private static final int MESSAGE_TAG_SERVER_NEED_PUSH_NICK = 103;
    private static final int MESSAGE_TAG_SERVER_ROUTE_ENABLE = 105;
    private static final int MESSAGE_TAG_SERVER_REPLY_FROM_ACCID = 23;
    private static final int MESSAGE_TAG_SERVER_REPLY_TIME = 24;
    private static final int MESSAGE_TAG_SERVER_REPLY_ID = 25;
    private static final int MESSAGE_TAG_SERVER_REPLY_UUID = 26;
    private static final int MESSAGE_TAG_SERVER_THREAD_FROM_ACCID = 27;
    private static final int MESSAGE_TAG_SERVER_THREAD_TIME = 28;
    private static final int MESSAGE_TAG_SERVER_THREAD_ID = 29;
    private static final int MESSAGE_TAG_SERVER_THREAD_UUID = 30;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_CUSTOM_ENABLE = 31;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_CUSTOM_CONTENT = 32;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_BUSINESS_ID = 33;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_USING_YIDUN = 34;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_CALLBACK = 35;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_ANTI_CHEATING = 36;
    private static final int MESSAGE_TAG_SERVER_ANTI_SPAM_EXT = 37;
    private static final int MESSAGE_TAG_SERVERID = 1;
    private static final int MESSAGE_TAG_CHANNELID = 2;
    private static final int MESSAGE_TAG_MSGSERVERID = 14;
    private static final int MESSAGE_TAG_TIME = 7;
    private static final int MESSAGE_TAG_METION_ACCIDS = 19;
    private static final int MESSAGE_TAG_METION_ROLEIDS = 41;
    private static final int MESSAGE_TAG_METION_ALL = 20;

    /**
     * Tags for the system notification update; SYSTEM_MESSAGE_TAG_TYPE and
     * SYSTEM_MESSAGE_TAG_SERVER_EXT are also reused by the typing-event builder.
     */
    private static final int SYSTEM_MESSAGE_TAG_ID_SERVER = 13;
    private static final int SYSTEM_MESSAGE_TAG_TYPE = 11;
    private static final int SYSTEM_MESSAGE_TAG_ATTACH = 14;
    private static final int SYSTEM_MESSAGE_TAG_SERVER_EXT = 16;
    private static final int SYSTEM_MESSAGE_TAG_STATUS = 18;

    /**
     * Tags of a message history query. buildGetMessageHistoryPacket writes them and
     * parseGetMessageHistoryParam reads them, so the two stay compatible only while both use these
     * values.
     */
    private static final int MESSAGE_HISTORY_SERVER_ID = 1;
    private static final int MESSAGE_HISTORY_CHANNEL_ID = 2;
    private static final int MESSAGE_HISTORY_FROM_TIME = 3;
    private static final int MESSAGE_HISTORY_TO_TIME = 4;
    private static final int MESSAGE_HISTORY_MESSAGE_ID = 5;
    private static final int MESSAGE_HISTORY_LIMIT = 6;
    private static final int MESSAGE_HISTORY_ORDER = 7;

    /**
     * Tags for marking a channel read up to a timestamp.
     */
    private static final int MESSAGE_MARK_READ_SERVER_ID = 1;
    private static final int MESSAGE_MARK_READ_CHANNEL_ID = 2;
    private static final int MESSAGE_MARK_READ_TIME = 3;

    /**
     * Tags of the operation-info packet built by buildUpdatePacket, which carries no server or
     * channel ids of its own.
     */
    private static final int MESSAGE_UPDATE_POSTSCRIPT = 3;
    private static final int MESSAGE_UPDATE_EXTENSION = 4;
    private static final int MESSAGE_UPDATE_PUSH_CONTENT = 5;
    private static final int MESSAGE_UPDATE_SERVER_PUSH_PAYLOAD = 6;
    private static final int MESSAGE_UPDATE_SERVER_PUSH_ENV = 7;
    private static final int MESSAGE_UPDATE_SERVER_ROUTE_ENABLE = 100;

    /**
     * Server and channel id tags of the update-message request; its other fields reuse the
     * MESSAGE_TAG_* numbers.
     */
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ID = 1;
    private static final int MESSAGE_UPDATE_MESSAGE_CHANNEL_ID = 2;

    /**
     * Anti-spam tags of the update-message request; they hold the same numbers, 31 to 37, as the
     * MESSAGE_TAG_SERVER_ANTI_SPAM_* tags of a sent message.
     */
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CUSTOM_ENABLE = 31;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CUSTOM_CONTENT = 32;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_BUSINESS_ID = 33;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_USING_YIDUN = 34;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CALLBACK = 35;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_ANTI_CHEATING = 36;
    private static final int MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_EXT = 37;

    /**
     * Tags for changing a user's push setting; the type field tells channel, server and category
     * targets apart, as chosen in buildUpdateUserPushConfigPacket.
     */
    private static final int UPDATE_USER_PUSH_CONFIG_TYPE = 1;
    private static final int UPDATE_USER_PUSH_CONFIG_SERVER_ID = 2;
    private static final int UPDATE_USER_PUSH_CONFIG_CHANNEL_ID = 3;
    private static final int UPDATE_USER_PUSH_CONFIG_PUSH_TYPE = 4;
    private static final int UPDATE_USER_PUSH_CONFIG_CATEGORY_ID = 5;

    /**
     * Tags for reading push settings. The type field uses the same 1, 2 and 3 codes as the update
     * request, and each request fills just one of the three id-list tags.
     */
    private static final int GET_USER_PUSH_CONFIG_SERVERID_LIST = 2;
    private static final int GET_USER_PUSH_CONFIG_TYPE = 1;
    private static final int GET_USER_PUSH_CONFIG_COMBINATION_IDS = 3;
    private static final int GET_USER_PUSH_CONFIG_CATEGORY_COMBINATION_IDS = 4;

    /**
     * Tags of the update-server request. UPDATE_SERVER_ID, value 1, is also used as the id tag by
     * the update-server-member, update-channel and last-message builders.
     */
    private static final int UPDATE_SERVER_ID = 1;
    private static final int UPDATE_NAME = 3;
    private static final int UPDATE_ICON = 4;
    private static final int UPDATE_CUSTOM = 5;
    private static final int UPDATE_INVITE_MODE = 8;
    private static final int UPDATE_APPLY_MODE = 9;
    private static final int UPDATE_SEARCH_TYPE = 15;
    private static final int UPDATE_SEARCH_ENABLE = 16;

    /**
     * Tags for updating the caller's own member info in a server.
     */
    private static final int UPDATE_MY_SERVER_ID = 1;
    private static final int UPDATE_MY_NICK = 4;
    private static final int UPDATE_MY_AVATAR = 5;
    private static final int UPDATE_MY_CUSTOM = 6;

    /**
     * Tags for updating another member's info; the server id goes under UPDATE_SERVER_ID.
     */
    private static final int UPDATE_SERVER_MEMBER_INFO_ACCID = 3;
    private static final int UPDATE_SERVER_MEMBER_INFO_NICK = 4;
    private static final int UPDATE_SERVER_MEMBER_INFO_AVATAR = 5;

    /**
     * Tags for banning or unbanning a member; tag 2, which selects the operation, has no constant
     * and is written as a literal.
     */
    private static final int BAN_SERVER_ID = 1;
    private static final int BAN_SERVER_MEMBER_ACCID = 3;
    private static final int BAN_SERVER_MEMBER_REMARK = 4;

    /**
     * The only tag of the anti-spam config packet.
     */
    private static final int ANTI_SPAM_BUSINESS_ID = 1;

    /**
     * Tags for adding or removing a quick comment; tags 3 to 5 identify the target message by its
     * sender, server-side id and time.
     */
    private static final int QUICK_COMMENT_SERVER_ID = 1;
    private static final int QUICK_COMMENT_CHANNEL_ID = 2;
    private static final int QUICK_COMMENT_SENDER_FROM_ACCID = 3;
    private static final int QUICK_COMMENT_SENDER_MESSAGE_ID = 4;
    private static final int QUICK_COMMENT_SENDER_TIME = 5;
    private static final int QUICK_COMMENT_TYPE = 6;
    private static final int QUICK_COMMENT_OPERATION = 7;

    /**
     * Tags for changing a channel's category and sync mode; 13 and 14 equal
     * CHANNEL_TAG_CATEGORY_ID and CHANNEL_TAG_SYNC_MODE.
     */
    private static final int UPDATE_INFO_CHANNEL_ID = 1;
    private static final int UPDATE_INFO_CATEGORY_ID = 13;
    private static final int UPDATE_INFO_SYNCMODE = 14;
    /**
     * Tag for the channel id list of the last-message query.
     */
    private static final int LAST_MESSAGE_IDS = 2;
    /**
     * Tags for searching servers by keyword.
     */
    private static final int SEARCH_SERVER_KEYWORD = 1;
    private static final int SEARCH_SERVER_START_TIME = 2;
    private static final int SEARCH_SERVER_END_TIME = 3;
    private static final int SEARCH_SERVER_ORDER_STRING= 4;
    private static final int SEARCH_SERVER_LIMIT = 5;
    private static final int SEARCH_SERVER_TYPE_LIST = 6;
    private static final int SEARCH_SERVER_SEARCH_TYPE = 7;
    private static final int SEARCH_SERVER_SORT = 8;
    private static final int SEARCH_SERVER_CURSOR = 9;
    /**
     * Tags for searching members of one server, then of one channel; tag 2 is not used by the
     * server-member search.
     */
    private static final int SEARCH_SERVER_MEMBER_SERVER_ID = 1;
    private static final int SEARCH_SERVER_MEMBER_KEYWORD = 3;
    private static final int SEARCH_SERVER_MEMBER_LIMIT = 4;
    private static final int SEARCH_CHANNEL_MEMBER_SERVER_ID = 1;
    private static final int SEARCH_CHANNEL_MEMBER_CHANNEL_ID = 2;
    private static final int SEARCH_CHANNEL_MEMBER_KEYWORD = 3;
    private static final int SEARCH_CHANNEL_MEMBER_LIMIT = 4;

    /**
     * Tags for creating an invite code with an optional lifetime.
     */
    private static final int GENERATE_INVITE_CODE_SERVER_ID = 1;
    private static final int GENERATE_INVITE_CODE_TTL = 2;

    /**
     * Tags for joining a server with an invite code.
     */
    private static final int JOIN_BY_INVITE_CODE_SERVER_ID = 1;
    private static final int JOIN_BY_INVITE_CODE_INVITE_CODE = 2;
    private static final int JOIN_BY_INVITE_CODE_POSTSCRIPT = 3;

    /**
     * Tags for listing a server's invite and apply records.
     */
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_SERVER_ID = 1;
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_FROM_TIME = 2;
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_TO_TIME = 3;
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_ASC = 4;
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_LIMIT = 5;
    private static final int GET_INVITE_APPLY_RECORD_OF_SERVER_EXCLUDE_RECORD_ID = 6;

    /**
     * Tags for listing the caller's own records: the same fields as the per-server query without
     * the server id, so each number is one lower.
     */
    private static final int GET_INVITE_APPLY_RECORD_OF_SELF_FROM_TIME = 1;
    private static final int GET_INVITE_APPLY_RECORD_OF_SELF_TO_TIME = 2;
    private static final int GET_INVITE_APPLY_RECORD_OF_SELF_ASC = 3;
    private static final int GET_INVITE_APPLY_RECORD_OF_SELF_LIMIT = 4;
    private static final int GET_INVITE_APPLY_RECORD_OF_SELF_EXCLUDE_RECORD_ID = 5;

    /**
     * Tags for searching channels by keyword, optionally within one server.
     */
    private static final int SEARCH_CHANNEL_KEYWORD = 1;
    private static final int SEARCH_CHANNEL_START_TIME = 2;
    private static final int SEARCH_CHANNEL_END_TIME = 3;
    private static final int SEARCH_CHANNEL_ORDER_STRING= 4;
    private static final int SEARCH_CHANNEL_LIMIT = 5;
    private static final int SEARCH_CHANNEL_SERVER_ID = 6;
    private static final int SEARCH_CHANNEL_SORT = 7;
    private static final int SEARCH_CHANNEL_CURSOR = 8;

    /**
     * Tags for adding a member to a category's permission list; the server id comes last in
     * numbering.
     */
    private static final int ADD_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID = 5;
    private static final int ADD_CHANNEL_CATEGORY_MEMBER_ROLE_ACCID = 3;
    private static final int ADD_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID = 4;

    /**
     * Tags of the paged query for member entries of a category.
     */
    private static final int GET_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID = 1;
    private static final int GET_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID = 2;
    private static final int GET_CHANNEL_CATEGORY_MEMBER_ROLE_TIME_TAG = 3;
    private static final int GET_CHANNEL_CATEGORY_MEMBER_ROLE_LIMIT = 4;

    /**
     * Tags for adding a server role to a category.
     */
    private static final int ADD_CHANNEL_CATEGORY_ROLE_SERVER_ID = 4;
    private static final int ADD_CHANNEL_CATEGORY_ROLE_CATEGORY_ID = 3;
    private static final int ADD_CHANNEL_CATEGORY_ROLE_ROLE_ID = 5;

    /**
     * Tags for changing a category role's permissions; tag 10 carries the JSON text from
     * serializeRoleAuths.
     */
    private static final int UPDATE_CHANNEL_CATEGORY_ROLE_SERVER_ID = 4;
    private static final int UPDATE_CHANNEL_CATEGORY_ROLE_ROLE_ID = 1;
    private static final int UPDATE_CHANNEL_CATEGORY_ROLE_CATEGORY_ID = 3;
    private static final int UPDATE_CHANNEL_CATEGORY_ROLE_AUTHORITY = 10;

    /**
     * Tags of the paged query for a category's roles.
     */
    private static final int GET_CHANNEL_CATEGORY_ROLE_SERVER_ID = 1;
    private static final int GET_CHANNEL_CATEGORY_ROLE_CATEGORY_ID = 2;
    private static final int GET_CHANNEL_CATEGORY_ROLE_TIME_TAG = 3;
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIMIT = 4;

    /**
     * Tags for changing a member's permissions in a category; tag 9 carries the serialized
     * permission map.
     */
    private static final int UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID = 5;
    private static final int UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_ACCID = 3;
    private static final int UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID = 4;
    private static final int UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_AUTHORITY = 9;

    /**
     * Tags of the create-category request.
     */
    private static final int CREATE_CHANNEL_CATEGORY_SERVER_ID = 2;
    private static final int CREATE_CHANNEL_CATEGORY_NAME = 4;
    private static final int CREATE_CHANNEL_CATEGORY_CUSTOM = 5;
    private static final int CREATE_CHANNEL_CATEGORY_VIEW_MODE = 7;

    /**
     * Tags of the update-category request; tag 1 holds the category id.
     */
    private static final int UPDATE_CHANNEL_CATEGORY_CATEGORY_ID = 1;
    private static final int UPDATE_CHANNEL_CATEGORY_NAME = 4;
    private static final int UPDATE_CHANNEL_CATEGORY_CUSTOM = 5;
    private static final int UPDATE_CHANNEL_CATEGORY_VIEW_MODE = 7;

    /**
     * Tags for adding or removing one role on a category's black or white list.
     */
    private static final int UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_SERVER_ID = 1;
    private static final int UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_CATEGORY_ID = 2;
    private static final int UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_TYPE = 3;
    private static final int UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_OPERATE_TYPE = 4;
    private static final int UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_ROLE_ID = 5;

    /**
     * The same list change for accounts; tag 5 carries the accounts as a JSON array string.
     */
    private static final int UPDATE_CHANNEL_CATEGORY_ACCID_SERVER_ID = 1;
    private static final int UPDATE_CHANNEL_CATEGORY_ACCID_CATEGORY_ID = 2;
    private static final int UPDATE_CHANNEL_CATEGORY_ACCID_TYPE = 3;
    private static final int UPDATE_CHANNEL_CATEGORY_ACCID_OPERATE_TYPE = 4;
    private static final int UPDATE_CHANNEL_CATEGORY_ACCID_TO_ACCIDS = 5;

    /**
     * Tags of the paged query for roles on a category list.
     */
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIST_SERVER_ID = 1;
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIST_CATEGORY_ID = 2;
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIST_TYPE = 3;
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIST_TIME_TAG = 4;
    private static final int GET_CHANNEL_CATEGORY_ROLE_LIST_LIMIT = 5;

    /**
     * Tags of the paged query for accounts on a category list.
     */
    private static final int GET_CHANNEL_CATEGORY_ACCID_LIST_SERVER_ID = 1;
    private static final int GET_CHANNEL_CATEGORY_ACCID_LIST_CATEGORY_ID = 2;
    private static final int GET_CHANNEL_CATEGORY_ACCID_LIST_TYPE = 3;
    private static final int GET_CHANNEL_CATEGORY_ACCID_LIST_TIME_TAG = 4;
    private static final int GET_CHANNEL_CATEGORY_ACCID_LIST_LIMIT = 5;

    /**
     * Tags for asking which of some given roles are already on a category list.
     */
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_SERVER_ID = 1;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_CATEGORY_ID = 2;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_TYPE = 3;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_ROLE_IDS = 4;

    /**
     * Tags for the same check on accounts.
     */
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_SERVER_ID = 1;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_CATEGORY_ID = 2;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_TYPE = 3;
    private static final int GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_ACCIDS = 4;

    /**
     * Tags of the paged query for a server's categories.
     */
    private static final int GET_CHANNELCATEGORIES_SERVER_ID = 1;
    private static final int GET_CHANNELCATEGORIES_CHANNEL_TIMETAG = 2;
    private static final int GET_CHANNELCATEGORIES_CHANNEL_LIMIT = 3;

    /**
     * Tags of the paged query for channels in one category; declaration order does not follow the
     * values.
     */
    private static final int GET_CHANNELS_IN_CATEGORY_SERVER_ID = 1;
    private static final int GET_CHANNELS_IN_CATEGORY_CHANNEL_TIMETAG = 3;
    private static final int GET_CHANNELS_IN_CATEGORY_CHANNEL_LIMIT = 4;
    private static final int GET_CHANNELS_IN_CATEGORY_CATEGORY_ID = 2;
    
    /**
     * Tags for checking one permission, optionally scoped to a channel.
     */
    private static final int CHECK_PERMISSION_TAG_SERVER_ID = 1;
    private static final int CHECK_PERMISSION_TAG_CHANNEL_ID = 2;
    private static final int CHECK_PERMISSION_TAG_PERMISSION = 3;

    // rtc
    private static final int UPDATE_RTC_CHANNEL_SEVER_ID = 1;
    /**
     * Tags for changing an RTC channel's member limit and its audio and video settings.
     */
    private static final int UPDATE_RTC_CHANNEL_CHANNEL_ID = 2;
    private static final int UPDATE_RTC_CHANNEL_LIMIT = 3;
    private static final int UPDATE_RTC_CHANNEL_NEED_AUDIO = 4;
    private static final int UPDATE_RTC_CHANNEL_NEED_VIDEO = 5;

    /**
     * Tags for reading RTC channel info.
     */
    private static final int GET_RTC_CHANNEL_SEVER_ID = 1;
    private static final int GET_RTC_CHANNEL_CHANNEL_ID = 2;

    /**
     * Tags for listing the online members of an RTC channel.
     */
    private static final int GET_RTC_CHANNEL_ONLINE_MEMBERS_SEVER_ID = 1;
    private static final int GET_RTC_CHANNEL_ONLINE_MEMBERS_CHANNEL_ID = 2;

    /**
     * The only tag of the RTC token request.
     */
    private static final int GET_RTC_CHANNEL_TOKEN_DEVICE_ID = 1;

    /**
     * Builds a create-server request. Name, invite mode, apply mode and the search-enable flag are
     * always written; icon and custom data are dropped when null or empty, and the search type
     * when null.
     */
    public static ProtoPacket buildCreateServerPacket(QChatCreateServerParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        // The name is put without any check, so the tag is present even if the name was never set.
        packet.put(CREATE_SERVER_TAG_NAME, param.getName());
        String icon = param.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            packet.put(CREATE_SERVER_TAG_ICON, icon);
        }
        String custom = param.getCustom();
        if (!TextUtils.isEmpty(custom)) {
            packet.put(CREATE_SERVER_TAG_CUSTOM, custom);
        }

        // Both modes are dereferenced without a null test, so the caller must set them; only their
        // enum values are sent.
        packet.put(CREATE_SERVER_TAG_INVITE_MODE, param.getInviteMode().getValue());
        packet.put(CREATE_SERVER_TAG_APPLY_MODE, param.getApplyJoinMode().getValue());
        Integer searchType = param.getSearchType();
        if (searchType != null) {
            packet.put(CREATE_SERVER_TAG_SEARCH_TYPE, searchType);
        }
        // The flag becomes 1 or 0, e.g. enabled search gives tag 16 = 1.
        packet.put(CREATE_SERVER_TAG_SEARCH_ENABLE, param.getSearchEnable() ? 1 : 0);
        return packet;
    }

    /**
     * Builds a one-field packet carrying the anti-spam business id under tag 1, written without a
     * null test.
     */
    public static ProtoPacket buildAntiSpamConfigPacket(QChatAntiSpamConfig param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(ANTI_SPAM_BUSINESS_ID, param.getAntiSpamBusinessId());

        return packet;
    }

    /**
     * Builds a partial server update: the server id is always sent and every other field only when
     * non-null.
     */
    public static ProtoPacket buildUpdateServerPacket(QChatUpdateServerParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_SERVER_ID, param.getServerId());
        // Fields are tested with != null rather than TextUtils.isEmpty, so an empty string is
        // still sent here, while buildCreateServerPacket drops an empty icon or custom value.
        if (param.getName() != null) {
            packet.put(UPDATE_NAME, param.getName());
        }
        if (param.getIcon() != null) {
            packet.put(UPDATE_ICON, param.getIcon());
        }
        if (param.getCustom() != null) {
            packet.put(UPDATE_CUSTOM, param.getCustom());
        }
        if (param.getInviteMode() != null) {
            packet.put(UPDATE_INVITE_MODE, param.getInviteMode().getValue());
        }
        if (param.getApplyMode() != null) {
            packet.put(UPDATE_APPLY_MODE, param.getApplyMode().getValue());
        }
        if (param.getSearchType() != null) {
            packet.put(UPDATE_SEARCH_TYPE, param.getSearchType());
        }
        if (param.getSearchEnable() != null) {
            packet.put(UPDATE_SEARCH_ENABLE, param.getSearchEnable() ? 1 : 0);
        }

        return packet;
    }

    /**
     * Builds an update of the caller's own member info in one server; nick, avatar and custom go
     * out only when non-null, so an empty string is still sent.
     */
    public static ProtoPacket buildUpdateMyMemberInfoPacket(QChatUpdateMyMemberInfoParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_MY_SERVER_ID, param.getServerId());
        if (param.getNick() != null) {
            packet.put(UPDATE_MY_NICK, param.getNick());
        }
        if (param.getAvatar() != null) {
            packet.put(UPDATE_MY_AVATAR, param.getAvatar());
        }
        if (param.getCustom() != null) {
            packet.put(UPDATE_MY_CUSTOM, param.getCustom());
        }

        return packet;
    }

        /**
         * Builds an update of another member's nick or avatar; server id and account are always
         * written under tags 1 and 3, nick and avatar only when non-null.
         */
        public static ProtoPacket buildUpdateServerMemberInfoPacket(QChatUpdateServerMemberInfoParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_SERVER_ID, param.getServerId());
        packet.put(UPDATE_SERVER_MEMBER_INFO_ACCID, param.getAccid());
        if (param.getNick() != null) {
            packet.put(UPDATE_SERVER_MEMBER_INFO_NICK, param.getNick());
        }
        if (param.getAvatar() != null) {
            packet.put(UPDATE_SERVER_MEMBER_INFO_AVATAR, param.getAvatar());
        }

        return packet;
    }

    /**
     * Builds a create-channel request. Server id, name and type are always written; topic and
     * custom data are skipped when null or empty, and view mode, category id, sync mode and
     * visitor mode when null.
     */
    public static ProtoPacket buildCreateChannelPacket(QChatCreateChannelParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }
        packet.put(CHANNEL_TAG_SERVER_ID, param.getServerId());
        packet.put(CHANNEL_TAG_NAME, param.getName());
        packet.put(CHANNEL_TAG_TYPE, param.getType());
        String topic = param.getTopic();
        if (!TextUtils.isEmpty(topic)) {
            packet.put(CHANNEL_TAG_TOPIC, topic);
        }
        String custom = param.getCustom();
        if (!TextUtils.isEmpty(custom)) {
            packet.put(CHANNEL_TAG_CUSTOM, custom);
        }
        QChatChannelMode qChatChannelMode = param.getViewMode();
        if (qChatChannelMode != null) {
            packet.put(CHANNEL_TAG_VIEW_MODE, qChatChannelMode.getValue());
        }
        Long categoryId = param.getCategoryId();
        if (categoryId != null) {
            packet.put(CHANNEL_TAG_CATEGORY_ID, categoryId);
        }
        QChatChannelSyncMode qChatChannelSyncMode = param.getSyncMode();
        if (qChatChannelSyncMode != null) {
            packet.put(CHANNEL_TAG_SYNC_MODE, qChatChannelSyncMode.getValue());
        }
        QChatVisitorMode visitorMode = param.getVisitorMode();
        if (visitorMode != null) {
            // The visitor mode has no named constant and goes under the literal tag 16, the same
            // tag buildUpdateChannelPacket uses.
            packet.put(16, visitorMode.getValue());
        }
        return packet;
    }

    /**
     * Builds a partial channel update keyed by the channel id; name, topic and custom are sent
     * whenever non-null, empty strings included, and each mode when non-null.
     */
    public static ProtoPacket buildUpdateChannelPacket(QChatUpdateChannelParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        // The channel id is written under tag 1, the value held by UPDATE_SERVER_ID.
        packet.put(UPDATE_SERVER_ID, param.getChannelId());
        if (param.getName() != null) {
            packet.put(CHANNEL_TAG_NAME, param.getName());
        }
        if (param.getTopic() != null) {
            packet.put(CHANNEL_TAG_TOPIC, param.getTopic());
        }
        if (param.getCustom() != null) {
            packet.put(CHANNEL_TAG_CUSTOM, param.getCustom());
        }
        QChatChannelMode qChatChannelMode = param.getViewMode();
        if (qChatChannelMode != null) {
            packet.put(CHANNEL_TAG_VIEW_MODE, qChatChannelMode.getValue());
        }
        QChatVisitorMode visitorMode = param.getVisitorMode();
        if (visitorMode != null) {
            packet.put(16, visitorMode.getValue());
        }
        return packet;
    }

    /**
     * Builds the send packet for a chat message. Server and channel ids, type, uuid, resend flag,
     * the mention-all flag and the history, push, badge, push-nick and route flags are always
     * written; every other field is optional. Maps go out as JSON strings through JsonMapUtils and
     * lists as JSON array strings.
     */
    public static ProtoPacket buildMessagePacket(QChatMessageImpl message) {
        ProtoPacket packet = new ProtoPacket();

        if (message == null) {
            return packet;
        }

        packet.put(MESSAGE_TAG_SERVERID, message.getQChatServerId());
        packet.put(MESSAGE_TAG_CHANNELID, message.getQChatChannelId());
        // getMsgType() is dereferenced directly, so a message without a type cannot be encoded.
        packet.put(MESSAGE_TAG_TYPE, message.getMsgType().getValue());
        packet.put(MESSAGE_TAG_UUID, message.getUuid());

        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            packet.put(MESSAGE_TAG_BODY, content);
        }

        // Empty or null attachment text is left out, as is empty content above.
        String attach = message.getAttach(true);
        if (!TextUtils.isEmpty(attach)) {
            packet.put(MESSAGE_TAG_CUSTOM, attach);
        }

        // A null remote extension is left out, but an empty map is still sent as its JSON text.
        Map<String, Object> remote = message.getRemoteExtension();
        if (remote != null) {
            packet.put(MESSAGE_TAG_SERVER_EXT, JsonMapUtils.toJsonString(remote));
        }

        packet.put(MESSAGE_TAG_RESEND, message.isResend() ? 1 : 0);

        // 仅发送不小于 10000 的状态值
        int serverStatus = message.getServerStatus();
        // For example a status of 0 or 9999 leaves tag 16 out, while 10000 is sent;
        // buildUpdateMessagePacket instead sends any non-null status.
        if (serverStatus >= 10000) {
            packet.put(MESSAGE_TAG_SERVER_STATUS, serverStatus);
        }

        Map<String, Object> pushPayload = message.getPushPayload();
        if (pushPayload != null) {
            packet.put(MESSAGE_TAG_SERVER_PUSH_PAYLOAD, JsonMapUtils.toJsonString(pushPayload));
        }

        String pushContent = message.getPushContent();
        if (!TextUtils.isEmpty(pushContent)) {
            packet.put(MESSAGE_TAG_SERVER_PUSH_CONTENT, pushContent);
        }

        // A null account list is omitted, but an empty one is still sent as "[]"; accounts a and b
        // give ["a","b"].
        List<String> mentionedAccidList = message.getMentionedAccidList();
        if (mentionedAccidList != null) {
            packet.put(MESSAGE_TAG_METION_ACCIDS, new JSONArray(mentionedAccidList).toString());
        }

        packet.put(MESSAGE_TAG_METION_ALL, message.isMentionedAll() ? 1 : 0);

        packet.put(MESSAGE_TAG_SERVER_HISTORY_ENABLE, message.isHistoryEnable() ? 1 : 0);
        // Unlike the account list, an empty role id list is omitted too; only a list with at least
        // one id is sent, e.g. ids 3 and 7 become "[3,7]".
        List<Long> list = message.getMentionedRoleIdList();
        if (list != null && list.size() > 0) {
            packet.put(MESSAGE_TAG_METION_ROLEIDS, new JSONArray(list).toString());
        }
        String env = message.getEnv();
        if (!TextUtils.isEmpty(env)) {
            packet.put(MESSAGE_TAG_SERVER_PUSH_ENV, env);
        }
        packet.put(MESSAGE_TAG_SERVER_PUSH_ENABLE, message.isPushEnable() ? 1 : 0);
        packet.put(MESSAGE_TAG_SERVER_NEED_BADGE, message.isNeedBadge() ? 1 : 0);
        packet.put(MESSAGE_TAG_SERVER_NEED_PUSH_NICK, message.isNeedPushNick() ? 1 : 0);
        packet.put(MESSAGE_TAG_SERVER_ROUTE_ENABLE, message.isRouteEnable() ? 1 : 0);
        // Reply and thread references each add four fields: sender account, time, server-side
        // message id and uuid. A null reference leaves all four of its tags out.
        QChatMessageRefer replyRefer = message.getReplyRefer();
        if (replyRefer != null) {
            packet.put(MESSAGE_TAG_SERVER_REPLY_FROM_ACCID, replyRefer.getFromAccount());
            packet.put(MESSAGE_TAG_SERVER_REPLY_TIME, replyRefer.getTime());
            packet.put(MESSAGE_TAG_SERVER_REPLY_ID, replyRefer.getMsgIdServer());
            packet.put(MESSAGE_TAG_SERVER_REPLY_UUID, replyRefer.getUuid());
        }
        QChatMessageRefer threadRefer = message.getThreadRefer();
        if (threadRefer != null) {
            packet.put(MESSAGE_TAG_SERVER_THREAD_FROM_ACCID, threadRefer.getFromAccount());
            packet.put(MESSAGE_TAG_SERVER_THREAD_TIME, threadRefer.getTime());
            packet.put(MESSAGE_TAG_SERVER_THREAD_ID, threadRefer.getMsgIdServer());
            packet.put(MESSAGE_TAG_SERVER_THREAD_UUID, threadRefer.getUuid());
        }
        // Inside the anti-spam option only the two Boolean switches are null-checked and written
        // as 1/0; the four string fields are put on every call, whatever their value.
        QChatMessageAntiSpamOption antiSpamOption = message.getAntiSpamOption();
        if (antiSpamOption != null) {
            Boolean customEnable = antiSpamOption.getCustomAntiSpamEnable();
            if (customEnable != null) {
                packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_CUSTOM_ENABLE, customEnable ? 1 : 0);
            }
            String customContent = antiSpamOption.getCustomAntiSpamContent();
            packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_CUSTOM_CONTENT, customContent);

            String antiSpamBusinessId = antiSpamOption.getAntiSpamBusinessId();
            packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_BUSINESS_ID, antiSpamBusinessId);

            Boolean antiSpamURL = antiSpamOption.getAntiSpamUsingYidun();
            if (antiSpamURL != null) {
                packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_USING_YIDUN, antiSpamURL ? 1 : 0);
            }

            String antiSpamCallback = antiSpamOption.getYidunCallback();
            packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_CALLBACK, antiSpamCallback);

            String antiSpamAntiCheating = antiSpamOption.getYidunAntiCheating();
            packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_ANTI_CHEATING, antiSpamAntiCheating);

            String antiSpamExt = antiSpamOption.getYidunAntiSpamExt();
            packet.put(MESSAGE_TAG_SERVER_ANTI_SPAM_EXT, antiSpamExt);

        }

        // The subtype is sent under tag 61 only when set.
        Integer sub = message.getSubType();
        if (sub != null) {
            packet.put(MESSAGE_TAG_SUBTYPE, sub);
        }

        return packet;
    }

    /**
     * Builds a history query. Server and channel ids are always written; time bounds, excluded
     * message id, limit and order only when non-null. parseGetMessageHistoryParam reads the same
     * tags back.
     */
    public static ProtoPacket buildGetMessageHistoryPacket(QChatGetMessageHistoryParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(MESSAGE_HISTORY_SERVER_ID, param.getServerId());
        packet.put(MESSAGE_HISTORY_CHANNEL_ID, param.getChannelId());
        if (param.getFromTime() != null) {
            packet.put(MESSAGE_HISTORY_FROM_TIME, param.getFromTime());
        }
        if (param.getToTime() != null) {
            packet.put(MESSAGE_HISTORY_TO_TIME, param.getToTime());
        }
        if (param.getExcludeMessageId() != null) {
            packet.put(MESSAGE_HISTORY_MESSAGE_ID, param.getExcludeMessageId());
        }
        if (param.getLimit() != null) {
            packet.put(MESSAGE_HISTORY_LIMIT, param.getLimit());
        }
        Boolean reverse = param.isReverse();
        if (reverse != null) {
            // reverse true becomes 1 and false 0; the parser maps only 1 back to true.
            packet.put(MESSAGE_HISTORY_ORDER, reverse ? 1 : 0);
        }
        return packet;
    }

    /**
     * Rebuilds a history query from a packet laid out by buildGetMessageHistoryPacket. The packet
     * itself is read without a null test, so it must be non-null.
     */
    public static QChatGetMessageHistoryParam parseGetMessageHistoryParam(ProtoPacket packet) {
        long serverId = packet.getLong(MESSAGE_HISTORY_SERVER_ID);
        long channelId = packet.getLong(MESSAGE_HISTORY_CHANNEL_ID);
        // Either id at zero or below yields null instead of a param, so callers must handle a null
        // result.
        if (serverId <= 0 || channelId <= 0) {
            return null;
        }
        QChatGetMessageHistoryParam param = new QChatGetMessageHistoryParam(serverId, channelId);
        // Optional fields are copied only when their tag is present, so absent tags leave the
        // param's own defaults in place.
        if (packet.has(MESSAGE_HISTORY_FROM_TIME)) {
            param.setFromTime(packet.getLong(MESSAGE_HISTORY_FROM_TIME));
        }
        if (packet.has(MESSAGE_HISTORY_TO_TIME)) {
            param.setToTime(packet.getLong(MESSAGE_HISTORY_TO_TIME));
        }
        if (packet.has(MESSAGE_HISTORY_MESSAGE_ID)) {
            param.setExcludeMessageId(packet.getLong(MESSAGE_HISTORY_MESSAGE_ID));
        }
        if (packet.has(MESSAGE_HISTORY_LIMIT)) {
            param.setLimit(packet.getInt(MESSAGE_HISTORY_LIMIT));
        }
        if (packet.has(MESSAGE_HISTORY_ORDER)) {
            // Any value other than 1 reads as false, so 1 round-trips to reverse true and 0 to
            // false.
            param.setReverse(packet.getInt(MESSAGE_HISTORY_ORDER) == 1);
        }
        return param;
    }

    /**
     * Builds a mark-read request; server id, channel id and the acknowledgement timestamp are all
     * written without checks.
     */
    public static ProtoPacket buildMarkMessageReadPacket(QChatMarkMessageReadParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(MESSAGE_MARK_READ_SERVER_ID, param.getServerId());
        packet.put(MESSAGE_MARK_READ_CHANNEL_ID, param.getChannelId());
        packet.put(MESSAGE_MARK_READ_TIME, param.getAckTimestamp());

        return packet;
    }

    /**
     * Builds the operation-info packet for a change: postscript, extension, push content and
     * payload, push env and route flag.
     */
    public static ProtoPacket buildUpdatePacket(QChatUpdateParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        // The postscript tag is always present; a null postscript goes out as an empty string
        // instead of being left out.
        if (param.getPostscript() != null) {
            packet.put(MESSAGE_UPDATE_POSTSCRIPT, param.getPostscript());
        } else {
            packet.put(MESSAGE_UPDATE_POSTSCRIPT, "");
        }
        if (param.getExtension() != null) {
            packet.put(MESSAGE_UPDATE_EXTENSION, param.getExtension());
        }
        if (param.getPushContent() != null) {
            packet.put(MESSAGE_UPDATE_PUSH_CONTENT, param.getPushContent());
        }
        // The push payload map is written as JSON text when non-null.
        if (param.getPushPayload() != null) {
            packet.put(MESSAGE_UPDATE_SERVER_PUSH_PAYLOAD, JsonMapUtils.toJsonString(param.getPushPayload()));
        }

        // The env value and route flag are written on every call, the flag as 1 or 0.
        packet.put(MESSAGE_UPDATE_SERVER_PUSH_ENV, param.getEnv());
        packet.put(MESSAGE_UPDATE_SERVER_ROUTE_ENABLE, param.isRouteEnable() ? 1 : 0);

        return packet;
    }

    /**
     * Builds an edit of an existing message. Server and channel ids use their own tags; time,
     * server-side id, body, status, subtype and extension use the same tags as a sent message.
     */
    public static ProtoPacket buildUpdateMessagePacket(QChatUpdateMessageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ID, param.getServerId());
        packet.put(MESSAGE_UPDATE_MESSAGE_CHANNEL_ID, param.getChannelId());
        packet.put(MESSAGE_TAG_TIME, param.getTime());
        packet.put(MESSAGE_TAG_MSGSERVERID, param.getMsgIdServer());

        // The body is put on every call, whatever its value.
        packet.put(MESSAGE_TAG_BODY, param.getBody());
        // Any non-null status is sent here; the 10000 threshold of buildMessagePacket does not
        // apply.
        Integer status = param.getServerStatus();
        if (status != null) {
            packet.put(MESSAGE_TAG_SERVER_STATUS, status);
        }

        Integer sub = param.getSubType();
        if (sub != null) {
            packet.put(MESSAGE_TAG_SUBTYPE, sub);
        }

        Map<String, Object> remoteExt = param.getExtension();
        if (remoteExt != null) {
            packet.put(MESSAGE_TAG_SERVER_EXT, JsonMapUtils.toJsonString(remoteExt));
        }

        // Anti-spam handling mirrors buildMessagePacket: the Booleans only when non-null, the
        // strings on every call.
        QChatMessageAntiSpamOption antiSpamOption = param.getAntiSpamOption();
        if (antiSpamOption != null) {
            Boolean customEnable = antiSpamOption.getCustomAntiSpamEnable();
            if (customEnable != null) {
                packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CUSTOM_ENABLE, customEnable ? 1 : 0);
            }
            String customContent = antiSpamOption.getCustomAntiSpamContent();
            packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CUSTOM_CONTENT, customContent);

            String antiSpamBusinessId = antiSpamOption.getAntiSpamBusinessId();
            packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_BUSINESS_ID, antiSpamBusinessId);

            Boolean antiSpamURL = antiSpamOption.getAntiSpamUsingYidun();
            if (antiSpamURL != null) {
                packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_USING_YIDUN, antiSpamURL ? 1 : 0);
            }

            String antiSpamCallback = antiSpamOption.getYidunCallback();
            packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_CALLBACK, antiSpamCallback);

            String antiSpamAntiCheating = antiSpamOption.getYidunAntiCheating();
            packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_ANTI_CHEATING, antiSpamAntiCheating);

            String antiSpamExt = antiSpamOption.getYidunAntiSpamExt();
            packet.put(MESSAGE_UPDATE_MESSAGE_SERVER_ANTI_SPAM_EXT, antiSpamExt);

        }
        return packet;
    }

    // 撤回消息
    public static ProtoPacket buildRevokeMessagePacket(QChatRevokeMessageParam param) {
        // The target message is named by server id, channel id, time and server-side id.
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(MESSAGE_TAG_SERVERID, param.getServerId());
        packet.put(MESSAGE_TAG_CHANNELID, param.getChannelId());
        packet.put(MESSAGE_TAG_TIME, param.getTime());
        packet.put(MESSAGE_TAG_MSGSERVERID, param.getMsgIdServer());

        // A revoke always carries status 1; buildDeleteMessagePacket writes the same four
        // identifying fields with 2 here, and that value alone tells the two packets apart.
        packet.put(MESSAGE_TAG_SERVER_STATUS, 1);

        return packet;
    }

    /**
     * Builds a delete request with the same identifying fields as a revoke.
     */
    public static ProtoPacket buildDeleteMessagePacket(QChatDeleteMessageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(MESSAGE_TAG_SERVERID, param.getServerId());
        packet.put(MESSAGE_TAG_CHANNELID, param.getChannelId());
        packet.put(MESSAGE_TAG_TIME, param.getTime());
        packet.put(MESSAGE_TAG_MSGSERVERID, param.getMsgIdServer());

        // Fixed status 2, the only difference from the revoke packet.
        packet.put(MESSAGE_TAG_SERVER_STATUS, 2);

        return packet;
    }

    /**
     * Builds an update of a system notification named by its server-side id. The type is always
     * written as its enum value, so it must be set; body, extension (as JSON) and status only when
     * non-null.
     */
    public static ProtoPacket buildUpdateSystemNotificationPacket(QChatUpdateSystemNotificationParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(SYSTEM_MESSAGE_TAG_ID_SERVER, param.getMsgIdServer());
        packet.put(SYSTEM_MESSAGE_TAG_TYPE, param.getType().getValue());
        if (param.getBody() != null) {
            packet.put(SYSTEM_MESSAGE_TAG_ATTACH, param.getBody());
        }

        if (param.getExtension() != null) {
            packet.put(SYSTEM_MESSAGE_TAG_SERVER_EXT, JsonMapUtils.toJsonString(param.getExtension()));
        }

        if (param.getStatus() != null) {
            packet.put(SYSTEM_MESSAGE_TAG_STATUS, param.getStatus());
        }
        return packet;
    }

    /**
     * Builds a push-setting update; the concrete subclass of the param selects the target type
     * written under tag 1.
     */
    public static ProtoPacket buildUpdateUserPushConfigPacket(QChatUpdateUserPushConfigParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }
        // Channel settings are type 1 with server and channel ids, server settings type 2 with
        // only the server id, category settings type 3 with server and category ids. A param of
        // any other subclass yields a packet with no fields.
        if (param instanceof QChatUpdateUserChannelPushConfigParam) {
            QChatUpdateUserChannelPushConfigParam channelParam = (QChatUpdateUserChannelPushConfigParam) param;
            packet.put(UPDATE_USER_PUSH_CONFIG_TYPE, 1);
            packet.put(UPDATE_USER_PUSH_CONFIG_SERVER_ID, channelParam.getServerId());
            packet.put(UPDATE_USER_PUSH_CONFIG_CHANNEL_ID, channelParam.getChannelId());
            packet.put(UPDATE_USER_PUSH_CONFIG_PUSH_TYPE, channelParam.getPushMsgType().getValue());
        } else if (param instanceof QChatUpdateUserServerPushConfigParam) {
            QChatUpdateUserServerPushConfigParam serverParam = (QChatUpdateUserServerPushConfigParam) param;
            packet.put(UPDATE_USER_PUSH_CONFIG_TYPE, 2);
            packet.put(UPDATE_USER_PUSH_CONFIG_SERVER_ID, serverParam.getServerId());
            packet.put(UPDATE_USER_PUSH_CONFIG_PUSH_TYPE, serverParam.getPushMsgType().getValue());
        } else if (param instanceof QChatUpdateUserChannelCategoryPushConfigParam) {
            QChatUpdateUserChannelCategoryPushConfigParam categoryParam = (QChatUpdateUserChannelCategoryPushConfigParam) param;
            packet.put(UPDATE_USER_PUSH_CONFIG_TYPE, 3);
            packet.put(UPDATE_USER_PUSH_CONFIG_SERVER_ID, categoryParam.getServerId());
            packet.put(UPDATE_USER_PUSH_CONFIG_PUSH_TYPE, categoryParam.getPushMsgType().getValue());
            packet.put(UPDATE_USER_PUSH_CONFIG_CATEGORY_ID, categoryParam.getCategoryId());
        }

        return packet;
    }

    /**
     * Builds a query for server-level push settings: type 2 and the server ids as a JSON array
     * string, e.g. ids 1 and 2 give "[1,2]".
     */
    public static ProtoPacket buildGetUserServerPushConfigsPacket(QChatGetUserServerPushConfigsParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_USER_PUSH_CONFIG_TYPE, 2);

        List<Long> combinationIds = param.getServerIdList();
        packet.put(GET_USER_PUSH_CONFIG_SERVERID_LIST, new JSONArray(combinationIds).toString());

        return packet;
    }

    /**
     * Builds a query for channel push settings: type 1 plus a JSON array of server and channel id
     * pairs.
     */
    public static ProtoPacket buildGetUserChannelPushConfigsPacket(QChatGetUserChannelPushConfigsParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_USER_PUSH_CONFIG_TYPE, 1);

        List<QChatChannelIdInfo> combinationIds = param.getChannelIdInfos();
        List<String> combinationIdList = new ArrayList<String>();
        // Each pair is joined with a vertical bar, so server 10 with channel 20 gives "10|20" and
        // the list becomes ["10|20"]. The list is iterated directly, so it must be non-null.
        for (QChatChannelIdInfo qChatChannelIdInfo : combinationIds) {
            combinationIdList.add(qChatChannelIdInfo.getServerId() + "|" + qChatChannelIdInfo.getChannelId());
        }
        packet.put(GET_USER_PUSH_CONFIG_COMBINATION_IDS, new JSONArray(combinationIdList).toString());

        return packet;
    }

    /**
     * Category form of the channel query: type 3 and pair strings under tag 4.
     */
    public static ProtoPacket buildGetUserChannelCategoryPushConfigsPacket(QChatGetUserChannelCategoryPushConfigsParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_USER_PUSH_CONFIG_TYPE, 3);

        List<QChatChannelCategoryIdInfo> combinationIds = param.getChannelCategoryIdInfos();
        List<String> combinationIdList = new ArrayList<String>();
        for (QChatChannelCategoryIdInfo qChatChannelCategoryIdInfo : combinationIds) {
            // Server 10 with category 5 gives "10|5".
            combinationIdList.add(qChatChannelCategoryIdInfo.getServerId() + "|" + qChatChannelCategoryIdInfo.getCategoryId());
        }
        packet.put(GET_USER_PUSH_CONFIG_CATEGORY_COMBINATION_IDS, new JSONArray(combinationIdList).toString());

        return packet;
    }

    /**
     * Builds a ban or unban request for one account in a server.
     */
    public static ProtoPacket buildUpdateServerMemberBanPacket(QChatUpdateServerMemberBanParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(BAN_SERVER_ID, param.getServerId());

        // Tag 2 is 1 when the param is a QChatBanServerMemberParam and 2 for any other subclass.
        if (param instanceof QChatBanServerMemberParam) {
            packet.put(2, 1);
        } else {
            packet.put(2, 2);
        }

        packet.put(BAN_SERVER_MEMBER_ACCID, param.getTargetAccid());
        // The custom extension goes under the remark tag and is put on every call.
        packet.put(BAN_SERVER_MEMBER_REMARK, param.getCustomExt());
        return packet;
    }

    /**
     * Builds a quick-comment request against an existing message. The target's server, channel,
     * sender, server-side id and time all come from the param's comment message, which must be
     * non-null.
     */
    public static ProtoPacket buildQuickCommentPacket(QChatQuickCommentParam param, boolean isCustome) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        QChatMessage message = param.getCommentMessage();

        packet.put(QUICK_COMMENT_SERVER_ID, message.getQChatServerId());
        packet.put(QUICK_COMMENT_CHANNEL_ID, message.getQChatChannelId());
        packet.put(QUICK_COMMENT_SENDER_FROM_ACCID, message.getFromAccount());
        packet.put(QUICK_COMMENT_SENDER_MESSAGE_ID, message.getMsgIdServer());
        packet.put(QUICK_COMMENT_SENDER_TIME, message.getTime());
        packet.put(QUICK_COMMENT_TYPE, param.getType());
        // isCustome true writes operation 1 and false writes 2; the comment type is sent
        // unchanged.
        packet.put(QUICK_COMMENT_OPERATION, isCustome ? 1 : 2);
        return packet;
    }

    /**
     * Builds a fetch of quick comments for a set of messages in one channel, using literal tags 1
     * to 3.
     */
    public static ProtoPacket buildGetQuickCommentsPacket(QChatGetQuickCommentsParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(1, param.getServerId());
        packet.put(2, param.getChannelId());
        List<QChatMessage> list = param.getMsgList();
        // Only server-side ids are taken from the messages, e.g. ids 5 and 9 give "[5,9]"; a null
        // list leaves tag 3 out, an empty one sends "[]".
        if (list != null) {
            List<Long> messageIds = new ArrayList<>();
            for (QChatMessage qChatMessage : list) {
                messageIds.add(qChatMessage.getMsgIdServer());
            }
            packet.put(3, new JSONArray(messageIds).toString());
        }
        return packet;
    }


    /**
     * Builds a check of one permission. The channel id is optional, while getPermission() is
     * dereferenced and its value() sent under tag 3, so it must be non-null.
     */
    public static ProtoPacket buildCheckPermissionPacket(QChatCheckPermissionParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(CHECK_PERMISSION_TAG_SERVER_ID, param.getServerId());

        Long channelId = param.getChannelId();
        if (channelId != null) {
            packet.put(CHECK_PERMISSION_TAG_CHANNEL_ID, channelId);
        }
        packet.put(CHECK_PERMISSION_TAG_PERMISSION, param.getPermission().value());
        return packet;
    }

    /**
     * Builds a server search. A missing keyword, or a search type that is null or undefined,
     * returns the packet with no field set.
     */
    public static ProtoPacket buildSearchServerPacket(QChatSearchServerByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null ||
                StringUtils.isEmpty(param.getKeyword()) ||
                param.getSearchType() == null ||
                param.getSearchType() == QChatSearchServerTypeEnum.undefined) {
            return packet;
        }

        packet.put(SEARCH_SERVER_KEYWORD, param.getKeyword());

        Long starTime = param.getStartTime();
        if (starTime != null) {
            packet.put(SEARCH_SERVER_START_TIME, starTime);
        }
        Long endTime = param.getEndTime();
        if (endTime != null) {
            packet.put(SEARCH_SERVER_END_TIME, endTime);
        }
        // Ascending order is written as 1 and descending as 2, not as 1/0.
        packet.put(SEARCH_SERVER_ORDER_STRING, param.isAsc() ? 1 : 2);
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(SEARCH_SERVER_LIMIT, limit);
        }
        List<Integer> serverTypes = param.getServerTypes();
        // The type list is written only when it has elements; CollectionUtils.join is passed ","
        // as the separator and "[" and "]" to enclose the values.
        if (CollectionUtils.isNotEmpty(serverTypes)) {
            String serverTypeStr = CollectionUtils.join(serverTypes, ",", "[", "]", Objects::toString);
            packet.put(SEARCH_SERVER_TYPE_LIST, serverTypeStr);
        }
        // The search type was checked in the guard above, so it can be dereferenced here.
        packet.put(SEARCH_SERVER_SEARCH_TYPE, param.getSearchType().getValue());
        QChatServerSearchSortEnum qChatServerSearchSortEnum = param.getSort();
        if (qChatServerSearchSortEnum != null) {
            packet.put(SEARCH_SERVER_SORT, qChatServerSearchSortEnum.getValue());
        }
        // The cursor is sent whenever non-null, so an empty cursor string still goes out.
        String cursor = param.getCursor();
        if (cursor != null) {
            packet.put(SEARCH_SERVER_CURSOR, cursor);
        }
        return packet;
    }

    /**
     * Builds a server-member search; an empty keyword, like a null param, returns a packet with no
     * fields. Server id and keyword are always set, the limit only when non-null.
     */
    public static ProtoPacket buildSearchServerMemberPacket(QChatSearchServerMemberByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null || StringUtils.isEmpty(param.getKeyword())) {
            return packet;
        }

        packet.put(SEARCH_SERVER_MEMBER_SERVER_ID, param.getServerId());
        packet.put(SEARCH_SERVER_MEMBER_KEYWORD, param.getKeyword());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(SEARCH_SERVER_MEMBER_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds a channel-member search under the same rules, adding the channel id under tag 2.
     */
    public static ProtoPacket buildSearchChannelMembersPacket(QChatSearchChannelMembersParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null || StringUtils.isEmpty(param.getKeyword())) {
            return packet;
        }

        packet.put(SEARCH_CHANNEL_MEMBER_SERVER_ID, param.getServerId());
        packet.put(SEARCH_CHANNEL_MEMBER_CHANNEL_ID, param.getChannelId());
        packet.put(SEARCH_CHANNEL_MEMBER_KEYWORD, param.getKeyword());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(SEARCH_CHANNEL_MEMBER_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds an invite-code request; the lifetime is sent only when non-null.
     */
    public static ProtoPacket buildGenerateInviteCodePacket(QChatGenerateInviteCodeParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GENERATE_INVITE_CODE_SERVER_ID, param.getServerId());
        Long ttl = param.getTtl();
        if (ttl != null) {
            packet.put(GENERATE_INVITE_CODE_TTL, ttl);
        }
        return packet;
    }

    /**
     * Builds a join-by-invite request; invite code and postscript are each sent when non-null,
     * even if empty.
     */
    public static ProtoPacket buildJoinByInviteCodePacket(QChatJoinByInviteCodeParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(JOIN_BY_INVITE_CODE_SERVER_ID, param.getServerId());
        String inviteCode = param.getInviteCode();
        if (inviteCode != null) {
            packet.put(JOIN_BY_INVITE_CODE_INVITE_CODE, inviteCode);
        }
        String postscript = param.getPostscript();
        if (postscript != null) {
            packet.put(JOIN_BY_INVITE_CODE_POSTSCRIPT, postscript);
        }
        return packet;
    }

    /**
     * Builds a paged query of a server's invite and apply records; every field but the server id
     * is optional.
     */
    public static ProtoPacket buildGetInviteApplyRecordOfServerPacket(QChatGetInviteApplyRecordOfServerParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_SERVER_ID, param.getServerId());

        Long fromTime = param.getFromTime();
        if (fromTime != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_FROM_TIME, fromTime);
        }
        Long toTime = param.getToTime();
        if (toTime != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_TO_TIME, toTime);
        }
        Boolean reverse = param.getReverse();
        if (reverse != null) {
            // The reverse flag is written as 1 or 0 under the tag named ..._ASC.
            packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_ASC, reverse ? 1 : 0);
        }
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_LIMIT, limit);
        }
        Long excludeRecordId = param.getExcludeRecordId();
        if (excludeRecordId != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SERVER_EXCLUDE_RECORD_ID, excludeRecordId);
        }
        return packet;
    }

    /**
     * Same query for the caller's own records, without a server id, so each tag number is one
     * lower than in the per-server form.
     */
    public static ProtoPacket buildGetInviteApplyRecordOfSelfPacket(QChatGetInviteApplyRecordOfSelfParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        Long fromTime = param.getFromTime();
        if (fromTime != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SELF_FROM_TIME, fromTime);
        }
        Long toTime = param.getToTime();
        if (toTime != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SELF_TO_TIME, toTime);
        }
        Boolean reverse = param.getReverse();
        if (reverse != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SELF_ASC, reverse ? 1 : 0);
        }
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SELF_LIMIT, limit);
        }
        Long excludeRecordId = param.getExcludeRecordId();
        if (excludeRecordId != null) {
            packet.put(GET_INVITE_APPLY_RECORD_OF_SELF_EXCLUDE_RECORD_ID, excludeRecordId);
        }
        return packet;
    }

    /**
     * Builds a channel search. Only an empty keyword empties the packet; unlike the server search
     * there is no search-type check, and the server id is optional.
     */
    public static ProtoPacket buildSearchChannelPacket(QChatSearchChannelByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null || StringUtils.isEmpty(param.getKeyword())) {
            return packet;
        }
        packet.put(SEARCH_CHANNEL_KEYWORD, param.getKeyword());

        Long starTime = param.getStartTime();
        if (starTime != null) {
            packet.put(SEARCH_CHANNEL_START_TIME, starTime);
        }
        Long endTime = param.getEndTime();
        if (endTime != null) {
            packet.put(SEARCH_CHANNEL_END_TIME, endTime);
        }
        // Ascending is 1 and anything else 2, as in buildSearchServerPacket.
        packet.put(SEARCH_CHANNEL_ORDER_STRING, param.isAsc() ? 1 : 2);
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(SEARCH_CHANNEL_LIMIT, limit);
        }
        Long serverId = param.getServerId();
        if (serverId != null) {
            packet.put(SEARCH_CHANNEL_SERVER_ID, serverId);
        }
        QChatChannelSearchSortEnum sort = param.getSort();
        if (sort != null) {
            packet.put(SEARCH_CHANNEL_SORT, sort.getValue());
        }
        String cursor = param.getCursor();
        if (cursor != null) {
            packet.put(SEARCH_CHANNEL_CURSOR, cursor);
        }
        return packet;
    }

    /**
     * Reads a role permission map from JSON text whose keys are resource values in decimal and
     * whose values are integer options, e.g. {"3":1} maps the resource with value 3 to the option
     * with value 1. Null or empty input gives an empty map.
     */
    public static Map<QChatRoleResource, QChatRoleOption> parseRoleAuths(String in) {
        // LinkedHashMap keeps the entries in the order the JSON object yields its keys.
        Map<QChatRoleResource, QChatRoleOption> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(in)) {
            return map;
        }

        try {
            JSONObject obj = new JSONObject(in);
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // A non-numeric key, or a value that cannot be read as an int, throws here; the
                // catch logs it and returns the entries read before the failure, so the result can
                // be partial.
                int resourceType = Integer.parseInt(key);
                int authority = obj.getInt(key);
                QChatRoleResource resource = QChatRoleResource.getByValue(resourceType);
                QChatRoleOption option = QChatRoleOption.typeOfValue(authority);
                // When two keys resolve to the same resource, the later one replaces the earlier
                // entry.
                map.put(resource, option);
            }
        } catch (Throwable e) {
            NimLog.error(TAG, "getRoleAuths exception = " + e);
        }
        return map;
    }

    /**
     * Writes a role permission map as JSON text, the reverse of parseRoleAuths: each resource's
     * value() becomes a string key and each option's getValue() its integer, e.g. one entry with
     * values 3 and 1 gives {"3":1}.
     */
    public static String serializeRoleAuths(Map<QChatRoleResource, QChatRoleOption> map) {
        // A null or empty map yields null, not "{}", and the role update builders pass that null
        // on to their packets.
        if (map == null || map.size() == 0) {
            return null;
        }
        String roleCommand = null;
        try {
            JSONObject roleJson = new JSONObject();
            for (Map.Entry<QChatRoleResource, QChatRoleOption> entry : map.entrySet()) {
                roleJson.put(String.valueOf(entry.getKey().value()), entry.getValue().getValue());
            }
            roleCommand = roleJson.toString();
        } catch (Throwable throwable) {
            // On any exception the error is logged and null is returned, even if some entries were
            // already added.
            NimLog.error(TAG, "getRoleCommand exception = " + throwable);
        }

        return roleCommand;
    }

    /**
     * Builds a typing notification sent as a channel system message, with literal tags 1 to 3 for
     * target type, server and channel.
     */
    public static ProtoPacket buildSendTypingEventPacket(QChatSendTypingEventParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(1, QChatSystemMessageToType.CHANNEL.getValue());
        packet.put(2, param.getServerId());
        packet.put(3, param.getChannelId());
        // 输入状态通知类型
        packet.put(SYSTEM_MESSAGE_TAG_TYPE, 101);
        // The param's uuid goes under the literal tag 12.
        packet.put(12, param.getUuid());

        // The extension map is written as JSON when non-null.
        if (param.getExtension() != null) {
            packet.put(SYSTEM_MESSAGE_TAG_SERVER_EXT, JsonMapUtils.toJsonString(param.getExtension()));
        }

        // The four message flags at tags 100 to 103 and tag 104 are all forced to 0, with nothing
        // on the param able to change them.
        packet.put(MESSAGE_TAG_SERVER_HISTORY_ENABLE, 0);
        packet.put(MESSAGE_TAG_SERVER_PUSH_ENABLE, 0);
        packet.put(MESSAGE_TAG_SERVER_NEED_BADGE, 0);
        packet.put(MESSAGE_TAG_SERVER_NEED_PUSH_NICK, 0);
        packet.put(104, 0);
        return packet;
    }

    /**
     * Builds an add-role-to-category request; the constants put server, role and category under
     * tags 4, 5 and 3.
     */
    public static ProtoPacket buildAddChannelCategoryRolePacket(QChatAddChannelCategoryRoleParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(ADD_CHANNEL_CATEGORY_ROLE_SERVER_ID, param.getServerId());
        packet.put(ADD_CHANNEL_CATEGORY_ROLE_ROLE_ID, param.getServerRoleId());
        packet.put(ADD_CHANNEL_CATEGORY_ROLE_CATEGORY_ID, param.getCategoryId());
        return packet;
    }

    /**
     * Builds a category role permission update; the map is serialized with serializeRoleAuths and
     * put under tag 10 on every call, so an empty map passes null to put.
     */
    public static ProtoPacket buildUpdateChannelCategoryRolePacket(QChatUpdateChannelCategoryRoleParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_CHANNEL_CATEGORY_ROLE_SERVER_ID, param.getServerId());
        packet.put(UPDATE_CHANNEL_CATEGORY_ROLE_ROLE_ID, param.getRoleId());
        packet.put(UPDATE_CHANNEL_CATEGORY_ROLE_CATEGORY_ID, param.getCategoryId());

        String command = serializeRoleAuths(param.getResourceAuths());
        packet.put(UPDATE_CHANNEL_CATEGORY_ROLE_AUTHORITY, command);
        return packet;
    }

    /**
     * Builds a paged role query for a category; the time tag is always written, the limit only
     * when non-null.
     */
    public static ProtoPacket buildGetChannelCategoryRolesPacket(QChatGetChannelCategoryRolesParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNEL_CATEGORY_ROLE_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNEL_CATEGORY_ROLE_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_CHANNEL_CATEGORY_ROLE_TIME_TAG, param.getTimeTag());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_CHANNEL_CATEGORY_ROLE_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds an add-member-to-category request: server id under tag 5, account under 3, category
     * under 4.
     */
    public static ProtoPacket buildAddChannelCategoryMemberRolePacket(QChatAddChannelCategoryMemberRoleParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }


        packet.put(ADD_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID, param.getServerId());
        packet.put(ADD_CHANNEL_CATEGORY_MEMBER_ROLE_ACCID, param.getAccid());
        packet.put(ADD_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID, param.getCategoryId());
        return packet;
    }

    /**
     * Builds a member permission update for a category: server id, account, category id and
     * permission map under tags 5, 3, 4 and 9. A null param yields a packet with no fields.
     */
    public static ProtoPacket buildUpdateChannelCategoryMemberRolePacket(QChatUpdateChannelCategoryMemberRoleParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        ProtoPacket memberRolePacket = new ProtoPacket();
        memberRolePacket.put(UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID, param.getServerId());
        memberRolePacket.put(UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_ACCID, param.getAccid());
        memberRolePacket.put(UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID, param.getCategoryId());
        // serializeRoleAuths returns null for an empty map, and that null is passed on to put.
        String command = serializeRoleAuths(param.getResourceAuths());
        memberRolePacket.put(UPDATE_CHANNEL_CATEGORY_MEMBER_ROLE_AUTHORITY, command);
        return memberRolePacket;
    }

    /**
     * Builds a paged query of a category's member entries; the time tag is always written, the
     * limit only when non-null.
     */
    public static ProtoPacket buildGetChannelCategoryMemberRolesPacket(QChatGetChannelCategoryMemberRolesParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNEL_CATEGORY_MEMBER_ROLE_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNEL_CATEGORY_MEMBER_ROLE_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_CHANNEL_CATEGORY_MEMBER_ROLE_TIME_TAG, param.getTimeTag());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_CHANNEL_CATEGORY_MEMBER_ROLE_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds a create-category request: server id and name always, custom only when non-empty,
     * view mode when non-null.
     */
    public static ProtoPacket buildCreateChannelCategoryPacket(QChatCreateChannelCategoryParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(CREATE_CHANNEL_CATEGORY_SERVER_ID, param.getServerId());
        packet.put(CREATE_CHANNEL_CATEGORY_NAME, param.getName());
        String custom = param.getCustom();
        if (!TextUtils.isEmpty(custom)) {
            packet.put(CREATE_CHANNEL_CATEGORY_CUSTOM, custom);
        }
        QChatChannelMode viewMode = param.getViewMode();
        if (viewMode != null) {
            packet.put(CREATE_CHANNEL_CATEGORY_VIEW_MODE, viewMode.getValue());
        }
        return packet;
    }

        /**
         * Builds a partial category update keyed by category id; name and custom are sent whenever
         * non-null, empty strings included.
         */
        public static ProtoPacket buildUpdateChannelCategoryPacket(QChatUpdateChannelCategoryParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_CHANNEL_CATEGORY_CATEGORY_ID, param.getCategoryId());
        if (param.getName() != null) {
            packet.put(UPDATE_CHANNEL_CATEGORY_NAME, param.getName());
        }
        if (param.getCustom() != null) {
            packet.put(UPDATE_CHANNEL_CATEGORY_CUSTOM, param.getCustom());
        }
        QChatChannelMode qChatChannelMode = param.getViewMode();
        if (qChatChannelMode != null) {
            packet.put(UPDATE_CHANNEL_CATEGORY_VIEW_MODE, qChatChannelMode.getValue());
        }
        return packet;
    }

    /**
     * Builds an add or remove of one role on a category list; type and operate type are enums sent
     * as their values and must be non-null.
     */
    public static ProtoPacket buildUpdateChannelCategoryBlackWhiteRolesPacket(QChatUpdateChannelCategoryBlackWhiteRolesParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_SERVER_ID, param.getServerId());
        packet.put(UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_CATEGORY_ID, param.getCategoryId());
        packet.put(UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_TYPE, param.getType().getValue());
        packet.put(UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_OPERATE_TYPE, param.getOperateType().getValue());
        packet.put(UPDATE_CHANNEL_CATEGORY_BLACK_WHITE_ROLE_ROLE_ID, param.getRoleId());

        return packet;
    }

    /**
     * Builds a paged query of roles on a category list; the time tag is always written, the limit
     * only when non-null.
     */
    public static ProtoPacket buildGetChannelCategoryBlackWhiteRolesPacket(QChatGetChannelCategoryBlackWhiteRolesByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNEL_CATEGORY_ROLE_LIST_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNEL_CATEGORY_ROLE_LIST_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_CHANNEL_CATEGORY_ROLE_LIST_TYPE, param.getType().getValue());
        packet.put(GET_CHANNEL_CATEGORY_ROLE_LIST_TIME_TAG, param.getTimeTag());
        if (param.getLimit() != null) {
            packet.put(GET_CHANNEL_CATEGORY_ROLE_LIST_LIMIT, param.getLimit());
        }

        return packet;
    }

    /**
     * Builds an add or remove of accounts on a category list.
     */
    public static ProtoPacket buildUpdateChannelCategoryBlackWhiteMembersPacket(QChatUpdateChannelCategoryBlackWhiteMembersParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_CHANNEL_CATEGORY_ACCID_SERVER_ID, param.getServerId());
        packet.put(UPDATE_CHANNEL_CATEGORY_ACCID_CATEGORY_ID, param.getCategoryId());
        packet.put(UPDATE_CHANNEL_CATEGORY_ACCID_TYPE, param.getType().getValue());
        packet.put(UPDATE_CHANNEL_CATEGORY_ACCID_OPERATE_TYPE, param.getOperateType().getValue());

        // Accounts are copied in list order into a JSON array, e.g. "u1" and "u2" give
        // ["u1","u2"]; the list is iterated directly, so it must be non-null.
        JSONArray accids = new JSONArray();
        for (String accid : param.getToAccids()) {
            accids.put(accid);
        }

        packet.put(UPDATE_CHANNEL_CATEGORY_ACCID_TO_ACCIDS, accids.toString());

        return packet;
    }

    /**
     * Builds a paged query of accounts on a category list, laid out like the role query.
     */
    public static ProtoPacket buildGetChannelCategoryBlackWhiteMembersPacket(QChatGetChannelCategoryBlackWhiteMembersByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNEL_CATEGORY_ACCID_LIST_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNEL_CATEGORY_ACCID_LIST_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_CHANNEL_CATEGORY_ACCID_LIST_TYPE, param.getType().getValue());
        packet.put(GET_CHANNEL_CATEGORY_ACCID_LIST_TIME_TAG, param.getTimeTag());
        if (param.getLimit() != null) {
            packet.put(GET_CHANNEL_CATEGORY_ACCID_LIST_LIMIT, param.getLimit());
        }

        return packet;
    }

    /**
     * Builds a query asking which of the given role ids are on a category list.
     */
    public static ProtoPacket buildGetExistingChannelCategoryBlackWhiteRolesPacket(QChatGetExistingChannelCategoryBlackWhiteRolesParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_SERVER_ID, param.getServerId());
        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_TYPE, param.getType().getValue());

        JSONArray roleId = new JSONArray();
        // Ids are unboxed with longValue(), so the list must not hold null; ids 7 and 8 give
        // "[7,8]".
        for (Long id : param.getRoleIds()) {
            roleId.put(id.longValue());
        }

        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ROLE_LIST_ROLE_IDS, roleId.toString());

        return packet;
    }

    /**
     * Builds the same check for accounts, sent as a JSON array string under tag 4 in list order.
     */
    public static ProtoPacket buildGetExistingChannelCategoryBlackWhiteMembersPacket(QChatGetExistingChannelCategoryBlackWhiteMembersParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_SERVER_ID, param.getServerId());
        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_CATEGORY_ID, param.getCategoryId());
        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_TYPE, param.getType().getValue());

        JSONArray accid = new JSONArray();
        for (String id : param.getAccids()) {
            accid.put(id);
        }

        packet.put(GET_EXISTING_CHANNEL_CATEGORY_ACCID_LIST_ACCIDS, accid.toString());


        return packet;
    }

    /**
     * Builds a paged query of a server's categories; the time tag is always written, the limit
     * only when non-null.
     */
    public static ProtoPacket buildGetChannelCategoriesPacket(QChatGetChannelCategoriesByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNELCATEGORIES_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNELCATEGORIES_CHANNEL_TIMETAG, param.getTimeTag());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_CHANNELCATEGORIES_CHANNEL_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds a paged query of channels in one category, with server, category and time tag always
     * written.
     */
    public static ProtoPacket buildGetChannelsInCategoryPacket(QChatGetChannelsInCategoryByPageParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(GET_CHANNELS_IN_CATEGORY_SERVER_ID, param.getServerId());
        packet.put(GET_CHANNELS_IN_CATEGORY_CHANNEL_TIMETAG, param.getTimeTag());
        packet.put(GET_CHANNELS_IN_CATEGORY_CATEGORY_ID, param.getCategoryId());
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(GET_CHANNELS_IN_CATEGORY_CHANNEL_LIMIT, limit);
        }
        return packet;
    }

    /**
     * Builds a change of a channel's category or sync mode; the channel id is always written, the
     * other two only when non-null.
     */
    public static ProtoPacket buildUpdateCategoryInfoOfChannelPacket(QChatUpdateCategoryInfoOfChannelParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_INFO_CHANNEL_ID, param.getChannelId());

        Long categoryId = param.getCategoryId();
        if (categoryId != null) {
            packet.put(UPDATE_INFO_CATEGORY_ID, categoryId);
        }
        QChatChannelSyncMode qChatChannelSyncMode = param.getSyncMode();
        if (qChatChannelSyncMode != null) {
            packet.put(UPDATE_INFO_SYNCMODE, qChatChannelSyncMode.getValue());
        }
        return packet;
    }

    /**
     * Builds a last-message query for several channels of one server: the server id under tag 1
     * and the channel ids as a JSON array string, e.g. "[11,12]".
     */
    public static ProtoPacket buildGetLastMessageOfChannelsPacket(QChatGetLastMessageOfChannelsParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }

        packet.put(UPDATE_SERVER_ID, param.getServerId());
        List<Long> channelIds = param.getChannelIds();
        packet.put(LAST_MESSAGE_IDS, new JSONArray(channelIds).toString());
        return packet;
    }

    // rtc
    public static ProtoPacket buildUpdateRtcChannelInfoPacket(QChatUpdateRTCChannelInfoParam param) {
        ProtoPacket packet = new ProtoPacket();

        if (param == null) {
            return packet;
        }
        // Server and channel ids are always written under tags 1 and 2.
        packet.put(UPDATE_RTC_CHANNEL_SEVER_ID, param.getServerId());

        packet.put(UPDATE_RTC_CHANNEL_CHANNEL_ID, param.getChannelId());
        // The RTC info object is read without a null test; the limit is sent only when non-null,
        // while audio and video settings are written on every call.
        QChatRTCChannelInfo rtcChannelInfo = param.getRtcChannelInfo();
        if (rtcChannelInfo.getLimit() != null) {
            packet.put(UPDATE_RTC_CHANNEL_LIMIT, rtcChannelInfo.getLimit());
        }
        packet.put(UPDATE_RTC_CHANNEL_NEED_AUDIO, rtcChannelInfo.getAudio());
        packet.put(UPDATE_RTC_CHANNEL_NEED_VIDEO, rtcChannelInfo.getVideo());
        return packet;
    }

    /**
     * Builds an RTC channel info query from server and channel ids alone.
     */
    public static ProtoPacket buildGetRtcChannelInfoPacket(QChatGetRTCChannelInfoParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }

        packet.put(GET_RTC_CHANNEL_SEVER_ID, param.getServerId());
        packet.put(GET_RTC_CHANNEL_CHANNEL_ID, param.getChannelId());
        return packet;
    }

    /**
     * Builds an RTC online-member query with the same two ids.
     */
    public static ProtoPacket buildGetRtcChannelOnlineMembersPacket(QChatGetRTCChannelOnlineMembersParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }

        packet.put(GET_RTC_CHANNEL_ONLINE_MEMBERS_SEVER_ID, param.getServerId());
        packet.put(GET_RTC_CHANNEL_ONLINE_MEMBERS_CHANNEL_ID, param.getChannelId());
        return packet;

    }

    /**
     * Builds an RTC token request that carries only the device id.
     */
    public static ProtoPacket buildGetRtcChannelTokenPacket(QChatGetRTCChannelTokenParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }

        packet.put(GET_RTC_CHANNEL_TOKEN_DEVICE_ID, param.getDeviceId());
        return packet;
    }

    /**
     * Builds a message search with literal tags 1 to 13. Keyword and sender account are always
     * put; server id, channel id and time bounds only when non-null, through putOptionalLong.
     */
    public static ProtoPacket buildSearchMessagePacket(QChatSearchMsgByPageParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }
        packet.put(1, param.getKeyword());
        putOptionalLong(packet, 2, param.getServerId());
        putOptionalLong(packet, 3, param.getChannelId());
        packet.put(4, param.getFromAccount());
        putOptionalLong(packet, 5, param.getFromTime());
        putOptionalLong(packet, 6, param.getToTime());
        // The message type list is always sent: a null list yields "[]", otherwise the types'
        // values in list order.
        List<MsgTypeEnum> msgTypes = param.getMsgTypes();
        JSONArray jsonArray = new JSONArray();
        if (msgTypes != null) {
            for (MsgTypeEnum msgType : msgTypes) {
                jsonArray.put(msgType.getValue());
            }
        }
        packet.put(7, jsonArray.toString());

        // Subtypes are sent only when the list is non-null; an empty list still sends "[]".
        List<Integer> subTypes = param.getSubTypes();
        if (subTypes != null) {
            JSONArray subTypeList = new JSONArray();
            for (Integer subType : subTypes) {
                subTypeList.put(subType);
            }
            packet.put(8, subTypeList.toString());
        }

        Boolean includeSelf = param.isIncludeSelf();
        // Only true writes tag 9, as 1; false and null both leave it out.
        if (includeSelf != null && includeSelf) {
            packet.put(9, 1);
        }

        if (param.getOrder() != null) {
            // Order true is sent as 1 and false as 2; null leaves tag 10 out.
            packet.put(10, param.getOrder() ? 1 : 2);
        }

        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(11, limit);
        }

        // Sort and cursor are each written only when non-null, under tags 12 and 13.
        QChatMessageSearchSortEnum sort = param.getSort();
        if (sort != null) {
            packet.put(12, sort.getValue());
        }

        String cursor = param.getCursor();
        if (cursor != null) {
            packet.put(13, cursor);
        }

        return packet;
    }

    /**
     * Builds a multi-permission check; server and channel ids are both optional here, whereas
     * buildCheckPermissionPacket always writes the server id.
     */
    public static ProtoPacket buildCheckPermissionsPacket(QChatCheckPermissionsParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }

        putOptionalLong(packet, 1, param.getServerId());
        putOptionalLong(packet, 2, param.getChannelId());
        // The permission values always go under tag 3 as a JSON array, "[]" when the list is null.
        JSONArray jsonArray = new JSONArray();
        List<QChatRoleResource> permissions = param.getPermissions();
        if (permissions != null) {
            for (QChatRoleResource permission : permissions) {
                jsonArray.put(permission.value());
            }
        }
        packet.put(3, jsonArray.toString());
        return packet;
    }

    /**
     * Builds a query for messages that mention the caller; server and channel ids are always
     * written, time tag and limit only when non-null.
     */
    public static ProtoPacket buildGetMentionedMeMessagesPacket(QChatGetMentionedMeMessagesParam param) {
        ProtoPacket packet = new ProtoPacket();
        if (param == null) {
            return packet;
        }

        packet.put(1, param.getServerId());
        packet.put(2, param.getChannelId());
        Long timetag = param.getTimetag();
        if (timetag != null) {
            packet.put(3, timetag);
        }
        Integer limit = param.getLimit();
        if (limit != null) {
            packet.put(4, limit);
        }
        return packet;
    }
}
