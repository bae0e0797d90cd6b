package com.netease.nimlib.biz.connection;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The response classes of one link by (service id, command id), and the handler of each.
 */
public abstract class CodecRegistry {

    private final Map<Integer, Class<? extends MessageEvent>> types = new HashMap<>();

    /**
     * Keyed by exact class: dispatch looks up getClass(), so a subclass does not use its parent's
     * handler.
     */
    private final Map<Class<?>, ResponseHandler> handlers = new HashMap<>();

    protected CodecRegistry() {
        // Runs before the subclass's own fields are initialised, so registerCodecs must not depend
        // on them.
        registerCodecs();
    }

    protected abstract void registerCodecs();

    private static int key(int serviceId, int commandId) {
        // Keeps only the low 8 bits of each id; for example, service 24 and command 1 give 24 << 8
        // | 1 = 6145. Ids 1 and 257 give the same key.
        return (serviceId & 0xff) << 8 | (commandId & 0xff);
    }

    /**
     * Registers a response class for the ids its {@link ResponseId} names; a null handler leaves
     * its packets decoded but unhandled.
     */
    protected void register(Class<? extends MessageEvent> type, ResponseHandler handler) {
        ResponseId id = type.getAnnotation(ResponseId.class);
        if (id == null) {
            throw new IllegalArgumentException(type.getName() + " has no @ResponseId");
        }
        for (String commandId : id.commandIds()) {
            // A later registration for the same key replaces the earlier class.
            types.put(key(id.serviceId(), parseCommandId(commandId)), type);
        }
        if (!id.commandId().isEmpty()) {
            types.put(key(id.serviceId(), parseCommandId(id.commandId())), type);
        }
        if (handler != null) {
            handlers.put(type, handler);
        }
    }

    private static int parseCommandId(String commandId) {
        int end = commandId.indexOf('#');
        // Text from '#' on is dropped and spaces trimmed, so "12 # x" gives 12. A non-number
        // throws NumberFormatException while the registry is being built.
        return Integer.parseInt((end < 0 ? commandId : commandId.substring(0, end)).trim());
    }

    /**
     * Decodes a packet into the class registered for its ids and keeps it as the payload's
     * response; null when no class is registered. An empty body is not read; a body that fails to
     * read is logged and the response is kept with what was read.
     */
    public MessageEvent decode(MessageEvent.Payload payload) {
        Class<? extends MessageEvent> type = types.get(key(payload.message.getServiceId(), payload.message.getCommandId()));
        if (type == null) {
            NimLog.info("no response class for " + payload.message);
            return null;
        }
        MessageEvent event;
        try {
            // Needs an accessible no-argument constructor; otherwise the packet is logged and left
            // undecoded.
            event = type.newInstance();
        } catch (Exception e) {
            NimLog.error("create response " + type.getName(), e);
            return null;
        }
        event.setHeader(payload.message);
        // A missing or empty body keeps the response with only its header.
        if (payload.body != null && payload.body.available() > 0) {
            try {
                event.parseResponse(payload.body);
            } catch (Exception e) {
                NimLog.error("read body of " + payload.message, e);
            }
        }
        payload.response = event;
        return event;
    }

    /**
     * Hands a decoded packet to the handler of its class.
     *
     * @return false when its class has no handler
     */
    public boolean dispatch(MessageEvent event) {
        ResponseHandler handler = handlers.get(event.getClass());
        if (handler == null) {
            // Also reached for classes registered with a null handler.
            return false;
        }
        handler.handle(event);
        return true;
    }
}
