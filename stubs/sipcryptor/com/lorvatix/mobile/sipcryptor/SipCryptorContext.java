// Stand-in for the native cryptor context: one per keyboard, holding its typed characters, a
// 16-byte client random and the settings SipCryptorJni encrypts with. SipCryptorJni finds it by
// handle.
package com.lorvatix.mobile.sipcryptor;

import android.app.Activity;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public final class SipCryptorContext {

    public long handle;
    final StringBuilder text = new StringBuilder();
    final byte[] clientRandom = new byte[16];
    byte[] serverRandom;
    int keyId;
    Pattern pattern;

    private SipCryptorContext() {}

    public static SipCryptorContext fromActivity(Activity activity) {
        SipCryptorContext context = new SipCryptorContext();
        new SecureRandom().nextBytes(context.clientRandom);
        context.handle = SipCryptorJni.register(context);
        return context;
    }
}
