package com.draneza.fpsd;

import android.app.Activity;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.activity.LogoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void knownUserWithCardsReachesHome() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginActivity login = next(logo);
        signIn("alice");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = next(login);
        assertEquals(HomeActivity.class, home.getClass());
    }
}
