package b4a.Voiture2027;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Starts the app, picks the paired car and drives it; the car's socket output is read back. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    main activity;
    b4xmainpage page;
    chatpage drive;
    InputStream car;

    @Before
    public void connect() throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Voiture");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(device));
        activity = Robolectric.buildActivity(main.class).setup().get();
        page = b4xpages._mainpage(null);
        pickTheCar();
        drive = page._chatpage;
        car = shadowOf(device.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
    }

    void pickTheCar() throws Exception {
        shadowOf((ListView) ((ViewGroup) page.root.getObject()).getChildAt(0)).performItemClick(0);
        for (int i = 0; i < 500 && !page.connected && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    byte[] sent() throws Exception {
        return car.readNBytes(car.available());
    }

    void tick() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void click(String tag) {
        ((View) drive.root.getObject()).findViewWithTag(tag).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void move(int action, float x, float y) {
        drive._joystick1.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    boolean showing(Object root) {
        return activity.findViewById(android.R.id.content) == ((View) root).getParent();
    }

    @Test
    public void connectsAndSendsAFrameEachTickWhileConnected() throws Exception {
        assertTrue(showing(drive.root.getObject()));
        assertNotNull(drive._lights.getObject());
        tick();
        tick();
        assertArrayEquals(new byte[] {0, 90, 0, 0, 0, 0, 90, 0, 0, 0}, sent());
        page.connected = false;
        tick();
        assertEquals(0, sent().length);
    }

    @Test
    public void aFailedConnectionSaysSoAndStays() throws Exception {
        page.disconnect();
        b4xpages._showpage(null, page);
        pickTheCar();
        assertEquals("Connexion impossible", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(page.root.getObject()));
    }

    @Test
    public void backAsksWhileConnectedAndClosesAtOnceWhileNot() throws Exception {
        activity.onBackPressed();
        answer(BUTTON_NEGATIVE);
        assertTrue(showing(drive.root.getObject()));
        move(MotionEvent.ACTION_DOWN, 100, 0);
        activity.onBackPressed();
        answer(BUTTON_POSITIVE);
        assertArrayEquals(new byte[] {0, 90, 0, 0, 0}, sent());
        assertFalse(page.connected);
        assertTrue(showing(page.root.getObject()));
        b4xpages._showpage(null, drive);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(showing(page.root.getObject()));
    }

    @Test
    public void appearResetsAndStartsTheTimerDisappearStopsIt() throws Exception {
        move(MotionEvent.ACTION_DOWN, 100, 0);
        b4xpages._showpage(null, page);
        tick();
        assertEquals(0, sent().length);
        b4xpages._showpage(null, drive);
        tick();
        assertArrayEquals(new byte[] {0, 90, 0, 0, 0}, sent());
    }

    @Test
    public void joystickSetsSpeedWheelsAndTitle() throws Exception {
        move(MotionEvent.ACTION_DOWN, 100, 50);
        assertEquals("Cap:90° | Vit:93 | Roues:90°", activity.getTitle().toString());
        move(MotionEvent.ACTION_MOVE, 100, 150);
        tick();
        assertArrayEquals(new byte[] {(byte) 0xA6, 90, 0, 0, 0}, sent());
        move(MotionEvent.ACTION_MOVE, 200, 100);
        assertEquals(35, drive.wheelAngle);
        move(MotionEvent.ACTION_MOVE, 0, 100);
        assertEquals("Cap:180° | Vit:0 | Roues:125°", activity.getTitle().toString());
        move(MotionEvent.ACTION_UP, 0, 100);
        assertEquals("STOP - Angle: 90", activity.getTitle().toString());
        assertEquals(0, drive.speed);
        assertEquals(90, drive.wheelAngle);
    }

    @Test
    public void buttonsToggleFlagsAndStopSendsAtOnce() throws Exception {
        click("klaxon");
        click("lights");
        tick();
        click("klaxon");
        tick();
        assertArrayEquals(new byte[] {0, 90, 1, 1, 0, 0, 90, 1, 0, 0}, sent());
        move(MotionEvent.ACTION_DOWN, 100, 0);
        click("stop");
        assertArrayEquals(new byte[] {0, 90, 1, 0, 0}, sent());
    }

    @Test
    public void circuitSendsItsFlagOnceAfterYes() throws Exception {
        drive.timer.setEnabled(false);
        click("huit");
        answer(BUTTON_NEGATIVE);
        assertEquals(0, sent().length);
        click("huit");
        answer(BUTTON_POSITIVE);
        assertArrayEquals(new byte[] {0, 90, 0, 0, 1}, sent());
        drive.timer.setEnabled(true);
        tick();
        assertArrayEquals(new byte[] {0, 90, 0, 0, 0}, sent());
    }

    @Test
    public void sortieDisconnectsAfterAZeroFrameAndStays() throws Exception {
        move(MotionEvent.ACTION_DOWN, 100, 0);
        click("sortie");
        answer(BUTTON_POSITIVE);
        assertArrayEquals(new byte[] {0, 90, 0, 0, 0}, sent());
        assertFalse(page.connected);
        assertTrue(showing(drive.root.getObject()));
    }
}
