/*
 * Each test builds real activities under Robolectric, acts on them as a user would through the
 * TestSupport helpers, and checks what the libraries left behind: tint colours, result codes and
 * extras, list check state, or the request an ad view sent. Shared state changed by a test is put
 * back: the owned flag on IabHelper is cleared in finally, and the consent status is set before
 * each AdsManager is built.
 */
package com.sollazo.softkeyapplication;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.click;
import static com.sollazo.softkeyapplication.TestSupport.idle;
import static com.sollazo.softkeyapplication.TestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareren.ratingdialoglib.CustomImageView;
import com.drareren.ratingdialoglib.RatingActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.mobeta.android.dslv.DragFloatViewFactory;
import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.activity.MainActivity;
import com.sollazo.softkeyapplication.helper.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import drareren.com.inapppurchaselib.InAppBillingActivity;
import drareren.com.inapppurchaselib.util.IabHelper;

/**
 * The Robolectric runner is required for buildActivity and shadowOf to work.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    /** The colour that a row's shape drawable is tinted with when drawn. */
    private static int tintOf(Drawable drawable) {
        // Reads a private Drawable field by name through reflection; if the drawable has no tint,
        // the field is null and getColor throws NullPointerException.
        BlendModeColorFilter tint = ReflectionHelpers.getField(drawable, "mBlendModeColorFilter");
        return tint.getColor();
    }

    @Test
    public void buttonTextViewTintsItsDrawableFromItsAttributes() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ButtonTextView sort = activity.findViewById(R.id.btnSortApp);
        ButtonTextView uninstall = activity.findViewById(R.id.btnUninstall);
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is each row's left
        // drawable. The sort row expects the accent colour and the uninstall row the dark primary
        // colour.
        assertEquals(app().getColor(R.color.accentColor), tintOf(sort.getCompoundDrawables()[0]));
        assertEquals(app().getColor(R.color.primaryDarkColor), tintOf(uninstall.getCompoundDrawables()[0]));
        // Index 2, the right slot, is expected to stay empty for the sort row.
        assertNull(sort.getCompoundDrawables()[2]);
    }

    @Test
    public void inAppBillingFinishesOkOnlyForAnOwnedItem() {
        // With no extras at all, the billing screen finishes during create.
        assertTrue(Robolectric.buildActivity(InAppBillingActivity.class).create().get().isFinishing());

        Intent intent = new Intent(app(), InAppBillingActivity.class)
                .putExtra("ITEM_SKU_EXTRA", "premium")
                .putExtra("BASE64_PUBLISH_KEY_EXTRA", "key");
        // With both extras but an item that isn't owned, it finishes with RESULT_CANCELED.
        InAppBillingActivity unpaid = Robolectric.buildActivity(InAppBillingActivity.class, intent).create().get();
        assertTrue(unpaid.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

        // Marks the item owned for this case only; finally resets it so later tests start with it
        // unowned.
        IabHelper.setOwned("premium", true);
        try {
            InAppBillingActivity owned = Robolectric.buildActivity(InAppBillingActivity.class, intent).create().get();
            assertTrue(owned.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(owned).getResultCode());
        } finally {
            IabHelper.setOwned("premium", false);
        }
    }

    @Test
    public void ratingScreenShowsTheAppAndAnswersWithItsButton() {
        // createIntent adds the icon and name extras that onCreate reads back.
        Intent intent = RatingActivity.createIntent(app(), R.mipmap.ic_launcher, "Navigation Bar");
        // Array order matches the result codes: index 0 is "later" and answers 1, index 1 is
        // "rate" and answers 2.
        int[] buttons = {R.id.btnRatingLater, R.id.btnRatingRate};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh activity is built per button, since each click finishes the one it lands on.
            RatingActivity activity = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
            assertEquals("Navigation Bar", ((TextView) activity.findViewById(R.id.txtRatingAppName)).getText().toString());
            click(activity.findViewById(buttons[i]));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // i + 1 traces the mapping: i = 0 expects 1 and i = 1 expects 2. The default 0 would
            // show that the extra is missing.
            assertEquals(i + 1, shadowOf(activity).getResultIntent().getIntExtra("RESULT_BUTTON_EXTRA", 0));
        }
        // A star built on its own is expected to carry a SRC_IN filter in ratingColor, the colour
        // ColorResources points at by default.
        CustomImageView star = new CustomImageView(app());
        assertEquals(new PorterDuffColorFilter(app().getColor(R.color.ratingColor), PorterDuff.Mode.SRC_IN), star.getColorFilter());
    }

    @Test
    public void sortListDragMovesTheCheckedRowAndFloatsACopyOfTheDraggedRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sort row's click opens the dialog that holds the drag-sort list.
        click(activity.findViewById(R.id.btnSortApp));
        ListView list = latestDialog().findViewById(R.id.listViewAppChoose);
        // Row 0 is checked first, so the drop can be seen moving the check.
        list.setItemChecked(0, true);
        View row = list.getChildAt(0);
        View target = list.getChildAt(2);
        // One gesture shares a single down time: press 5 pixels into row 0, move to 5 pixels into
        // row 2, then lift there.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, target.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 10, target.getTop() + 5, 0));
        // Runs the work the list posted during the gesture before the check state is read.
        idle();
        // The check followed the dragged row from position 0 to 2.
        assertEquals(2, list.getCheckedItemPosition());

        // A float view is built directly for position 1 to check its size and content.
        ImageView floatView = (ImageView) new DragFloatViewFactory(list).onCreateFloatView(1);
        // Width comes from a row and height from the row at the requested position; a non-null
        // drawable shows a snapshot was taken.
        assertEquals(row.getWidth(), floatView.getLayoutParams().width);
        assertEquals(list.getChildAt(1).getHeight(), floatView.getLayoutParams().height);
        assertNotNull(floatView.getDrawable());
    }

    /**
     * Runs pending work, requires the banner to be visible, then returns the request it sent.
     */
    private static AdRequest bannerRequest(AdsManager ads) {
        idle();
        assertEquals(View.VISIBLE, ads.getAdView().getVisibility());
        return ads.getAdView().getRequest();
    }

    @Test
    public void adsFollowTheConsentStatus() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsentInformation consent = ConsentInformation.getInstance(activity);

        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AdsManager ads = new AdsManager(activity);
        ads.checkConsent(AdsManager.AdType.BANNER_ADS);
        // Non-personalised consent shows up as the AdMob npa extra set to "1".
        assertEquals("1", bannerRequest(ads).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        ads = new AdsManager(activity);
        ads.checkConsent(AdsManager.AdType.BOTH);
        // With personalised consent, the request carries no AdMob extras bundle at all, even with
        // AdType.BOTH.
        assertNull(bannerRequest(ads).getNetworkExtrasBundle(AdMobAdapter.class));

        // Unknown status, location unknown: the consent form asks, and its answer decides.
        consent.setConsentStatus(ConsentStatus.UNKNOWN);
        ads = new AdsManager(activity);
        ads.checkConsent(AdsManager.AdType.BANNER_ADS);
        // With the status unknown, the consent form is the newest dialog.
        AlertDialog form = latestDialog();
        // Item 1 is expected to be the non-personalised choice.
        assertEquals("Non-personalised ads", form.getListView().getAdapter().getItem(1).toString());
        shadowOf(form).clickOnItem(1);
        // Choosing it gives the same npa "1" request as the stored non-personalised status.
        assertEquals("1", bannerRequest(ads).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
