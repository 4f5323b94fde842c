/*
 * Checks the clocking-history screen for one employee id. Clockings are first stored through the
 * stub's morning and evening scripts, and only then is the screen opened, so its single list
 * request already finds them. open() builds the activity with the extras the home screen passes.
 * row() waits for the adapter, forces a layout and returns the five texts of one row in a fixed
 * order, which the assertions compare as lists.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistorypointageTest extends StubTest {
    /** The history screen as home opens it for an employee of Batisud. */
    static Historypointage open(String id) {
        // setup() runs create, start and resume, so the list request has been sent by the time
        // open() returns.
        return Robolectric.buildActivity(Historypointage.class, fromHome(Historypointage.class, id)).setup().get();
    }

    /** Waits for the list's reply and gives the row's date, time in, time out, address in and out. */
    static List<String> row(Historypointage activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.hip);
        // The adapter is only set once the reply has been handled, so its presence is the sign
        // that the list is filled.
        await("history list", () -> list.getAdapter() != null);
        // Without an explicit measure and layout nothing binds rows, and
        // findViewHolderForAdapterPosition would return null; 5000 px of height leaves room for
        // every row these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return Arrays.asList(text(row, R.id.datej), text(row, R.id.he), text(row, R.id.hs),
                text(row, R.id.gpsin), text(row, R.id.gpsout));
    }

    /** A clocking the stub keeps, as the clock-in screen sends it (no evening part when out is null). */
    static void clocking(String id, String date, String in, String addressIn, String out, String addressOut)
            throws Exception {
        // Each address is URL-encoded because it holds spaces and a newline; the id, date and
        // times are sent as they are.
        stub("pointermatin.php", "id=" + id + "&Date=" + date + "&he=" + in + "&gpsin=" + encode(addressIn));
        if (out != null) stub("pointersoir.php", "id=" + id + "&Date=" + date + "&hs=" + out + "&gpsout=" + encode(addressOut));
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Test
    public void listsTheEmployeesDaysOneRowEach() throws Exception {
        // Times such as "17:5" keep their unpadded form, and the assertions expect them back
        // unchanged.
        clocking("1", "2024-03-04", "7:30", "4 avenue du Prado\nMarseille", "17:5", "2 quai de la Joliette\nMarseille");
        clocking("2", "2024-03-04", "8:0", "Aix", "16:45", "Aix");
        // This day has no evening part, so its row must show empty out time and out address.
        clocking("1", "2024-03-05", "7:45", "18 chemin des Oliviers\nAix-en-Provence", null, null);

        Historypointage activity = open("1");

        assertEquals(Arrays.asList("2024-03-04", "7:30", "17:5", "4 avenue du Prado\nMarseille",
                "2 quai de la Joliette\nMarseille"), row(activity, 0));
        assertEquals(Arrays.asList("2024-03-05", "7:45", "", "18 chemin des Oliviers\nAix-en-Provence", ""),
                row(activity, 1));
        // Employee 2's clocking was stored too, yet only employee 1's two days appear.
        assertEquals(2, activity.historyList.getAdapter().getItemCount());
        assertEquals("Batisud", ((TextView) activity.findViewById(R.id.nomCompany)).getText().toString());
    }

    @Test
    public void noClockingShowsAnEmptyListAndSaysSo() throws Exception {
        clocking("2", "2024-03-04", "8:0", "Aix", "16:45", "Aix");

        Historypointage activity = open("1");

        // Only employee 2 has a clocking, so employee 1 gets an empty list and the screen's toast.
        awaitToast("vous n'avez pas des travaux!");
        assertEquals(0, activity.historyList.getAdapter().getItemCount());
    }
}
