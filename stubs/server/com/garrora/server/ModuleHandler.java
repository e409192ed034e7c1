package com.garrora.server;

/**
 * The endpoints of one app module (core = businesslib/host, login, library, ...). Each module has
 * one handler file in com.garrora.server.handlers and one line in handlers.Modules.
 */
public interface ModuleHandler {
    /** Adds this module's endpoints; its data lives in its own sections of the data store. */
    void register(Router router, DataStore data);
}
