/*
 * Checks the update flow from login onward: the update dialog offered for a server release, the
 * download screen, and the app's own signature comparison of the downloaded archive. Keys are made
 * once with keytool and kept in target; one release helper signs the packaged resources into the
 * archive the server hands out, the other rewrites the server's seed release and restarts it.
 * installSignedWithAppKey sets the installed package's signature, so a test decides by its choice
 * of signing key whether the downloaded archive matches. The MappedFile shadow lets the platform's
 * signature verifier read the archive without memory mapping.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.apksig.ApkSigner;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.activity.ProgressbarOnloadingActivity;
import com.draneza.fpsd.config.AppConfig;

import fpsd.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The update offered on the login screen, its download and the app's own signature check, against the replacement server. */
@Config(shadows = UpdateTest.MappedFile.class)
public class UpdateTest extends AppTest {

    /** The platform's signature check maps the APK into a DirectByteBuffer, which a JVM forbids: this reads the same bytes. */
    @Implements(className = "android.util.apk.MemoryMappedFileDataSource", isInAndroidSdk = false)
    public static class MappedFile {
        @RealObject
        Object real;

        @Implementation
        protected void feedIntoDataDigester(@ClassName("android.util.apk.DataDigester") Object md, long offset, int size) throws IOException {
            // Reads size bytes starting at the file position plus offset with positional reads,
            // looping because one read may return fewer bytes; it stops when the buffer is full or
            // a read returns 0 or -1.
            ByteBuffer buf = ByteBuffer.allocate(size);
            FileChannel file = new FileInputStream((FileDescriptor) ReflectionHelpers.getField(real, "mFd")).getChannel();
            // For example, with a file position of 1000 and an offset of 24, reading starts at
            // byte 1024.
            long start = (Long) ReflectionHelpers.getField(real, "mFilePosition") + offset;
            while (buf.hasRemaining() && file.read(buf, start + buf.position()) > 0) {
            }
            buf.flip();
            // The flipped buffer hands the digester exactly the bytes read, from the start.
            ReflectionHelpers.callInstanceMethod(md, "consume", ClassParameter.from(ByteBuffer.class, buf));
        }
    }

    /** A signing key made by the JDK's keytool, kept in target/ between runs. */
    private static KeyStore.PrivateKeyEntry key(String name) throws Exception {
        File store = new File("target", name + ".p12");
        // The keystore is created only when absent, so every run signs with the same key under
        // each name; waitFor blocks until keytool has written the file.
        if (!store.exists()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                    "-storepass", "secret", "-alias", name, "-dname", "CN=" + name, "-keyalg", "RSA", "-validity", "3650")
                    .inheritIO().start().waitFor();
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "secret".toCharArray());
        }
        // The store password also unlocks the entry, as keytool was given only the one password.
        return (KeyStore.PrivateKeyEntry) ks.getEntry(name, new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    /** The app as installed is signed with the key "app" (Robolectric installs it unsigned). */
    private static void installSignedWithAppKey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The signatures in Robolectric's package manager become the certificate of the key "app",
        // which is what the app compares a downloaded archive against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(key("app").getCertificate().getEncoded())};
    }

    /** Puts the app's package, signed with the given key, where the server's release data says the update file is. */
    private static void release(String key) throws Exception {
        KeyStore.PrivateKeyEntry k = key(key);
        // One signer, named after the key, signs target/resources.ap_ into target/fpsd-update.apk.
        new ApkSigner.Builder(Collections.singletonList(new ApkSigner.SignerConfig.Builder(key, k.getPrivateKey(),
                Collections.singletonList((X509Certificate) k.getCertificate())).build()))
                .setInputApk(new File("target/resources.ap_")).setOutputApk(new File("target/fpsd-update.apk")).build().sign();
    }

    /** Restarts the server with the seed release changed. */
    private void release(String version, boolean forced) throws IOException {
        // The seed data is read from stubs, only the release's version and forced flag are
        // changed, and the copy goes to target so the seed file stays unchanged.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        data.getJSONObject("release").fluentPut("version", version).fluentPut("forced", forced);
        Files.write(Paths.get("target/update-data.json"), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The server is restarted on the port from AppConfig.serverUrl, the port the app already
        // calls.
        server = Server.start(URI.create(AppConfig.serverUrl).getPort(), "target/update-data.json");
    }

    /** The login screen as the app reaches it, once it has heard the server's release. */
    private static LoginActivity login() {
        LoginActivity login = loginScreen();
        // The login screen records the request it last handled in its field "method"; once that
        // field reads getAppUpdate, the release reply has been handled.
        waitFor(() -> "getAppUpdate".equals(ReflectionHelpers.getField(login, "method")));
        return login;
    }

    private static AlertDialog updateDialog() {
        // Returns the first AlertDialog still showing, or null when none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Opens the download screen with the intent LoginActivity sends and lets it run until it closes itself. */
    private static Activity download(Intent intent) {
        // setup runs the screen through create, start and resume; the wait then lasts until the
        // screen finishes itself after the download.
        Activity screen = Robolectric.buildActivity(ProgressbarOnloadingActivity.class, intent).setup().get();
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void loginOffersOnlyANewerRelease() throws Exception {
        login();
        AlertDialog dialog = updateDialog();
        // With the seed release the cancel button is visible, so that update is optional.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Dismissing matters because updateDialog returns the first showing dialog, and this one
        // would hide the next login's dialog.
        dialog.dismiss();
        release("1.2", true);
        login();
        // A newer release marked forced hides the cancel button; an older one offers no dialog at
        // all.
        assertEquals(View.GONE, updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        updateDialog().dismiss();
        release("1.0", true);
        login();
        assertNull(updateDialog());
    }

    @Test
    public void updateInstallsAnArchiveSignedLikeTheApp() throws Exception {
        installSignedWithAppKey();
        release("app");
        LoginActivity login = login();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download screen is started from the dialog's button, so the test waits for that
        // intent before building the screen from it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity screen = download(shadowOf(login).getNextStartedActivity());
        assertEquals("下载中请稍后.....100%", text(screen, R.id.tv_number));
        Intent install = shadowOf(screen).getNextStartedActivity();
        // A matching signature ends with a view intent for the package archive served through the
        // app's file provider.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive content://com.draneza.fpsd.fileprovider/apk/App_Payment.apk",
                install.getAction() + " " + install.getType() + " " + install.getData());
    }

    @Test
    public void updateRefusesOtherArchivesAndFailedDownloads() throws Exception {
        installSignedWithAppKey();
        // The download screen is built straight from an intent carrying the download URL, skipping
        // the login screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgressbarOnloadingActivity.class)
                .putExtra("downurl", AppConfig.serverUrl + "download/fpsd-1.1.apk");
        // The archive is signed with a key other than the installed one, so the download completes
        // but no install starts.
        release("other");
        Activity screen = download(intent);
        assertEquals("下载中请稍后.....100%", text(screen, R.id.tv_number));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("下载失败！", toast());
        // With the archive deleted, the second download fails outright; resetting toasts first
        // keeps the earlier failure toast from passing this check.
        Files.delete(Paths.get("target/fpsd-update.apk"));
        ShadowToast.reset();
        screen = download(intent);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("下载失败！", toast());
    }
}
