package com.elrivel.braderix.presentation.ui.services;

import android.util.Log;

import com.elrivel.braderix.domain.worker.RegisterInstanceWorker;
import com.elrivel.braderix.presentation.ui.services.notifications.MessageNotifier;
import com.elrivel.braderix.storage.preferences.PushTokenStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessageService extends FirebaseMessagingService {


    /**
     * One notifier per service instance, reused for every incoming message.
     */
    private final MessageNotifier notifier = new MessageNotifier();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * React on push messages
     * @param remoteMessage the received message
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The same getData() payload that is logged here is passed to the notifier.
        Log.i("MessageService", remoteMessage.getData().toString());

        this.notifier.showNotification(getApplicationContext(), remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        // The token is saved locally whether or not anyone is signed in.
        super.onNewToken(token);
        // store the token locally
        PushTokenStore.getInstance().saveToken(token);

        // if a user is signed in, register the token
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Registration is queued as background work rather than run inside this callback.
            RegisterInstanceWorker.enqueue(getApplicationContext(), token);
        }
    }
}
