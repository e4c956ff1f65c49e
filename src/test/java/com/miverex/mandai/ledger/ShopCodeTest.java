/*
 * Enters a shop code on the verification screen and checks that the app opens login and saves the
 * shop's name and the server address the backend returned.
 */
package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import backend.Backend;
import com.miverex.mandai.Activity.LoginActivity;
import com.miverex.mandai.Activity.ShopCodeVerification;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCodeTest {

    @Test
    public void aShopCodeStoresTheShopAndItsAddressThenOpensLogin() throws Exception {
        Backend backend = AppHarness.start();
        ShopCodeVerification screen = Robolectric.buildActivity(ShopCodeVerification.class).setup().get();
        EditText code = screen.findViewById(R.id.shop_code);
        code.setText("MND");
        code.append("101");
        // Only MND and 101 are typed; the field puts in the hyphen itself.
        assertEquals("MND-101", code.getText().toString());
        screen.findViewById(R.id.verify).performClick();

        Intent next = AppHarness.nextStarted(10000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The backend's client_verification answers this server's own address as the shop's URL,
        // so that is what the app saves.
        assertEquals("http://127.0.0.1:" + backend.port() + "/", AppHarness.serviceUser().getString("URL", ""));
        assertEquals("Ganesh Patil", AppHarness.serviceUser().getString("client_name", ""));
    }
}
