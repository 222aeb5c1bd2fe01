package com.solmevio.hctracker.account;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.account.Account.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.goftino.GoftinoActivity;
import com.solmevio.hctracker.server.ui.LoginActivity;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** Start-up and account: splash routing, log in, sign up with OTP, password reset, support, log out. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {
  private static final String NEW_PHONE = "09121112233";
  private BackendServer backend;

  @Before
  public void startBackend() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    bindUartService();
    signedOut();
    freshProcess();
    withInternet(); // a phone online, whatever network an earlier test left (the form is sent only online)
  }

  @After
  public void stopBackend() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  /** The splash opens the profile area when a token is stored, the login screen when none is. */
  @Test
  public void splashRoutesByTheStoredToken() {
    assertEquals(LoginActivity.class.getName(), splashRoute().getComponent().getClassName());
    Stored.saveToken(backend.tokenFor(DEMO_PHONE));
    assertEquals(ProfileActivity.class.getName(), splashRoute().getComponent().getClassName());
  }

  /** Welcome, "log in", phone and password: the token is stored and the profile area opens. */
  @Test
  public void logInStoresTheTokenAndOpensTheProfile() {
    Intent next = logIn(DEMO_PHONE, "Demo1234");
    assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    assertNotNull(Stored.token());
    assertTrue(backend.requests().contains("POST /api/Auth/signin"));
  }

  /** Logging in: a wrong password is refused with the backend's message, and no token is stored. */
  @Test
  public void wrongPasswordIsRefused() {
    FragmentActivity login = welcome();
    click(login, R.id.loginToAccountBtn);
    type(login, R.id.edtUsername, "demo");
    type(login, R.id.edtPass, "Wrong1234");
    click(login, R.id.enterBtn);
    waitUntil("the sign-in answer", () -> backend.requests().contains("POST /api/Auth/signin"));
    idle(1000);
    assertNull(shadowOf(login).getNextStartedActivity());
    assertNull(Stored.token());
  }

  /** Welcome, "create account", phone: an SMS code is issued for it and the code screen asks for it. */
  @Test
  public void signUpRequestsAnSmsCode() {
    FragmentActivity login = requestSignUpCode();
    assertNotNull(backend.lastOtp(NEW_PHONE));
    assertTrue(text(login, R.id.tvDesc).contains(NEW_PHONE));
  }

  /** A wrong code is refused on the code screen; the right one opens the registration form. */
  @Test
  public void codeScreenChecksTheCode() {
    FragmentActivity login = requestSignUpCode();
    String otp = backend.lastOtp(NEW_PHONE);
    typePin(login, otp.equals("00000") ? "11111" : "00000");
    waitUntil("the verify answer", () -> backend.requests().contains("POST /api/Auth/verify-otp"));
    idle(1000);
    assertEquals(R.id.otpFragment, nav(login).getCurrentDestination().getId());
    typePin(login, otp);
    waitForDestination(login, R.id.registerFormFragment);
    assertEquals(NEW_PHONE, text(login, R.id.edtPhone));
  }

  /** The registration form creates the account, stores its token and opens the profile area. */
  @Test
  public void registrationFormCreatesTheAccount() {
    FragmentActivity login = registrationForm();
    fillForm(login);
    click(login, R.id.checkBoxApproved);
    click(login, R.id.submitBtn);
    Intent next = nextStarted(login);
    assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    assertNotNull(backend.tokenFor(NEW_PHONE));
    assertNotNull(Stored.token());
  }

  /** The registration form: the form is not sent while a field is empty; the empty field shows its error. */
  @Test
  public void registrationFormWithAnEmptyNameShowsTheError() {
    FragmentActivity login = registrationForm();
    fillForm(login);
    type(login, R.id.edtName, "");
    click(login, R.id.checkBoxApproved);
    click(login, R.id.submitBtn);
    idle(500);
    assertNotNull(((TextInputLayout) view(login, R.id.edtNameLay)).getError());
    assertFalse(backend.requests().contains("POST /api/Auth/signup"));
  }

  /** The link on the registration form shows the terms; confirming returns to the form. */
  @Test
  public void termsAreShownFromTheForm() {
    FragmentActivity login = registrationForm();
    click(login, R.id.linkTv);
    waitForDestination(login, R.id.rulesFragment);
    assertEquals(login.getString(R.string.txtRules), text(login, R.id.tvRules));
    click(login, R.id.btnConfirm);
    waitForDestination(login, R.id.registerFormFragment);
  }

  /** "forgot password", phone: a reset code is issued and the code screen asks for it. */
  @Test
  public void forgotPasswordRequestsACode() {
    FragmentActivity login = requestResetCode();
    assertNotNull(backend.lastOtp(DEMO_PHONE));
    assertTrue(backend.requests().contains("POST /api/Auth/forgot-password-request-otp"));
  }

  /** After the reset code, a new password twice: a token is stored, the profile opens, the new password logs in. */
  @Test
  public void newPasswordIsSetAfterTheCode() {
    FragmentActivity login = requestResetCode();
    typePin(login, backend.lastOtp(DEMO_PHONE));
    waitForDestination(login, R.id.newPasswordFragment);
    type(login, R.id.edtPass, "Newpass123");
    type(login, R.id.edtAgainPass, "Newpass123");
    click(login, R.id.submitBtn);
    assertEquals(ProfileActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    assertNotNull(Stored.token());
    freshProcess();
    assertEquals(ProfileActivity.class.getName(), logIn("demo", "Newpass123").getComponent().getClassName());
  }

  /** The password reset: two different passwords are refused on the screen, nothing is sent. */
  @Test
  public void differentPasswordsAreRefused() {
    FragmentActivity login = requestResetCode();
    typePin(login, backend.lastOtp(DEMO_PHONE));
    waitForDestination(login, R.id.newPasswordFragment);
    type(login, R.id.edtPass, "Newpass123");
    type(login, R.id.edtAgainPass, "Newpass124");
    click(login, R.id.submitBtn);
    idle(500);
    assertFalse(backend.requests().contains("POST /api/Auth/forgot-password-reset-password"));
    assertEquals(R.id.newPasswordFragment, nav(login).getCurrentDestination().getId());
  }

  /** The vendor links of the login screen hand a view intent to the system. */
  @Test
  public void vendorLinksOpenTheirPages() {
    FragmentActivity login = welcome();
    click(login, R.id.loginToAccountBtn);
    assertEquals("https://wa.me/15555550100", viewed(login, R.id.whatsappBtn));
    assertEquals("tg://resolve?domain=VendorSupport", viewed(login, R.id.telegramBtn));
    assertEquals("https://eitaa.com/VendorChannel", viewed(login, R.id.eitaaBtn));
    assertEquals("http://instagram.com/_u/vendorpage", viewed(login, R.id.instagramBtn));
    assertEquals("https://www.vendor.example", viewed(login, R.id.internetBtn));
  }

  /** The support button opens the chat page in the WebView screen. */
  @Test
  public void supportOpensTheChatPage() {
    FragmentActivity login = welcome();
    click(login, R.id.supportGoftino);
    Intent chat = nextStarted(login);
    assertEquals(GoftinoActivity.class.getName(), chat.getComponent().getClassName());
    Activity page = start(chat);
    WebView web = view(page, R.id.webView);
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://goftino.com/c/"));
    assertTrue(web.getSettings().getJavaScriptEnabled());
  }

  /** Profile tab, log out, confirm: the token is removed, the logout flag stored, the login screen opens. */
  @Test
  public void logOutRemovesTheToken() {
    ProfileActivity profile = profile();
    click(profile, R.id.profileFragment);
    waitForDestination(profile, R.id.profileFragment);
    click(profile, R.id.tvLogoutTitle);
    clickIn(dialogWith(R.id.removeBtn), R.id.removeBtn);
    assertEquals(LoginActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    assertNull(Stored.token());
    assertEquals(Boolean.TRUE, Stored.logout());
  }

  /** A session the backend expired: the profile area clears the token and returns to login. */
  @Test
  public void expiredSessionReturnsToLogin() {
    Intent toProfile = logIn("demo", "Demo1234");
    backend.expireToken(Stored.token());
    ProfileActivity profile = start(toProfile);
    assertEquals(LoginActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    assertNull(Stored.token());
  }

  /**
   * The field dashboard used without an account stores the end of the 10 days. (The current dashboard lists
   * have no Profile tile, the one that would show the days left and, at 0, store "must log in".)
   */
  @Test
  public void dashboardWithoutAnAccountStartsTheTenDayCount() {
    long before = System.currentTimeMillis();
    dashboard();
    waitUntil("the stored deadline", () -> Stored.firstTimeConnection() != null);
    long tenDays = 10L * 24 * 60 * 60 * 1000;
    assertTrue(Stored.firstTimeConnection() >= before + tenDays);
    assertTrue(Stored.firstTimeConnection() <= System.currentTimeMillis() + tenDays);
  }

  /** Without an account: once "must log in" is stored (the 10 days are over), the dashboard opens the login screen. */
  @Test
  public void dashboardRefusesAfterTheTenDays() {
    Stored.saveMustLogin(true);
    FragmentActivity dashboard = dashboard();
    waitUntil("the login screen", () -> {
      Intent i = shadowOf(dashboard).getNextStartedActivity();
      return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
    });
  }

  /** The first profile start shows the guided tour; skipping it stores it as completed. */
  @Test
  public void firstStartShowsTheGuidedTour() {
    ProfileActivity profile = profile();
    waitUntil("the tour", () -> profile.getWindow().getDecorView().findViewById(R.id.btnSpotlightNext) != null);
    assertEquals(Integer.valueOf(0), Stored.onboardingStep());
    assertFalse(Stored.onboardingCompleted());
    click(profile, R.id.btnSpotlightSkip);
    waitUntil("the tour stored as completed", Stored::onboardingCompleted);
  }

  // ------------------------------------------------------------------ steps

  private static String viewed(Activity a, int button) {
    click(a, button);
    Intent i = nextStarted(a);
    assertEquals(Intent.ACTION_VIEW, i.getAction());
    return i.getDataString();
  }

  private FragmentActivity requestSignUpCode() {
    FragmentActivity login = welcome();
    click(login, R.id.createAccountBtn);
    waitForDestination(login, R.id.registerFragment);
    type(login, R.id.edtPhone, NEW_PHONE);
    click(login, R.id.sendCodeBtn);
    waitForDestination(login, R.id.otpFragment);
    return login;
  }

  private FragmentActivity requestResetCode() {
    FragmentActivity login = welcome();
    click(login, R.id.loginToAccountBtn);
    click(login, R.id.forgetPasswordBtn);
    waitForDestination(login, R.id.editPasswordFragment);
    type(login, R.id.edtPhone, DEMO_PHONE);
    click(login, R.id.sendCodeBtn);
    waitForDestination(login, R.id.otpFragment);
    return login;
  }

  private FragmentActivity registrationForm() {
    FragmentActivity login = requestSignUpCode();
    typePin(login, backend.lastOtp(NEW_PHONE));
    waitForDestination(login, R.id.registerFormFragment);
    waitUntil("the company list", () -> backend.requests().contains("GET /api/Companies"));
    idle(1000);
    return login;
  }

  private static void fillForm(FragmentActivity login) {
    type(login, R.id.edtName, "علی");
    type(login, R.id.edtFamily, "رضایی");
    type(login, R.id.edtUsername, "0098765432");
    type(login, R.id.edtPassword, "Secret123");
    openDropdown(login, R.id.edtGender);
    pickFromPopup("آقا");
    openDropdown(login, R.id.edtCompany);
    pickFromPopup(firstItem());
    openDropdown(login, R.id.edtProvince);
    pickFromPopup(firstItem());
  }

  private static String firstItem() {
    ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
    return String.valueOf(list.getAdapter().getItem(0));
  }

  /** The dashboard as the profile area's action button opens it, here without a stored token. */
  private static FragmentActivity dashboard() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity4.class);
    intent.putExtra("ACTIVITY_NAME", ProfileActivity.class.getSimpleName());
    intent.putExtra("SURVEY_TYPE", "");
    FragmentActivity dashboard = start(intent);
    idle(1000);
    return dashboard;
  }
}
