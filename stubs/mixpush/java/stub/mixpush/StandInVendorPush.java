package stub.mixpush;

import android.content.Context;

import com.netease.nimlib.mixpush.MixPushCallback;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.register.VendorPushService;

import java.util.UUID;

/**
 * STAND-IN, not part of the library: a phone vendor's push service for the example and the tests.
 * The app adds it with MixPushRegistrar.addService; registering hands this device its token (one
 * per device, made at the first registration), answered later from a thread of its own.
 */
public class StandInVendorPush implements VendorPushService {

    public static final String NAME = "stand-in";

    public static final int PUSH_TYPE = 1;

    private String deviceToken;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getPushType() {
        return PUSH_TYPE;
    }

    @Override
    public void register(Context context, final MixPushCallback callback) {
        final String token = tokenOf();
        new Thread(() -> callback.onResult(new PushToken(PUSH_TYPE, NAME, token)), "stand-in-vendor-push").start();
    }

    private synchronized String tokenOf() {
        if (deviceToken == null) {
            deviceToken = NAME + "-" + UUID.randomUUID();
        }
        return deviceToken;
    }
}
