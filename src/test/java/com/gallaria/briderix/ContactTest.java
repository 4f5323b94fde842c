/*
 * Drives the company contact screen under Robolectric against the shared request stub. Opening the
 * screen shows the company and employee names and looks up the company phone number. The call and
 * SMS buttons use that number once a runtime permission is granted, and the mail form sends a
 * trimmed subject and body. Every test starts through open, which launches with home's extras,
 * waits for the lookup toast and clears toasts, so later toast checks see only what the test
 * caused. Each permission button is clicked twice: the first click only asks and is granted, and
 * the second acts.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ContactTest extends StubTest {
    /**
     * Exact texts of the lookup toast when a number is found and when none exists; open waits for
     * one of them.
     */
    static final String FOUND = "numéro récupéré ";
    static final String NONE = "votre entreprise n a pas numero telephone sur la plateforme";

    /** Opens the screen as home does, waits for the company number lookup's toast, then clears toasts. */
    static contact open(String company, String fullname, String toast) throws InterruptedException {
        session("jdupont");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), contact.class)
                .putExtra("id", "1").putExtra("company", company).putExtra("username", "jdupont")
                .putExtra("fullname", fullname)
                .putExtra("imageprofile", "https://portal.example/Entreprise/assets/img/emp_jdupont.png")
                .putExtra("logo", "https://portal.example/Administrator/assets/img/logo_batisud.png");
        // setup() runs the activity through create, start, resume and visible, so any request sent
        // on creation is already under way when the wait begins.
        contact activity = Robolectric.buildActivity(contact.class, intent).setup().get();
        awaitToast(toast);
        // blankSubjectOrBodySendsNothing relies on this reset to count only the toasts its own
        // clicks produce.
        ShadowToast.reset();
        return activity;
    }

    /** Clicks the button, which must only ask for the permission: the one activity started is the prompt. */
    static void clickAsks(contact activity, String button, String permission, int code) {
        LoginTest.button(activity, button).performClick();
        // The shadow records the last permission request, so this checks both the exact permission
        // array and the request code the screen used.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {permission}, asked.requestedPermissions);
        assertEquals(code, asked.requestCode);
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        // The only started activity must be the permission prompt; this null proves the first
        // click did not also dial or open messaging.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission); // the user allows it
    }

    /**
     * Fills subject and body, then presses send without waiting; callers await the reply
     * themselves.
     */
    static void mail(contact activity, String subject, String body) {
        ((EditText) activity.findViewById(R.id.object)).setText(subject);
        ((EditText) activity.findViewById(R.id.contenu)).setText(body);
        LoginTest.button(activity, "Envoyer").performClick();
    }

    @Test
    public void openingShowsNamesAndFetchesCompanyNumber() throws Exception {
        contact activity = open("Batisud", "JeanDupont", FOUND);
        assertEquals("Batisud", ((TextView) activity.findViewById(R.id.nomCompany)).getText().toString());
        TextView header = activity.navigationView.getHeaderView(0).findViewById(R.id.nameemp);
        assertEquals("JeanDupont", header.getText().toString());
        assertEquals("0491234567", activity.phoneNumber);
    }

    @Test
    public void unknownCompanyHasNoNumberAndSmsCannotOpen() throws Exception {
        contact activity = open("Inconnue SA", "JeanDupont", NONE);
        // With no number, phoneNumber stays null, and the second SMS click below toasts a retry
        // message instead of opening anything.
        assertNull(activity.phoneNumber);
        clickAsks(activity, "SMS", Manifest.permission.READ_PHONE_STATE, 123);
        LoginTest.button(activity, "SMS").performClick();
        assertEquals("résseyer plus tard", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callAsksForPermissionThenDialsTheCompany() throws Exception {
        contact activity = open("Batisud", "JeanDupont", FOUND);
        clickAsks(activity, "Appeler", Manifest.permission.CALL_PHONE, 555);
        LoginTest.button(activity, "Appeler").performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into a tel: URI with ACTION_CALL, so it dials directly instead of
        // opening the dialer.
        assertEquals("tel:0491234567", call.getDataString());
    }

    @Test
    public void smsAsksForPermissionThenOpensChooserWithNumber() throws Exception {
        contact activity = open("Batisud", "JeanDupont", FOUND);
        clickAsks(activity, "SMS", Manifest.permission.READ_PHONE_STATE, 123);
        LoginTest.button(activity, "SMS").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real SMS intent sits inside the chooser under EXTRA_INTENT and carries the number as
        // its address extra.
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("0491234567", sms.getStringExtra("address"));
    }

    @Test
    public void mailSendsTrimmedFieldsAndShowsReply() throws Exception {
        contact activity = open("Batisud", "JeanDupont", FOUND);
        // Surrounding spaces and newlines are added on purpose to show that the fields are trimmed
        // before sending.
        mail(activity, "  Retard chantier ", "\n Livraison décalée à lundi  ");
        String echo = ShadowToast.getTextOfLatestToast(); // the screen echoes what it sends
        // The echo is fullname, company, subject and body joined with no separator.
        assertEquals("JeanDupontBatisudRetard chantierLivraison décalée à lundi", echo);
        awaitToast("message envoyé.....!");
    }

    @Test
    public void mailWithoutFullNameIsRefusedByServer() throws Exception {
        // An empty fullname still goes out, and the server answers with the error toast.
        mail(open("Batisud", "", FOUND), "Retard chantier", "Livraison décalée");
        awaitToast("Erreur envoi");
    }

    @Test
    public void blankSubjectOrBodySendsNothing() throws Exception {
        contact activity = open("Batisud", "JeanDupont", FOUND);
        // Each click echoes its fields before it validates them, so even a refused send adds a
        // toast; whitespace-only counts as empty.
        mail(activity, "   ", "Livraison décalée");
        assertEquals("veuillez remplir les champs!", ShadowToast.getTextOfLatestToast());
        mail(activity, "Retard chantier", "  \n ");
        assertEquals("veuillez remplir les champs!", ShadowToast.getTextOfLatestToast());
        // The pause leaves time for a reply toast to appear if anything had been sent.
        Thread.sleep(300);
        await("nothing more", () -> true);
        assertEquals(4, ShadowToast.shownToastCount()); // two echoes, two warnings, no reply
    }
}
