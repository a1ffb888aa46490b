// Stand-in for the vendor's native secure-input cryptor, on the JDK's crypto. The typed characters
// stay in each handle's SipCryptorContext and leave it only encrypted.
package com.lorvatix.mobile.sipcryptor;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypting, for a receiver that knows the server random S (the UTF-8 bytes of the string given to
 * SipBox.setRandomKey_S) and the key id K (the int given to setKeyToEncrypt, 0 if none, as 4 bytes
 * big-endian); "||" is concatenation, and each sealed value is a 12-byte IV followed by the
 * AES-256-GCM ciphertext with its 128-bit tag:
 * <ol>
 * <li>Base64-decode encryptedClientRandom and decrypt it under the key SHA-256("W" || S || K): that
 * gives the 16-byte client random C.</li>
 * <li>Decode encryptedValue (output value type 1 = Base64, 2 = lower-case hex) and decrypt it under
 * the key SHA-256("V" || S || C || K): that gives the typed text in UTF-8.</li>
 * </ol>
 */
public final class SipCryptorJni {

    static final int E_INVALIDARG = 0x80070057;
    static final int E_EMPTY = 0xC0010010;
    static final int E_NO_MATCH = 0xC0010011;
    static final int E_BAD_REGEX = 0xC0010012;
    static final int E_NO_SERVER_RANDOM = 0xC0010013;
    static final int E_CRYPTO = 0xC0010014;

    private static final Map<Long, SipCryptorContext> contexts = new HashMap<Long, SipCryptorContext>();
    private static final SecureRandom random = new SecureRandom();
    private static long lastHandle;

    private SipCryptorJni() {}

    static synchronized long register(SipCryptorContext context) {
        contexts.put(++lastHandle, context);
        return lastHandle;
    }

    private static synchronized SipCryptorContext find(long handle) {
        return contexts.get(handle);
    }

    public static JniResult InsertCharacter(long handle, String character) {
        SipCryptorContext c = find(handle);
        if (c == null || character == null || character.length() != 1) {
            return result(E_INVALIDARG, null, false);
        }
        c.text.append(character);
        return result(0, null, false);
    }

    public static JniResult DeleteCharacter(long handle) {
        SipCryptorContext c = find(handle);
        if (c == null) {
            return result(E_INVALIDARG, null, false);
        }
        if (c.text.length() == 0) {
            return result(E_EMPTY, null, false);
        }
        c.text.setLength(c.text.length() - 1);
        return result(0, null, false);
    }

    public static JniResult ClearAllCharacters(long handle) {
        SipCryptorContext c = find(handle);
        if (c == null) {
            return result(E_INVALIDARG, null, false);
        }
        c.text.setLength(0);
        return result(0, null, false);
    }

    public static JniResult GetEncryptedValue(long handle, int type) {
        SipCryptorContext c = find(handle);
        if (c == null || (type != 1 && type != 2)) {
            return result(E_INVALIDARG, null, false);
        }
        if (c.serverRandom == null) {
            return result(E_NO_SERVER_RANDOM, null, false);
        }
        if (c.pattern != null && !c.pattern.matcher(c.text).matches()) {
            return result(E_NO_MATCH, null, false);
        }
        try {
            byte[] sealed = seal(key("V", c.serverRandom, c.clientRandom, c.keyId),
                    c.text.toString().getBytes(StandardCharsets.UTF_8));
            return result(0, type == 1 ? Base64.encodeToString(sealed, Base64.NO_WRAP) : hex(sealed), false);
        } catch (GeneralSecurityException e) {
            return result(E_CRYPTO, null, false);
        }
    }

    public static JniResult GetEncryptedClientRandom(long handle) {
        SipCryptorContext c = find(handle);
        if (c == null) {
            return result(E_INVALIDARG, null, false);
        }
        if (c.serverRandom == null) {
            return result(E_NO_SERVER_RANDOM, null, false);
        }
        try {
            byte[] sealed = seal(key("W", c.serverRandom, new byte[0], c.keyId), c.clientRandom);
            return result(0, Base64.encodeToString(sealed, Base64.NO_WRAP), false);
        } catch (GeneralSecurityException e) {
            return result(E_CRYPTO, null, false);
        }
    }

    public static JniResult CheckInputValueMatch(long handle, long otherHandle) {
        SipCryptorContext c = find(handle);
        SipCryptorContext other = find(otherHandle);
        if (c == null || other == null) {
            return result(E_INVALIDARG, null, false);
        }
        return result(0, null, c.text.toString().equals(other.text.toString()));
    }

    public static JniResult SetPublicKeyToEncrypt(long handle, int key) {
        SipCryptorContext c = find(handle);
        if (c == null || key < 0) {
            return result(E_INVALIDARG, null, false);
        }
        c.keyId = key;
        return result(0, null, false);
    }

    public static JniResult SetMatchReg(long handle, String regex) {
        SipCryptorContext c = find(handle);
        if (c == null || regex == null) {
            return result(E_INVALIDARG, null, false);
        }
        try {
            c.pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            return result(E_BAD_REGEX, null, false);
        }
        return result(0, null, false);
    }

    public static JniResult SetServerRandom(long handle, String serverRandom) {
        SipCryptorContext c = find(handle);
        if (c == null || serverRandom == null || serverRandom.isEmpty()) {
            return result(E_INVALIDARG, null, false);
        }
        c.serverRandom = serverRandom.getBytes(StandardCharsets.UTF_8);
        return result(0, null, false);
    }

    private static JniResult result(int errorCode, String stringResult, boolean boolResult) {
        return new JniResult(errorCode, stringResult, boolResult);
    }

    private static byte[] key(String label, byte[] serverRandom, byte[] clientRandom, int keyId)
            throws GeneralSecurityException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(label.getBytes(StandardCharsets.UTF_8));
        sha256.update(serverRandom);
        sha256.update(clientRandom);
        sha256.update(ByteBuffer.allocate(4).putInt(keyId).array());
        return sha256.digest();
    }

    private static byte[] seal(byte[] key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = Arrays.copyOf(iv, iv.length + cipher.getOutputSize(plain.length));
        cipher.doFinal(plain, 0, plain.length, sealed, iv.length);
        return sealed;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return out.toString();
    }
}
