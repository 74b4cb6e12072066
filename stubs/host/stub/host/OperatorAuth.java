/*
 * Stand-in for the operator's auth service, another app on a "jiangsu_mobile" box that AuthClient
 * binds (action com.chinamobile.action.AUTH_SERVICE): a sign-in service that can't be had here. It
 * answers getToken with the token of the operator account signed in on the box.
 */
package stub.host;

import android.content.ComponentName;
import android.content.Intent;

import com.chinamobile.middleware.authjs.aidl.IAuthService;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public final class OperatorAuth {

    private OperatorAuth() {
    }

    /** Puts the service on the box, with this operator account's token. */
    public static void install(String token) {
        Intent bind = new Intent("com.chinamobile.action.AUTH_SERVICE").setPackage("com.chinamobile.middleware.authjs");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.chinamobile.middleware.authjs", "AuthService"), new IAuthService.Stub() {
                    @Override
                    public void login(String username, String password) {
                    }

                    @Override
                    public String getToken() {
                        return "{\"ResultCode\":1000,\"ResultDesc\":\"\",\"Token\":\"" + token + "\"}";
                    }

                    @Override
                    public void logout() {
                    }
                });
    }
}
