package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * An attachment that is a file: uploaded before the message is sent, downloaded into the storage
 * directory on receipt. The local source (path or uri) is not sent.
 */
public class FileAttachment implements MsgAttachment {

    private static final String TAG = "FileAttachment";

    /**
     * Keys shared by toJson and the string constructor. Renaming one stops attachments stored
     * earlier from reading back.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_SIZE = "size";
    private static final String KEY_EXTENSION = "ext";
    private static final String KEY_NAME = "name";
    private static final String KEY_SCENE_KEY = "sceneKey";
    private static final String KEY_PATH = "path";

    private String path;
    /**
     * transient and never written to JSON, so the uri lives only on the instance it was set on.
     */
    private transient Uri uri;
    private long size;
    private String md5;
    private String url;
    private String extension;
    private String displayName;
    private String nosTokenSceneKey;

    public FileAttachment() {
    }

    /**
     * Reads the JSON that toJson wrote; a malformed string is logged and leaves the fields unset.
     */
    public FileAttachment(String attach) {
        // Null or empty input leaves every field at its default: strings null, size 0.
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(attach);
            // The null fallback keeps absent keys null rather than empty, which matches what
            // toJson leaves out.
            url = json.optString(KEY_URL, null);
            md5 = json.optString(KEY_MD5, null);
            // A missing or non-numeric size reads as 0.
            size = json.optLong(KEY_SIZE);
            extension = json.optString(KEY_EXTENSION, null);
            displayName = json.optString(KEY_NAME, null);
            nosTokenSceneKey = json.optString(KEY_SCENE_KEY, null);
            path = json.optString(KEY_PATH, null);
        } catch (JSONException e) {
            NimLog.e(TAG, "parse attachment error: " + e.getMessage());
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // Empty strings are left out, so they read back as null.
            putIfNotEmpty(json, KEY_URL, url);
            putIfNotEmpty(json, KEY_MD5, md5);
            // size is always written, 0 included.
            json.put(KEY_SIZE, size);
            putIfNotEmpty(json, KEY_EXTENSION, extension);
            putIfNotEmpty(json, KEY_NAME, displayName);
            putIfNotEmpty(json, KEY_SCENE_KEY, nosTokenSceneKey);
            // The local path never leaves the device. Only the form kept locally (send false)
            // carries it.
            if (!send) {
                putIfNotEmpty(json, KEY_PATH, path);
            }
        } catch (JSONException e) {
            NimLog.e(TAG, "build attachment json error: " + e.getMessage());
        }
        // After an error, whatever was put before it is still returned.
        return json.toString();
    }

    private static void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    /**
     * The storage directory the file belongs in; each kind of file has its own.
     */
    protected StorageType storageType() {
        return StorageType.TYPE_FILE;
    }

    /**
     * Where the file is kept on this device: named by its md5 (by the md5 of its url when the md5
     * is unknown) plus its extension, as the sender names its cache copy.
     */
    public String getPathForSave() {
        // For example, md5 abc with extension jpg gives the write path of abc plus ".jpg". Without
        // an extension, no dot is added.
        String savePath = StorageUtil.getWritePath(getFileName(), storageType());
        return TextUtils.isEmpty(extension) ? savePath : savePath + "." + extension;
    }

    /**
     * Where the thumbnail of the file is kept, next to the file.
     */
    public String getThumbPathForSave() {
        // The name is the file's name plus "_thumb", with no extension, so it differs from the
        // file's name.
        return StorageUtil.getWritePath(getFileName() + "_thumb", storageType());
    }

    private String getFileName() {
        // A known md5 names the file, so the same content maps to the same path.
        if (!TextUtils.isEmpty(md5)) {
            return md5;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null url is hashed as the empty string, so every attachment with neither md5 nor
            // url gets the same name.
            byte[] bytes = digest.digest((url == null ? "" : url).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Two lowercase hex digits per byte: the 16-byte MD5 becomes a 32-character name.
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (Exception e) {
            NimLog.e(TAG, "md5 of url error: " + e.getMessage());
            // The fallback name is the url's hash code in decimal, which may be negative, or "0"
            // when there is no url.
            return String.valueOf(url == null ? 0 : url.hashCode());
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The upload scene the file was stored under; a scene starting with "nim_security" needs a
     * download token.
     */
    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }
}
