/*
 * Configures a ServiceClient for the service whose descriptor is
 * com.google.android.gms.auth.api.internal.IAuthService, reached through the action
 * com.google.android.gms.auth.service.START. Its overrides supply the superclass with that
 * descriptor and action, a fixed minimum version, an extras Bundle and a binder wrapper.
 * hasAccountAndScopes reports whether the shared ClientConfig has a named account and at least one
 * scope.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import api.ApiDescriptor;
import authproxy.AuthProxyApis;
import authproxy.AuthProxyConfig;
import client.ApiSettings;
import client.ClientConfig;
import client.ServiceClient;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.j_2;

public final class AuthServiceClient extends ServiceClient {
    /**
     * Built once in the constructor and returned as the same instance by getExtras, so changes a
     * caller makes to it show up in later calls.
     */
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, ClientConfig clientConfig, AuthProxyConfig proxyConfig, d_2 callbacks, j_2 listener) {
        super(context, looper, 16, clientConfig, callbacks, listener);
        extras = proxyConfig == null ? new Bundle() : new Bundle((Bundle) null);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean hasAccountAndScopes() {
        ClientConfig clientConfig = this.config;
        Account account = clientConfig.account;
        // An account that is null, or whose name is null or empty, gives false without looking at
        // the API settings or scopes.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            ApiDescriptor key = AuthProxyApis.API;
            ApiSettings settings = (ApiSettings) clientConfig.apiSettings.get(key);
            // settings registered for the auth proxy API are not handled here
            if (settings != null) {
                throw null;
            }
            // With a named account, the result is true only when the config holds at least one
            // scope.
            return !clientConfig.scopes.isEmpty();
        } else {
            return false;
        }
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        } else {
            // The descriptor string must match getServiceDescriptor. A local object that is
            // already an AuthServiceProxy is reused, and anything else, including null from
            // queryLocalInterface, gets a new AuthServiceProxy around the binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            return iInterface instanceof AuthServiceProxy ? (AuthServiceProxy) iInterface : new AuthServiceProxy(iBinder);
        }
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
