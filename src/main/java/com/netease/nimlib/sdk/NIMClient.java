/*
 * Starts the library and hands out its services. init must run first: it sets up NimCore with the
 * context and options, registers one implementation per service interface, starts mixed push and
 * the QChat core, and begins the IM login when the options carry an account. getService then wraps
 * what it finds in a dynamic proxy. A registered implementation has its calls run through invoke
 * under a fresh transaction, and an interface shaped as an observer service has its calls turned
 * into registrations keyed by interface and method name. Any other interface, or a service asked
 * for before init registers it, yields null.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.avsignalling.observer.SignallingServiceRemote;
import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.invocation.ObserverNotifier;
import com.netease.nimlib.invocation.Transaction;
import com.netease.nimlib.invocation.TransactionFuture;
import com.netease.nimlib.mixpush.MixPushServiceImpl;
import com.netease.nimlib.qchat.QChatCore;
import com.netease.nimlib.qchat.inner.sdk.services.QChatRTCChannelService;
import com.netease.nimlib.qchat.message.ChannelServiceImpl;
import com.netease.nimlib.qchat.message.QChatMessageServiceRemote;
import com.netease.nimlib.qchat.message.QChatRTCChannelServiceImpl;
import com.netease.nimlib.qchat.message.QChatRoleServiceImpl;
import com.netease.nimlib.qchat.message.QChatServerServiceImpl;
import com.netease.nimlib.qchat.message.QChatServiceImpl;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.qchat.QChatChannelService;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.superteam.SuperTeamServiceImpl;
import com.netease.nimlib.transaction.TransactionService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The entry of the library: {@link #getService(Class)} gives a service or an observer service.
 */
public final class NIMClient {

    /**
     * Only static members; no instance is ever made.
     */
    private NIMClient() {
    }

    /**
     * Starts the library in the app: keeps the context and options, registers the services,
     * starts the QChat core and, with an account in the options, logs the IM link in.
     */
    public static void init(Context context, SDKOptions options) {
        // Must come first: the later lines read the context and options NimCore keeps here.
        NimCore.init(context, options);
        NimCore.registerService(QChatService.class, new QChatServiceImpl());
        NimCore.registerService(QChatServerService.class, new QChatServerServiceImpl());
        NimCore.registerService(QChatChannelService.class, new ChannelServiceImpl());
        NimCore.registerService(QChatRoleService.class, new QChatRoleServiceImpl());
        NimCore.registerService(QChatRTCChannelService.class, new QChatRTCChannelServiceImpl());
        NimCore.registerService(QChatMessageService.class, new QChatMessageServiceRemote());
        NimCore.registerService(SignallingService.class, new SignallingServiceRemote());
        NimCore.registerService(SuperTeamService.class, new SuperTeamServiceImpl());
        MixPushServiceImpl.startup();
        QChatCore.getInstance().startup(NimCore.getContext());
        // With no account in the options, no login starts here.
        if (NimCore.getOptions().account != null) {
            RequestDispatcher.getInstance().startLogin();
        }
    }

    /**
     * A service: each call runs its implementation with a new transaction, and a call that returns
     * a future gets the one that transaction completes. An observer service (no implementation,
     * every method takes an observer and a register flag): observeY(observer, register) of
     * XObserver registers the observer for what is published as "XObserver/observeY".
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // A registered implementation wins, so an interface that is both registered and shaped as
        // an observer service is served as a plain service.
        final Object impl = NimCore.getServiceImpl(clazz);
        InvocationHandler handler;
        if (impl != null) {
            handler = (proxy, method, args) -> invoke(impl, method, args);
        } else if (isObserverService(clazz)) {
            final String prefix = clazz.getSimpleName() + "/";
            handler = (proxy, method, args) -> {
                // Object methods run on the prefix string, so toString and hashCode of the proxy
                // are those of a string such as "AuthServiceObserver/".
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(prefix, args);
                }
                // The casts hold because isObserverService checked each declared method for
                // exactly (Observer, boolean).
                ObserverNotifier.observe(prefix + method.getName(), (Observer<?>) args[0], (Boolean) args[1]);
                return null;
            };
        } else {
            return null;
        }
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, handler);
    }

    private static Object invoke(Object impl, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(impl, args);
        }
        Transaction transaction = new Transaction();
        Object result = TransactionService.invoke(impl, method, args, transaction);
        // This is decided by the declared return type, so a method that returns anything other
        // than an InvocationFuture hands back the implementation's result as it is.
        if (!InvocationFuture.class.isAssignableFrom(method.getReturnType())) {
            return result;
        }
        // An implementation that built its own TransactionFuture gets it bound to this call's
        // transaction; any other result, null included, is replaced by the transaction's own
        // future.
        if (result instanceof TransactionFuture) {
            transaction.bind((TransactionFuture<?>) result);
            return result;
        }
        return transaction.getFuture();
    }

    private static boolean isObserverService(Class<?> clazz) {
        // Without the length check, an empty interface would pass the loop and become an observer
        // service.
        if (!clazz.isInterface() || clazz.getDeclaredMethods().length == 0) {
            return false;
        }
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Types must match exactly: a primitive boolean, not Boolean, and Observer itself, not
            // a subtype. Only declared methods are checked, so inherited ones are not.
            if (types.length != 2 || types[0] != Observer.class || types[1] != boolean.class) {
                return false;
            }
        }
        return true;
    }
}
