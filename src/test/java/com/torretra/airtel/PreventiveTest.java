/*
 * Exercises the preventive maintenance checklist opened from the DEL001 dashboard: openChecklist
 * waits for its four rows, choose answers a row, and photos counts the image list. Photos come
 * from LogBookTest's camera helpers after cameraAvailable, and the list stops at five. Submitting
 * sends the answers, observations and photos, and the server's summary toast confirms each row's
 * answer; a token the server does not know signs the user out instead.
 */
package com.torretra.airtel;

import static com.torretra.airtel.LogBookTest.cameraAvailable;
import static com.torretra.airtel.LogBookTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.view.activity.PreventiveMaintenanceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Preventive maintenance, opened from the dashboard's tile. */
public class PreventiveTest extends AppTest {

    private static PreventiveMaintenanceActivity openChecklist() throws Exception {
        PreventiveMaintenanceActivity screen = openTile(dashboard("DEL001"), "PREVENTIVE MAINTENANCE", PreventiveMaintenanceActivity.class);
        // The list is ready once four row views exist.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.preventiveRv)).getChildCount() == 4);
        return screen;
    }

    private static void choose(PreventiveMaintenanceActivity screen, int row, int choice) {
        ((RecyclerView) screen.findViewById(R.id.preventiveRv)).getChildAt(row).findViewById(choice).performClick();
    }

    /** The drawable resource that a row's radio button is drawn with. */
    private static int shown(View row, int button) {
        // Answers the drawable resource id the button's drawable was created from, which shows
        // whether the button is drawn selected.
        return shadowOf(((RadioButton) row.findViewById(button)).getButtonDrawable()).getCreatedFromResId();
    }

    private static int photos(PreventiveMaintenanceActivity screen) {
        // Counts items in the photo list's adapter.
        return ((RecyclerView) screen.findViewById(R.id.imageDataRv)).getAdapter().getItemCount();
    }

    @Test
    public void checklistAnswersObservationsAndPhotosAreSaved() throws Exception {
        cameraAvailable();
        signIn("ravi", "ravi@123", 1);
        PreventiveMaintenanceActivity screen = openChecklist();
        // The time text carries a line break followed by a space.
        assertTrue(text(screen.getWindow().getDecorView(), R.id.timeTv).contains("\n "));
        View first = ((RecyclerView) screen.findViewById(R.id.preventiveRv)).getChildAt(0);
        assertEquals("Site cleanliness", text(first, R.id.checkListTv));
        // An untouched row shows NA, the answer it sends.
        View last = ((RecyclerView) screen.findViewById(R.id.preventiveRv)).getChildAt(3);
        // Row 3 is never touched, yet its NA button is drawn selected and its OK button plain.
        assertEquals(R.drawable.radio_selected, shown(last, R.id.checkListNa));
        assertEquals(R.drawable.radio, shown(last, R.id.checkListOk));
        choose(screen, 0, R.id.checkListOk);
        choose(screen, 1, R.id.checkListNotOk);
        choose(screen, 2, R.id.checkListOk);
        // Row 2 is answered OK and then NA; the final toast shows "Aviation lamp working NA", so
        // the last choice wins.
        choose(screen, 2, R.id.checkListNa);
        type(screen.getWindow().getDecorView(), R.id.anyAdverseET, "Loose earthing strip");
        type(screen.getWindow().getDecorView(), R.id.recommendationET, "Tighten it");
        takePhoto(screen);
        assertEquals(1, photos(screen));
        // A single camera photo gives no limit message.
        assertNull("no limit message after a camera photo", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.submitBtn);
        // The screen finishes after a successful save, and the server's summary arrives as the
        // latest toast.
        waitFor(screen::isFinishing);
        assertEquals("Preventive maintenance saved successfully: Site cleanliness OK; Earthing connections Not OK; "
                        + "Aviation lamp working NA; Fire extinguisher refilled NA, 1 photo received",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atMostFivePhotos() throws Exception {
        cameraAvailable();
        signIn("ravi", "ravi@123", 1);
        PreventiveMaintenanceActivity screen = openChecklist();
        // Five photos are taken without any message.
        for (int i = 0; i < 5; i++) {
            takePhoto(screen);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // A sixth photo leaves the count at five and shows the limit message.
        takePhoto(screen);
        assertEquals(5, photos(screen));
        assertEquals(screen.getString(R.string.max_five_images_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenOnSaveSignsOut() throws Exception {
        signIn("ravi", "ravi@123", 1);
        PreventiveMaintenanceActivity screen = openChecklist();
        // Replacing the stored token with one the server does not know makes the submit end in
        // sign-out.
        prefs().setStringValue("user_id", "not-a-token");
        click(screen, R.id.submitBtn);
        assertSignedOut(screen);
    }
}
