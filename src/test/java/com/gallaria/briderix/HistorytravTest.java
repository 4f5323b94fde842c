/*
 * Checks the task-history screen for an employee id. It waits for all five task rows and reads the
 * fields of the last one. It then opens that row's info dialog and follows the fourth row's
 * finalise button to the detail screen, checking the extras passed along. A second test covers an
 * employee with no tasks and an empty id, each of which ends in its own toast.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Task history of the employee. A tall screen keeps every row laid out. */
@Config(qualifiers = "w1000dp-h2000dp")
public class HistorytravTest extends StubTest {

    static historytrav open(String id) {
        return Robolectric.buildActivity(historytrav.class, fromHome(historytrav.class, id)).setup().get();
    }

    @Test
    public void historyListsEveryTaskOfTheEmployee() throws Exception {
        historytrav activity = open("1");
        RecyclerView list = activity.findViewById(R.id.hit);
        // awaitTasks waits until the list shows these titles in this order, so child 4 is the
        // fifth task.
        TravauxTest.awaitTasks(list, "Fondations", "Coffrage des murs", "Peinture du hall", "Raccordement eau", "Dalle béton");

        // getChildAt counts laid-out views, which match adapter positions here only because the
        // tall screen qualifier keeps all five rows on screen.
        View last = list.getChildAt(4);
        assertEquals("9 J", text(last, R.id.delay));
        assertEquals("2024-02-12 a 2024-02-20", text(last, R.id.dates));
        assertEquals("0", text(last, R.id.Location));
        assertEquals("100%", text(last, R.id.statustrav));

        last.findViewById(R.id.imageV).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tache suivante--->\n0\nTache Précédante--->\n0\n Etat :1",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());

        // Child 3 is the fourth task, whose extras carry its own status and id together with the
        // employee id and company.
        list.getChildAt(3).findViewById(R.id.finaliser).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20%", detail.getStringExtra("status"));
        assertEquals("4", detail.getStringExtra("idstat"));
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("Batisud", detail.getStringExtra("company"));
        // Starting the detail screen also finishes the history screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void employeeWithoutTasksOrWithoutIdGetsItsToast() throws Exception {
        historytrav none = open("3");
        awaitToast("vous n'avez pas des travaux!");
        RecyclerView list = none.findViewById(R.id.hit);
        // With no tasks the adapter exists but holds nothing, and no row view is laid out.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());

        // An empty id still opens the screen, but it shows a different toast from the no-task
        // case.
        open("");
        awaitToast("erreur 51");
    }
}
