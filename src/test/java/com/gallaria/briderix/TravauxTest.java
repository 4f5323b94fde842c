/*
 * Drives the task screen against the stub server: a project spinner, a category list and a task
 * list, each filled from server replies. `open` builds the screen from home's intent for an
 * employee id. `shown` reads task names only once every adapter item has a view, and `awaitTasks`
 * polls that list. `tapCategory` clicks a row and checks that it alone carries the selected
 * background. The tests cover filtering by project and category, a company name with special
 * characters, timeouts after `silence`, the info dialog and detail intent, and the no-task and
 * missing-id toasts.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks by project and category, opened from home. A tall screen keeps every row laid out. */
@Config(qualifiers = "w1000dp-h2000dp")
public class TravauxTest extends StubTest {

    static Travaux open(String id) {
        // The id given is the employee id extra; `setup()` runs the screen through create to
        // resume.
        return Robolectric.buildActivity(Travaux.class, fromHome(Travaux.class, id)).setup().get();
    }

    /** The names shown in a task list, once every row of its adapter is on screen. */
    static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Returns an empty list while there is no adapter or some items still lack views, so a
        // half-laid-out list never matches. With 3 items and 2 children, for example, it gives []
        // rather than two names.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != list.getChildCount()) return names;
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.taskName));
        return names;
    }

    static void awaitTasks(RecyclerView list, String... names) throws InterruptedException {
        // The match is exact and ordered.
        await("tasks " + List.of(names), () -> shown(list).equals(List.of(names)));
    }

    /** Taps the category row showing that name and checks it alone is highlighted. */
    static void tapCategory(RecyclerView categories, String name) throws InterruptedException {
        ((View) LoginTest.find(categories, name).getParent()).performClick();
        // The click rebinds the whole category list, so the wait ends once its rows are back
        // before backgrounds are checked.
        await("categories rebound", () -> categories.getChildCount() == 5);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            boolean tapped = name.equals(text(row, R.id.categortas));
            int background = tapped ? R.drawable.backgroundselect : R.drawable.background_categorytask;
            // `getCreatedFromResId` names the drawable resource the background was made from, so
            // the highlight is checked by resource id rather than by pixels.
            assertEquals(name + " row " + i, background, shadowOf(row.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void projectAndCategoryShowThatCategorysTasksOfTheEmployee() throws Exception {
        Travaux activity = open("1");
        Spinner projects = activity.findViewById(R.id.allproject);
        RecyclerView categories = activity.findViewById(R.id.categorytask);
        RecyclerView tasks = activity.findViewById(R.id.tasks);
        // Projects arrive asynchronously, so the spinner's count is awaited before its items are
        // read.
        await("projects", () -> projects.getCount() == 3);
        assertEquals("101:Résidence Les Pins---Construction", projects.getItemAtPosition(0));
        assertEquals("103:Entrepôt du Port---Extension", projects.getItemAtPosition(2));

        // With the first project and the first category, all three of the employee's tasks are
        // expected.
        awaitTasks(tasks, "Fondations", "Coffrage des murs", "Peinture du hall");
        // Rebinding a category row, as a scroll would, must not refilter the tasks; the same three
        // names are expected once the looper has run.
        categories.getAdapter().notifyItemChanged(1); // a category row is bound again, as on a scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitTasks(tasks, "Fondations", "Coffrage des murs", "Peinture du hall");
        assertEquals(5, categories.getChildCount());
        assertEquals("Tous", text(categories.getChildAt(0), R.id.categortas));
        // The first row starts highlighted before any tap.
        assertEquals(R.drawable.backgroundselect, shadowOf(categories.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals("Gros œuvre", text(categories.getChildAt(1), R.id.categortas));
        View first = tasks.getChildAt(0);
        assertEquals("12 J", text(first, R.id.delay));
        assertEquals("2024-03-04 a 2024-03-15", text(first, R.id.dates));
        assertEquals("0", text(first, R.id.Location));
        assertEquals("60%", text(first, R.id.statustrav));

        // A category narrows the list to its tasks, and returning to the first row restores all
        // three.
        tapCategory(categories, "Gros œuvre");
        awaitTasks(tasks, "Fondations", "Coffrage des murs");
        tapCategory(categories, "Tous");
        awaitTasks(tasks, "Fondations", "Coffrage des murs", "Peinture du hall");

        // The second project has one task. A category with nothing for it then brings the no-task
        // toast and an empty list.
        projects.setSelection(1);
        awaitTasks(tasks, "Raccordement eau");
        tapCategory(categories, "Gros œuvre");
        awaitToast("vous n'avez pas des travaux!");
        // Both the adapter count and the child count must reach 0, so rows left on screen also
        // fail the wait.
        await("empty list", () -> tasks.getAdapter().getItemCount() == 0 && tasks.getChildCount() == 0);
    }

    @Test
    public void companyNameIsSentWhole() throws Exception {
        // The name has a space, an accent and an ampersand. An unencoded ampersand would cut the
        // form value short, the company would not be found, and no project would arrive.
        Intent intent = fromHome(Travaux.class, "1").putExtra("company", "Bâti & Fils");
        Travaux activity = Robolectric.buildActivity(Travaux.class, intent).setup().get();
        Spinner projects = activity.findViewById(R.id.allproject);
        await("projects", () -> projects.getCount() == 1);
        assertEquals("201:Villa Azur---Construction", projects.getItemAtPosition(0));
        RecyclerView categories = activity.findViewById(R.id.categorytask);
        // Two rows are expected, the second being this company's only category.
        await("categories", () -> categories.getChildCount() == 2);
        assertEquals("Charpente", text(categories.getChildAt(1), R.id.categortas));
    }

    @Test
    public void unreachableServerShowsTheErrorToasts() throws Exception {
        Travaux loaded = open("1");
        Spinner projects = loaded.findViewById(R.id.allproject);
        // This screen is fully loaded first, so its spinner can still be used after the server
        // goes quiet.
        awaitTasks(loaded.findViewById(R.id.tasks), "Fondations", "Coffrage des murs", "Peinture du hall");
        silence();
        // Only the request this second screen sends matters; the activity itself is not kept.
        open("1"); // its projects time out
        awaitToast("com.android.volley.TimeoutError");
        // Counting first makes the next wait need a new toast, since the latest one already shows
        // the same timeout text.
        int shown = ShadowToast.shownToastCount();
        projects.setSelection(1); // the categories time out
        await("categories' error toast", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("com.android.volley.TimeoutError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskIconsShowInfoAndOpenDetail() throws Exception {
        Travaux activity = open("1");
        RecyclerView tasks = activity.findViewById(R.id.tasks);
        awaitTasks(tasks, "Fondations", "Coffrage des murs", "Peinture du hall");

        // Tapping the info icon of the second task is expected to open a dialog listing its next
        // and previous task ids and its state.
        tasks.getChildAt(1).findViewById(R.id.imageV).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tache suivante--->\n3\nTache Précédante--->\n1\n Etat :1",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `idle()` lets the dismissal run before `isShowing` is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());

        tasks.getChildAt(1).findViewById(R.id.finaliser).performClick();
        // Robolectric only records the started intent; no activity is actually launched.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100%", detail.getStringExtra("status"));
        assertEquals("2", detail.getStringExtra("idstat"));
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("Batisud", detail.getStringExtra("company"));
        assertEquals("jdupont", detail.getStringExtra("username"));
        assertEquals("https://portal.example/Administrator/assets/img/logo_batisud.png", detail.getStringExtra("logo"));
        // Opening the detail screen is also expected to finish this one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void employeeWithoutTasksOrWithoutIdGetsItsToast() throws Exception {
        // This employee has no tasks, so the toast comes and both counts stay 0.
        Travaux none = open("3");
        awaitToast("vous n'avez pas des travaux!");
        RecyclerView list = none.findViewById(R.id.tasks);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());

        // An empty id brings the error toast on load, and again when a category is tapped.
        Travaux noId = open("");
        awaitToast("erreur 51");
        RecyclerView categories = noId.findViewById(R.id.categorytask);
        await("categories", () -> categories.getChildCount() == 5);
        // The latest toast already reads the error text, so the count is taken first; otherwise
        // `awaitToast` alone would pass at once.
        int before = ShadowToast.shownToastCount();
        ((View) LoginTest.find(categories, "Finitions").getParent()).performClick();
        await("second erreur 51", () -> ShadowToast.shownToastCount() > before);
        awaitToast("erreur 51");
    }
}
