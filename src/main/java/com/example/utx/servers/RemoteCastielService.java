/*
 * Inherits all of its behaviour from LocalCastielService and overrides only partner(), which here
 * names LocalCastielService as the class to pair with.
 */
package com.example.utx.servers;

import android.app.Service;

/**
 * The :remote half of the keep-alive pair: it binds LocalCastielService in the app's process and starts and
 * binds it again whenever that process goes away.
 */
public class RemoteCastielService extends LocalCastielService {
    @Override
    protected Class<? extends Service> partner() {
        return LocalCastielService.class;
    }
}
