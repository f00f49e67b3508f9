/*
 * Each test builds what it needs and shares no state: a PickActivity through Robolectric, two
 * ChatManager instances logged in under different ids, and direct calls to a static JzvdStd
 * method. Results are read back from the activity's shadow, from a listener that records into a
 * list, and from return values.
 */
package com.galvotia.util.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvotia.R;
import com.galvotia.util.agora.utils.ChatManager;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.video.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

/**
 * The rules the live room and the media helpers rest on: the area-code picker's result, the chat
 * manager's message fan-out and the player's speed steps.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    /** Tapping Hong Kong returns RESULT_OK with a "country" extra that Country.fromJson reads as 852. */
    @Test
    public void pickActivityReturnsTheTappedCountryCode() {
        PickActivity activity = Robolectric.buildActivity(PickActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_lv_country_pick);
        assertTrue(list.getCount() >= 8);

        // Position 1, passed with no view, is the entry the test expects to be code 852.
        list.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // The result carries the country as a JSON string, rebuilt here with Country.fromJson.
        Country country = Country.fromJson(data.getStringExtra("country"));
        assertEquals(852, country.code);
        assertTrue(activity.isFinishing());
    }

    /** A peer message reaches every registered listener, and none after it is unregistered. */
    @Test
    public void chatManagerPassesPeerMessagesToRegisteredListeners() {
        ChatManager sender = new ChatManager(RuntimeEnvironment.getApplication());
        sender.init("");
        ChatManager receiver = new ChatManager(RuntimeEnvironment.getApplication());
        receiver.init("");
        sender.getRtmClient().login("", "9001", null);
        receiver.getRtmClient().login("", "9002", null);
        List<String> received = new ArrayList<>();
        RtmClientListener listener = new MessageListener(received);
        // Only the receiver registers a listener; the sender sends without one.
        receiver.registerListener(listener);

        RtmMessage message = sender.getRtmClient().createMessage();
        message.setText("hello");
        // The result callbacks are null, so delivery is judged only by what the listener recorded.
        sender.getRtmClient().sendMessageToPeer("9002", message, sender.getSendMessageOptions(), null);
        // Unregistering between two identical sends is what the size of 1 tests: the second send
        // must not be recorded.
        receiver.unregisterListener(listener);
        sender.getRtmClient().sendMessageToPeer("9002", message, sender.getSendMessageOptions(), null);

        assertEquals(1, received.size());
        // Entries read peerId:text, so the sender's login id 9001 comes first.
        assertEquals("9001:hello", received.get(0));
        // Both clients log out so that their sessions do not outlast the test.
        sender.getRtmClient().logout(null);
        receiver.getRtmClient().logout(null);
    }

    /** The speed button steps 1 -> 1.25 -> 1.5 -> 2 -> 1. */
    @Test
    public void speedStepsCycle() {
        // Every step is compared exactly, with delta 0, and 2 wraps back to 1.
        assertEquals(1.25f, JzvdStd.resolveTypeUI(1f), 0f);
        assertEquals(1.5f, JzvdStd.resolveTypeUI(1.25f), 0f);
        assertEquals(2f, JzvdStd.resolveTypeUI(1.5f), 0f);
        assertEquals(1f, JzvdStd.resolveTypeUI(2f), 0f);
    }

    /** Records "peerId:text" of each peer message. */
    private static class MessageListener implements RtmClientListener {
        private final List<String> received;

        MessageListener(List<String> received) {
            this.received = received;
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            received.add(peerId + ":" + message.getText());
        }

        /**
         * Every other RtmClientListener callback is left empty, so only peer text messages are
         * recorded.
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
        }
    }
}
