/*
 * Runs InAppPurchaseModule against PlayStore's billing with MainActivity current; PlayStore holds
 * products and the next billing result in static state, which is cleared before every test.
 * Billing answers and promise results land on the main looper, so each step is followed by await,
 * which runs the looper until bridge.jsCalls shows the expected entry. Each test calls resume
 * first, which makes the activity current and waits for the iap_register_purchase event before any
 * query.
 */
package com.peldavan.nativemodules.inapppurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.facebook.react.bridge.JavaOnlyArray;
import com.peldavan.MainActivity;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The InAppPurchase module with MainActivity current, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseModuleTest {
    /**
     * A purchase in the JSON form the Purchase constructor takes; orderId, productId and
     * purchaseToken are the values the purchase test looks for.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.peldavan\",\"productId\":\"monthly\","
            + "\"purchaseTime\":1700000000000,\"purchaseState\":1,\"purchaseToken\":\"token-1\"}";

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private InAppPurchaseModule module;

    @Before
    public void startModule() throws Exception {
        // PlayStore's state is static and would otherwise carry products and queued flows from one
        // test into the next.
        PlayStore.clear();
        bridge.start(new EventEmitterReactPackage());
        module = (InAppPurchaseModule) bridge.start(new InAppPurchaseReactPackage()).get(0);
    }

    /** Billing lives as long as the app: the activity goes, with its observers, as on a device. */
    @After
    public void destroyActivity() {
        controller.pause().stop().destroy();
    }

    private void resume() throws InterruptedException {
        bridge.context.onHostResume(activity);
        // Setup counts as done once the module has registered purchases with JavaScript; with
        // nothing bought, that event carries an empty map.
        await(() -> bridge.jsCalls.stream().anyMatch(call -> call.contains("iap_register_purchase")));
    }

    @Test
    public void withNothingBoughtSetupAndQueriesAnswerEmpty() throws Exception {
        resume();
        module.isInitialized(bridge.promise());
        module.queryPurchases(bridge.promise());
        // queryPurchases and queryPurchaseHistoryAsync both resolve with an empty list, so the
        // second wait counts two equal entries instead of looking for one.
        await(() -> bridge.jsCalls.contains("resolve [[]]"));
        module.queryPurchaseHistoryAsync(bridge.promise());
        await(() -> bridge.jsCalls.stream().filter("resolve [[]]"::equals).count() == 2);

        // The registration event from resume comes first, then isInitialized's true; the two empty
        // lists follow.
        assertEquals("RCTDeviceEventEmitter.emit [iap_register_purchase, {}]", bridge.jsCalls.get(0));
        assertEquals("resolve [true]", bridge.jsCalls.get(1));
    }

    @Test
    public void aProductIsFoundAndItsPurchaseResolvesAndIsRegistered() throws Exception {
        // A subscription product whose expected price 4.99 equals price_amount_micros 4,990,000
        // divided by 1,000,000, while localizedPrice keeps the string US$ 4,99 as given.
        PlayStore.addProduct(new SkuDetails("{\"productId\":\"monthly\",\"type\":\"subs\",\"title\":\"Monthly\","
                + "\"price\":\"US$ 4,99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\"}"));
        resume();
        // Only monthly was added to PlayStore, although yearly is asked for too.
        module.querySkuDetails(JavaOnlyArray.of("monthly", "yearly"), bridge.promise());
        await(() -> bridge.jsCalls.stream().anyMatch(call -> call.startsWith("resolve [[{")));
        String skus = bridge.jsCalls.get(bridge.jsCalls.size() - 1);
        assertTrue(skus, skus.contains("name=monthly") && skus.contains("price=4.99") && skus.contains("localizedPrice=US$ 4,99"));

        // The billing flow's result is queued before purchase is called, so the flow completes
        // with this Purchase for monthly.
        PlayStore.completeNextBillingFlow("monthly", new Purchase(PURCHASE, "signature"));
        // Cleared so that a size of 2 counts exactly the purchase's registration event and its
        // resolve, whatever their order.
        bridge.jsCalls.clear();
        module.purchase("monthly", bridge.promise());
        await(() -> bridge.jsCalls.size() == 2);

        assertTrue(bridge.jsCalls.toString(), bridge.jsCalls.stream().anyMatch(call ->
                call.startsWith("RCTDeviceEventEmitter.emit [iap_register_purchase, {monthly={") && call.contains("purchaseToken=token-1")));
        assertTrue(bridge.jsCalls.toString(), bridge.jsCalls.stream().anyMatch(call ->
                call.startsWith("resolve [[{") && call.contains("orderId=GPA.1") && call.contains("sku=monthly")));
    }

    @Test
    public void openPlayStoreSubscriptionsOpensTheStorePage() throws Exception {
        resume();
        // Null gives the subscriptions page without a sku; both calls start their activity from
        // the main looper, so it is idled after each one.
        module.openPlayStoreSubscriptions(null);
        shadowOf(Looper.getMainLooper()).idle();
        module.openPlayStoreSubscriptions("monthly");
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric gives the started activities latest first.
        Intent withSku = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, withSku.getAction());
        // With a sku, the sku and the package are added as query parameters.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=monthly&package=com.peldavan", withSku.getDataString());
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Lets the main looper run (where billing's answers and the promises land) until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is 5,000 ms; on timeout the message shows all of jsCalls.
        assertTrue("timed out; JavaScript got " + bridge.jsCalls, ReactBridgeStandIn.runMainLooperUntil(condition, 5_000));
    }
}
