/*
 * Each test opens one order screen directly, with the extras the step before would send:
 * "problemName" for buy options and customer details, "product" for payment and the confirmation.
 * It then checks the intent that the screen starts next. start seeds the cart with one row of
 * quantity 2, so the confirmation tests can see whether an action empties it. assertCustomTab
 * recognises a Custom Tabs launch by its session extra together with its URI.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.customtabs.CustomTabsIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.teldalin.agomapplication.Screens.app;
import static com.teldalin.agomapplication.Screens.next;
import static com.teldalin.agomapplication.Screens.nextChosen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy options, customer details, payment details and the confirmation, each as the step before
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    DatabaseAdapter da;

    @Before
    public void start() {
        Screens.reset();
        da = new DatabaseAdapter(app());
        // One row means the count goes from 1 to 0 when an action clears the cart.
        da.insertData("Joint Pain", "Vatnashak", "2");
    }

    static void assertCustomTab(String url, Intent intent) {
        assertEquals(Uri.parse(url), intent.getData());
        // The session extra separates an intent built by CustomTabsIntent from a plain view intent
        // with the same URI.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void buyOptionsOpenTheOnlineShopOrCustomerDetails() {
        BuyOptionActivity buy = Screens.open(BuyOptionActivity.class, new Intent().putExtra("problemName", "Vatnashak"));

        buy.findViewById(R.id.bt_online).performClick();
        assertCustomTab("https://shop.example/", next());

        // next() was already read for the online click, so the intent read below comes only from
        // the offline button.
        buy.findViewById(R.id.bt_buyOffline).performClick();
        Intent details = next();
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra is passed on unchanged to customer details.
        assertEquals("Vatnashak", details.getStringExtra("problemName"));
    }

    @Test
    public void customerDetailsAreSavedAndFilledInNextTime() throws Exception {
        CustomerDetailsActivity details = Screens.open(CustomerDetailsActivity.class, new Intent().putExtra("problemName", "Vatnashak"));
        assertEquals("Vatnashak", ((TextView) details.findViewById(R.id.textViewProductName)).getText().toString());
        ((EditText) details.findViewById(R.id.editTextName)).setText("Asha");
        ((EditText) details.findViewById(R.id.editTextAddress)).setText("Kothrud, Pune");

        details.findViewById(R.id.actionbar_button).performClick();
        Intent payment = next();
        assertEquals(PaymentDetailsActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Asha", payment.getStringExtra("name"));
        assertEquals("Kothrud, Pune", payment.getStringExtra("address"));
        assertEquals("Vatnashak", payment.getStringExtra("product"));

        // Opened with no extras, the new instance must still fill both fields, which shows that
        // the details were saved beyond the first activity.
        CustomerDetailsActivity again = Screens.open(CustomerDetailsActivity.class, new Intent());
        assertEquals("Asha", ((EditText) again.findViewById(R.id.editTextName)).getText().toString());
        assertEquals("Kothrud, Pune", ((EditText) again.findViewById(R.id.editTextAddress)).getText().toString());
    }

    @Test
    public void paymentDetailsDialSaveContactPayAndConfirm() {
        PaymentDetailsActivity payment = Screens.open(PaymentDetailsActivity.class, new Intent().putExtra("product", "Vatnashak"));

        TextView sentence = payment.findViewById(R.id.textView_clickableString);
        Spanned text = (Spanned) sentence.getText();
        // The first clickable span in the sentence covers the phone number. Its onClick is called
        // directly, because a plain click on the TextView does not reach a span.
        ClickableSpan phone = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("1800 555 0100", text.subSequence(text.getSpanStart(phone), text.getSpanEnd(phone)).toString());
        phone.onClick(sentence);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI holds the digits without the spaces shown in the text.
        assertEquals(Uri.parse("tel:18005550100"), dial.getData());

        payment.findViewById(R.id.textView_WhatsApp).performClick();
        // The WhatsApp text leads to a contact insert intent, read here through nextChosen.
        assertEquals(ContactsContract.Intents.Insert.ACTION, nextChosen().getAction());

        payment.findViewById(R.id.buttonPayOnline).performClick();
        assertCustomTab("https://pay.example/", next());

        payment.findViewById(R.id.buttonPaymentConfirmation).performClick();
        Intent confirmation = next();
        assertEquals(PaymentConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Vatnashak", confirmation.getStringExtra("product"));
    }

    private PaymentConfirmationActivity confirmation() {
        // The product extra has the shape of a cart line: one item with its quantity and a
        // trailing newline.
        return Screens.open(PaymentConfirmationActivity.class, new Intent().putExtra("product", "Vatnashak (Qyt: 2)\n"));
    }

    @Test
    public void callDialsAndClearsTheCart() {
        confirmation().findViewById(R.id.imageButtonCall).performClick();

        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:18000000000"), dial.getData());
        // Dialling also empties the cart, taking the count from 1 to 0.
        assertEquals(0, da.getMedicineCount());
    }

    @Test
    public void emailSendsTheOrderWhenConnected() {
        PaymentConfirmationActivity activity = confirmation();
        activity.findViewById(R.id.imageButtonEmail).performClick();
        Intent email = nextChosen();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Product order", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is a fixed greeting followed by the product extra, word for word.
        assertEquals("Respected Sir/Madam,\n\nPlease send me the following products:\n\nVatnashak (Qyt: 2)\n", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, da.getMedicineCount());

        da.insertData("Joint Pain", "Vatnashak", "2");
        // The cart is filled again and the device goes offline, to show that a failed send starts
        // nothing.
        Screens.offline();
        activity.findViewById(R.id.imageButtonEmail).performClick();
        assertNull(next());
        // The row remains, so the cart is cleared only when the email intent actually goes out.
        assertEquals(1, da.getMedicineCount());
    }

    @Test
    public void smsCarriesTheOrderAndClearsTheCart() {
        confirmation().findViewById(R.id.imageButtonMessage).performClick();

        Intent sms = nextChosen();
        assertEquals(Uri.parse("sms:5550100100"), sms.getData());
        // Only the end of the body is checked; it must be the product extra.
        assertTrue(sms.getStringExtra("sms_body").endsWith("Vatnashak (Qyt: 2)\n"));
        assertEquals(0, da.getMedicineCount());
    }

    @Test
    public void menuAndWhatsAppTextSaveRateAndGoHome() {
        PaymentConfirmationActivity activity = confirmation();

        activity.findViewById(R.id.textView_WhatsApp).performClick();
        Intent save = nextChosen();
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("5550100200", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // Saving the contact leaves the cart untouched; the count stays at 1.
        assertEquals(1, da.getMedicineCount());

        activity.findViewById(R.id.rate_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_Home);
        assertEquals(LanguageChoiceActivity.class.getName(), next().getComponent().getClassName());
        // The home item returns to the language choice and finishes the confirmation screen.
        assertTrue(activity.isFinishing());
    }
}
